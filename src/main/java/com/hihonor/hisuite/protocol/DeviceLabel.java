package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

public final class DeviceLabel extends f {

    /**
     * An empty label is never written, so empty and absent are indistinguishable on decode.
     */
    public int code = 59;
    public String label = "";

    public DeviceLabel() {
        a_3 = -1;
    }

    @Override
    public f a(a_2 cis) {
        while (true) {
            int tag = cis.i();
            if (tag == 0) break;
            if (tag == 8) {
                this.code = cis.g();
            } else if (tag == 18) {
                this.label = cis.h();
            } else if (!h.b(cis, tag)) break;
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (code != 59) {
            size += c.c(1, code);
        }
        // A null label would throw here; the field must stay non-null.
        if (!label.equals("")) {
            size += c.b(2, label);
        }
        return size;
    }

    @Override
    public void a(c out) throws b_2 {
        if (code != 59) {
            out.a(1, code);
        }
        if (!label.equals("")) {
            out.a(2, label);
        }
    }
}

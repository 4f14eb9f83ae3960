package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

public final class TrafficFlags extends f {

    /**
     * Flags are written only when true, so false and absent read back the same.
     */
    public int code = 8;
    public boolean enabled = false;
    public boolean hidden = false;

    public TrafficFlags() {
        a_3 = -1;
    }

    @Override
    public f a(a_2 cis) {
        while (true) {
            int tag = cis.i();
            if (tag == 0) break;
            if (tag == 8) {
                this.code = cis.g();
            } else if (tag == 16) {
                // Tag 16 is field 2 and tag 24 is field 3, both read as booleans.
                this.enabled = cis.c();
            } else if (tag == 24) {
                this.hidden = cis.c();
            } else if (!h.b(cis, tag)) break;
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (code != 8) {
            size += c.c(1, code);
        }
        if (enabled) {
            size += c.b(2, enabled);
        }
        if (hidden) {
            size += c.b(3, hidden);
        }
        return size;
    }

    @Override
    public void a(c out) throws b_2 {
        if (code != 8) {
            out.a(1, code);
        }
        if (enabled) {
            out.a(2, enabled);
        }
        if (hidden) {
            out.a(3, hidden);
        }
    }
}

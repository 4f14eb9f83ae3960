package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

public final class AccountToken extends f {

    public int code = 576;
    /**
     * An empty value is never written, so empty and absent decode the same.
     */
    public String value = "";

    public AccountToken() {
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
                this.value = cis.h();
            } else if (!h.b(cis, tag)) break;
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (code != 576) {
            size += c.c(1, code);
        }
        // Value must stay non-null, or this check throws.
        if (!value.equals("")) {
            size += c.b(2, value);
        }
        return size;
    }

    @Override
    public void a(c out) throws b_2 {
        if (code != 576) {
            out.a(1, code);
        }
        if (!value.equals("")) {
            out.a(2, value);
        }
    }
}

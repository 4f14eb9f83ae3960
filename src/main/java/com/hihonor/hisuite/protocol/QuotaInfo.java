package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

public final class QuotaInfo extends f {

    public int code = 607;
    /**
     * Count defaults to 0 and is only written when nonzero.
     */
    public int count = 0;

    public QuotaInfo() {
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
                this.count = cis.g();
            } else if (!h.b(cis, tag)) break;
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (code != 607) {
            size += c.c(1, code);
        }
        // Size and write use the same defaults so the computed length matches.
        if (count != 0) {
            size += c.c(2, count);
        }
        return size;
    }

    @Override
    public void a(c out) throws b_2 {
        if (code != 607) {
            out.a(1, code);
        }
        if (count != 0) {
            out.a(2, count);
        }
    }
}

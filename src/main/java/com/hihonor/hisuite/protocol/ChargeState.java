package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Field 1 is always written only when it differs from 456, so a reader that sees no field 1 keeps
 * the default.
 */
public final class ChargeState extends f {

    public int code = 456;
    public int level = 0;

    public ChargeState() {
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
                int v = cis.g();
                // values outside the known range are ignored
                switch (v) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        this.level = v;
                        break;
                }
            } else if (!h.b(cis, tag)) break;
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        // Size and write must test the same defaults, or the computed length won't match the bytes
        // written.
        if (code != 456) {
            size += c.c(1, code);
        }
        if (level != 0) {
            size += c.c(2, level);
        }
        return size;
    }

    @Override
    public void a(c out) throws b_2 {
        if (code != 456) {
            out.a(1, code);
        }
        if (level != 0) {
            out.a(2, level);
        }
    }
}

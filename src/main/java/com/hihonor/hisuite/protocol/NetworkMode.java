package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

public final class NetworkMode extends f {

    /**
     * A missing field 1 decodes as 366 and a missing field 2 as mode 1, since defaults are never
     * written.
     */
    public int code = 366;
    public int mode = 1;

    public NetworkMode() {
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
                // Values other than 1 to 4 are dropped and mode keeps its prior value.
                switch (v) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        this.mode = v;
                        break;
                }
            } else if (!h.b(cis, tag)) break;
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (code != 366) {
            size += c.c(1, code);
        }
        if (mode != 1) {
            size += c.c(2, mode);
        }
        return size;
    }

    @Override
    public void a(c out) throws b_2 {
        if (code != 366) {
            out.a(1, code);
        }
        if (mode != 1) {
            out.a(2, mode);
        }
    }
}

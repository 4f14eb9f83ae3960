package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Single-field message. With flag at 603 it encodes to zero bytes.
 */
public final class FlagInfo2 extends f {
    public int flag = 603;

    public FlagInfo2() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.flag = input.g();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.flag != 603) {
            return 0 + c.c(1, this.flag);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.flag != 603) {
            output.a(1, this.flag);
        }
    }
}

package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

public final class ModeMessage3 extends f {
    public int type = 511;
    /**
     * Mode defaults to 1 and is only written when it differs.
     */
    public int mode = 1;

    public ModeMessage3() {
        a_3 = -1;
    }

    @Override
    protected int a() {
        int size = 0;
        if (type != 511) {
            size += c.c(1, type);
        }
        if (mode != 1) {
            size += c.c(2, mode);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (type != 511) {
            output.a(1, type);
        }
        if (mode != 1) {
            output.a(2, mode);
        }
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                type = input.g();
            } else if (tag == 16) {
                int value = input.g();
                // Only 1 and 2 are accepted; any other incoming mode keeps the current value.
                if (value == 1 || value == 2) {
                    mode = value;
                }
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }
}

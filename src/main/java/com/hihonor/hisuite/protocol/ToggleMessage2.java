package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Type 278 and false are the defaults and are omitted on output; only a true flag is encoded.
 */
public final class ToggleMessage2 extends f {
    public int type = 278;
    public boolean enabled = false;

    public ToggleMessage2() {
        a_3 = -1;
    }

    @Override
    protected int a() {
        int size = 0;
        if (type != 278) {
            size += c.c(1, type);
        }
        if (enabled) {
            size += c.b(2, enabled);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (type != 278) {
            output.a(1, type);
        }
        if (enabled) {
            output.a(2, enabled);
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
                // A later occurrence of field 2 overwrites an earlier one.
                enabled = input.c();
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }
}

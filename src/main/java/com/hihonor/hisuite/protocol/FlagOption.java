package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Holds a code (field 1) and an enabled flag restricted to 0 or 1 (field 2).
 */
public final class FlagOption extends f {
    public int code;
    public int enabled;

    public FlagOption() {
        code = 602;
        enabled = 0;
        a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                code = input.g();
            } else if (tag == 16) {
                int value = input.g();
                // A value other than 0 or 1 is ignored, so enabled stays a strict flag.
                if (value == 0 || value == 1) {
                    enabled = value;
                }
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (code != 602) {
            size += c.c(1, code);
        }
        // Since 0 is the default, a disabled flag is never written.
        if (enabled != 0) {
            size += c.c(2, enabled);
        }
        return size;
    }

    @Override
    public void a(c output)
        throws b_2 {
        if (code != 602) {
            output.a(1, code);
        }
        if (enabled != 0) {
            output.a(2, enabled);
        }
    }
}

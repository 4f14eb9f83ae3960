package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Type 215, code 0 and an empty name are defaults and are never written, so a zero code
 * round-trips as absent.
 */
public final class NamedValueMessage2 extends f {
    public int type = 215;
    public int code = 0;
    public String name = "";

    public NamedValueMessage2() {
        a_3 = -1;
    }

    @Override
    protected int a() {
        int size = 0;
        if (type != 215) {
            size += c.c(1, type);
        }
        if (code != 0) {
            size += c.c(2, code);
        }
        // Name must not be null; an empty name is treated the same as no name.
        if (!name.equals("")) {
            size += c.b(3, name);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (type != 215) {
            output.a(1, type);
        }
        if (code != 0) {
            output.a(2, code);
        }
        if (!name.equals("")) {
            output.a(3, name);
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
                code = input.g();
            } else if (tag == 26) {
                name = input.h();
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }
}

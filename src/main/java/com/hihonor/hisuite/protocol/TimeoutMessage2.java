package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Request 410. It carries only its type code.
 * Field 1 is the type code; fields are written only when they differ from their defaults.
 */
public final class TimeoutMessage2 extends f {
    public int timeout = 410;

    public TimeoutMessage2() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                this.timeout = input.g();
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.timeout != 410) {
            size += c.c(1, this.timeout);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.timeout != 410) {
            output.a(1, this.timeout);
        }
    }
}

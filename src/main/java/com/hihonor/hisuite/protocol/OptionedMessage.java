package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Reply 416 to the request 415: level 1 when a row changed, 2 otherwise.
 * Field 1 is the type code; fields are written only when they differ from their defaults.
 */
public final class OptionedMessage extends f {
    public int kind = 416;
    public int level = 0;

    public OptionedMessage() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                this.kind = input.g();
            } else if (tag == 16) {
                this.level = input.g();
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.kind != 416) {
            size += c.c(1, this.kind);
        }
        if (this.level != 0) {
            size += c.c(2, this.level);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.kind != 416) {
            output.a(1, this.kind);
        }
        if (this.level != 0) {
            output.a(2, this.level);
        }
    }
}

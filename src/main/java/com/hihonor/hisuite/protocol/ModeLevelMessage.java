package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Request 281: the backup mode.
 * Field 1 is the type code; fields are written only when they differ from their defaults.
 */
public final class ModeLevelMessage extends f {
    public int code = 281;
    public int mode = 0;

    public ModeLevelMessage() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                this.code = input.g();
            } else if (tag == 16) {
                this.mode = input.g();
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.code != 281) {
            size += c.c(1, this.code);
        }
        if (this.mode != 0) {
            size += c.c(2, this.mode);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.code != 281) {
            output.a(1, this.code);
        }
        if (this.mode != 0) {
            output.a(2, this.mode);
        }
    }
}

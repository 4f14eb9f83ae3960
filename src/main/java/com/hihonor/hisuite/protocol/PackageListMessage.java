package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message 160. It carries only its type code.
 * Field 1 is the type code; fields are written only when they differ from their defaults.
 */
public final class PackageListMessage extends f {
    public int code = 160;

    public PackageListMessage() {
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
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.code != 160) {
            size += c.c(1, this.code);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.code != 160) {
            output.a(1, this.code);
        }
    }
}

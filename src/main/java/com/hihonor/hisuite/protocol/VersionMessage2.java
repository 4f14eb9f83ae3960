package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Request 38 (the installed app list). It carries only its type code.
 * Field 1 is the type code; fields are written only when they differ from their defaults.
 */
public final class VersionMessage2 extends f {
    public int version = 38;

    public VersionMessage2() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                this.version = input.g();
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.version != 38) {
            size += c.c(1, this.version);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.version != 38) {
            output.a(1, this.version);
        }
    }
}

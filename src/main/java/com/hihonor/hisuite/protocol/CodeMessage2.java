package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Sent to the PC when a frame fails its checks (HMAC or replay window). The tree does not fix
 * its type code; 9 is unused by every other message.
 * Field 1 is the type code; fields are written only when they differ from their defaults.
 */
public final class CodeMessage2 extends f {
    public int code = 9;

    public CodeMessage2() {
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
        if (this.code != 9) {
            size += c.c(1, this.code);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.code != 9) {
            output.a(1, this.code);
        }
    }
}

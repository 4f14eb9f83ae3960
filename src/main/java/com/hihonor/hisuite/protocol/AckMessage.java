package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * code defaults to 235, so 235 is never written and 0 is written explicitly.
 */
public final class AckMessage extends f {
    public int code;

    @Override // a.b.a.a.f
    public void a(c output) throws b_2 {
        int i = this.code;
        if (i != 235) {
            output.a(1, i);
        }
    }

    public AckMessage() {
        this.code = 235;
        this.a_3 = -1;
    }

    /**
     * Must mirror the write method: 0 bytes when code is 235.
     */
    @Override // a.b.a.a.f
    protected int a() {
        int i = this.code;
        if (i != 235) {
            return 0 + c.c(1, i);
        }
        return 0;
    }

    /**
     * 8 = 1*8+0 is code. Other tags go to h.b, and reading stops when it returns false.
     */
    @Override // a.b.a.a.f
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.code = input.g();
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }
}

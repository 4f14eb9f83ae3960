package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * kind defaults to 73, so 73 is never written and 0 is written explicitly.
 */
public final class StatusMessage3 extends f {
    public int kind;

    @Override // a.b.a.a.f
    public void a(c output) throws b_2 {
        int i = this.kind;
        if (i != 73) {
            output.a(1, i);
        }
    }

    public StatusMessage3() {
        this.kind = 73;
        this.a_3 = -1;
    }

    /**
     * Must mirror the write method: 0 bytes when kind is 73.
     */
    @Override // a.b.a.a.f
    protected int a() {
        int i = this.kind;
        if (i != 73) {
            return 0 + c.c(1, i);
        }
        return 0;
    }

    /**
     * 8 = 1*8+0 is kind. A later value overwrites an earlier one.
     */
    @Override // a.b.a.a.f
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.kind = input.g();
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }
}

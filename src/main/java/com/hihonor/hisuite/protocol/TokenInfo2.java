package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * version defaults to 21 and token to empty. Either is omitted when at its default.
 */
public final class TokenInfo2 extends f {
    public int version = 21;
    public String token = "";

    public TokenInfo2() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.version = input.g();
            } else if (tag == 18) {
                this.token = input.h();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.version != 21) {
            size = 0 + c.c(1, this.version);
        }
        if (!this.token.equals("")) {
            return size + c.b(2, this.token);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.version != 21) {
            output.a(1, this.version);
        }
        if (!this.token.equals("")) {
            output.a(2, this.token);
        }
    }
}

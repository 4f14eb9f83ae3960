package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The type defaults to 36 and the token to an empty string; neither default is written.
 */
public final class TokenInfo extends f {
    public String token = "";
    public int type = 36;

    public TokenInfo() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            // A repeated token tag keeps the last string read.
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.type = input.g();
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
        int typeValue = this.type;
        // The size matches the write method: field 1 only when the type is not 36, and field 2
        // only when the token is non-empty.
        if (typeValue != 36) {
            size = 0 + c.c(1, typeValue);
        }
        if (!this.token.equals("")) {
            return size + c.b(2, this.token);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        int typeValue = this.type;
        if (typeValue != 36) {
            output.a(1, typeValue);
        }
        if (!this.token.equals("")) {
            output.a(2, this.token);
        }
    }
}

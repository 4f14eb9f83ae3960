package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with a code, two strings and a flag. Fields at their initial values are omitted.
 */
public final class TokenRequest
        extends f {
    public int code = 557;
    public String url = "";
    public String token = "";
    public boolean flag = false;

    public TokenRequest() {

        a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                code = input.g();
            } else if (tag == 18) {
                url = input.h();
            } else if (tag == 26) {
                token = input.h();
            } else if (tag == 32) {
                // A later occurrence of field 4 overrides an earlier one.
                flag = input.c();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        int code = this.code;
        // 557 is the initial code, so it adds nothing to the size.
        if (code != 557) {
            size = 0 + c.c(1, code);
        }
        if (!url.equals("")) {
            size += c.b(2, url);
        }
        if (!token.equals("")) {
            size += c.b(3, token);
        }
        boolean flag = this.flag;
        // flag is written only when true, because false is the default.
        return flag ? size + c.b(4, flag) : size;
    }

    @Override
    public void a(c output)
            throws b_2 {
        int code = this.code;
        if (code != 557) {
            output.a(1, code);
        }
        if (!url.equals("")) {
            output.a(2, url);
        }
        if (!token.equals("")) {
            output.a(3, token);
        }
        boolean flag = this.flag;
        // Must match the condition in a(), or the written length differs from the computed size.
        if (flag) {
            output.a(4, flag);
        }
    }
}

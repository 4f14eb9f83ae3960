package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Holds an error code (field 1, default 553) and a message string (field 2).
 */
public final class ErrorMessage extends f {
    public int code;
    public String message;

    public ErrorMessage() {
        code = 553;
        message = "";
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
                message = input.h();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (code != 553) {
            size += c.c(1, code);
        }
        // An empty message is omitted. A null message would throw here.
        if (!message.equals("")) {
            size += c.b(2, message);
        }
        return size;
    }

    @Override
    public void a(c output)
        throws b_2 {
        if (code != 553) {
            output.a(1, code);
        }
        if (!message.equals("")) {
            output.a(2, message);
        }
    }
}

package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The timeout is sent only when it differs from 12. An absent field therefore decodes as 12.
 */
public final class TimeoutMessage extends f {
    public int timeout = 12;

    public TimeoutMessage() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.timeout = input.g();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0 + 0;
        int timeout = this.timeout;
        // This check must use the same default as the writer and the initialiser.
        return timeout != 12 ? size + c.c(1, timeout) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int timeout = this.timeout;
        if (timeout != 12) {
            output.a(1, timeout);
        }
    }
}

package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The retries field is sent only when it differs from 5. An absent field therefore decodes as 5.
 */
public final class RetryMessage extends f {
    public int retries = 5;

    public RetryMessage() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.retries = input.g();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0 + 0;
        int retries = this.retries;
        // This check must use the same default as the writer and the initialiser.
        return retries != 5 ? size + c.c(1, retries) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int retries = this.retries;
        if (retries != 5) {
            output.a(1, retries);
        }
    }
}

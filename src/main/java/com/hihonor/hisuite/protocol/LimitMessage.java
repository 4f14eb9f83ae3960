package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The limit is sent only when it differs from 55. An absent field therefore decodes as 55.
 */
public final class LimitMessage extends f {
    public int limit = 55;

    public LimitMessage() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.limit = input.g();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0 + 0;
        int limit = this.limit;
        // This check must use the same default as the writer and the initialiser.
        return limit != 55 ? size + c.c(1, limit) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int limit = this.limit;
        if (limit != 55) {
            output.a(1, limit);
        }
    }
}

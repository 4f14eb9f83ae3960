package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Holds a single limit varint (field 1), which defaults to 10.
 */
public final class LimitOption extends f {
    public int limit;

    public LimitOption() {
        limit = 10;
        a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            }
            if (tag == 8) {
                limit = input.g();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        // A limit of exactly 10 produces an empty message. It reads back as 10 because that is the
        // constructor default.
        if (limit != 10) {
            size += c.c(1, limit);
        }
        return size;
    }

    @Override
    public void a(c output)
        throws b_2 {
        if (limit != 10) {
            output.a(1, limit);
        }
    }
}

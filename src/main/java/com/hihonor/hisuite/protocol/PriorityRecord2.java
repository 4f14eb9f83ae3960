package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with a single varint field 1 (priority); the default 242 is not written, so an encoded
 * default is empty.
 */
public final class PriorityRecord2 extends f {
    public int priority = 242;

    public PriorityRecord2() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int readTag = input.i();
            if (readTag == 0) {
                return this;
            }
            if (readTag != 8) {
                if (!h.b(input, readTag)) {
                    return this;
                }
            } else {
                this.priority = input.g();
            }
        }
    }

    @Override
    protected int a() {
        int i = this.priority;
        // The 242 check must match the writer, or the size differs from the output.
        return i != 242 ? 0 + c.c(1, i) : 0;
    }

    @Override
    public void a(c output) throws b_2 {
        int i = this.priority;
        if (i != 242) {
            output.a(1, i);
        }
    }
}

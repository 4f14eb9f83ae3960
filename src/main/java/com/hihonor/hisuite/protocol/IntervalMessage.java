package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The interval is omitted at 589, which is also its value when absent on decode.
 */
public final class IntervalMessage extends f {
    public int interval = 589;

    public IntervalMessage() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.interval = input.g();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0 + 0;
        int interval = this.interval;
        // This check must use the same default as the writer and the initialiser.
        return interval != 589 ? size + c.c(1, interval) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int interval = this.interval;
        if (interval != 589) {
            output.a(1, interval);
        }
    }
}

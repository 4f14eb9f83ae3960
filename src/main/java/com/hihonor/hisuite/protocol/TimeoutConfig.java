package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with two varints whose defaults are 50 and 1. Defaults are never written, so a count of
 * 1 sent by a peer and an absent count look the same.
 */
public final class TimeoutConfig extends f {
    public int interval = 50;
    public int count = 1;

    public TimeoutConfig() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 codedInputStream) {
        while (true) {
            int tag = codedInputStream.i();
            if (tag != 0) {
                if (tag == 8) {
                    this.interval = codedInputStream.g();
                } else if (tag == 16) {
                    this.count = codedInputStream.g();
                } else if (!h.b(codedInputStream, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        int interval = this.interval;
        if (interval != 50) {
            size = 0 + c.c(1, interval);
        }
        int count = this.count;
        // The size must use the same skip conditions as the writer, in the same field order.
        return count != 1 ? size + c.c(2, count) : size;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int interval = this.interval;
        if (interval != 50) {
            codedOutputStream.a(1, interval);
        }
        int count = this.count;
        if (count != 1) {
            codedOutputStream.a(2, count);
        }
    }
}

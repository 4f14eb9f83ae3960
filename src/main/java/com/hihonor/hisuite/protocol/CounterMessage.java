package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Holds tag (field 1), total as a 64-bit varint (field 2) and retries (field 3). Fields at their
 * defaults of 361, 0 and 0 are omitted.
 */
public final class CounterMessage extends f {
    public int tag = 361;
    public long total = 0;
    public int retries = 0;

    public CounterMessage() {
        a_3 = -1;
    }

    @Override
    public f a(a_2 messageInput) {
        while (true) {
            int nextTag = messageInput.i();
            if (nextTag == 0) {
                return this;
            }
            if (nextTag == 8) {
                tag = messageInput.g();
            } else if (nextTag == 16) {
                total = messageInput.e();
            } else if (nextTag == 24) {
                retries = messageInput.g();
            } else if (!h.b(messageInput, nextTag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        // The size must count the same fields that are written below. A long total of 0 is skipped
        // in both places.
        int i = tag;
        int computeUInt32Size = i != 361 ? 0 + c.c(1, i) : 0;
        long j = total;
        if (j != 0) {
            computeUInt32Size += c.b(2, j);
        }
        int i2 = retries;
        return i2 != 0 ? computeUInt32Size + c.c(3, i2) : computeUInt32Size;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int i = tag;
        if (i != 361) {
            codedOutputStream.a(1, i);
        }
        long j = total;
        if (j != 0) {
            codedOutputStream.a(2, j);
        }
        int i2 = retries;
        if (i2 != 0) {
            codedOutputStream.a(3, i2);
        }
    }
}

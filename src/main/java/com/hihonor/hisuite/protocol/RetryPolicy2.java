package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with one varint field whose default is 465. That value is implied when the field is
 * absent.
 */
public final class RetryPolicy2 extends f {
    public int limit = 465;

    public RetryPolicy2() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 codedInputStream) {
        while (true) {
            int tag = codedInputStream.i();
            if (tag != 0) {
                if (tag == 8) {
                    this.limit = codedInputStream.g();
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
        int limit = this.limit;
        // The size must skip the field under the same condition the writer uses.
        return limit != 465 ? 0 + c.c(1, limit) : 0;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int limit = this.limit;
        if (limit != 465) {
            codedOutputStream.a(1, limit);
        }
    }
}

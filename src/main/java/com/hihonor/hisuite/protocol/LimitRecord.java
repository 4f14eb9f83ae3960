package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Single-field message. A limit of 268 is the default and produces no bytes.
 */
public final class LimitRecord extends f {
    public int limit = 268;

    public LimitRecord() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 reader) {
        // Tag 8 is field 1 varint. Unknown fields are skipped and end parsing if the skip fails.
        while (true) {
            int tag = reader.i();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.limit = reader.g();
            } else if (!h.b(reader, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        if (this.limit != 268) {
            return 0 + c.c(1, this.limit);
        }
        return 0;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.limit != 268) {
            output.a(1, this.limit);
        }
    }
}

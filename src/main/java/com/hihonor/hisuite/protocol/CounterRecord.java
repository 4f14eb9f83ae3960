package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with a count (default 405) and an offset (default 0). Neither value is range-checked.
 */
public final class CounterRecord extends f {
    public int count = 405;
    public int offset = 0;

    public CounterRecord() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 reader) {
        while (true) {
            int tag = reader.i();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.count = reader.g();
            } else if (tag == 16) {
                // Any int is taken as the offset, including a negative one, which encodes as a
                // 10-byte varint.
                this.offset = reader.g();
            } else if (!h.b(reader, tag)) {
                return this;
            }
        }
    }

    /**
     * Each non-default field adds its tag byte plus the varint length of its value.
     */
    @Override
    protected int a() {
        int size = 0;
        if (this.count != 405) {
            size = 0 + c.c(1, this.count);
        }
        if (this.offset != 0) {
            return size + c.c(2, this.offset);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.count != 405) {
            output.a(1, this.count);
        }
        if (this.offset != 0) {
            output.a(2, this.offset);
        }
    }
}

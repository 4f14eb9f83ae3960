package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with a type and start and end indexes. Nothing checks that start is not greater than
 * end.
 */
public final class RangeRecord extends f {
    public int msgType = 269;
    public int startIndex = 0;
    public int endIndex = 0;

    public RangeRecord() {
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
                this.msgType = reader.g();
            } else if (tag == 16) {
                // Field 2 is a varint. Negative indexes are accepted and take 10 bytes when
                // written.
                this.startIndex = reader.g();
            } else if (tag == 24) {
                this.endIndex = reader.g();
            } else if (!h.b(reader, tag)) {
                return this;
            }
        }
    }

    /**
     * Indexes of 0 are defaults, so they add nothing to the size and are not written.
     */
    @Override
    protected int a() {
        int size = 0;
        if (this.msgType != 269) {
            size = 0 + c.c(1, this.msgType);
        }
        if (this.startIndex != 0) {
            size += c.c(2, this.startIndex);
        }
        if (this.endIndex != 0) {
            return size + c.c(3, this.endIndex);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.msgType != 269) {
            output.a(1, this.msgType);
        }
        if (this.startIndex != 0) {
            output.a(2, this.startIndex);
        }
        if (this.endIndex != 0) {
            output.a(3, this.endIndex);
        }
    }
}

package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The code field is omitted at 152, value at 0 and priority at 1.
 */
public final class LongValueMessage extends f {
    public int code = 152;
    public long value = 0;
    public int priority = 1;

    public LongValueMessage() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.code = input.g();
            } else if (tag == 16) {
                // Field 2 is a 64-bit varint, so its full long range is kept.
                this.value = input.e();
            } else if (tag == 24) {
                int enumValue = input.g();
                // Values outside the known range are ignored.
                if (enumValue == 1 || enumValue == 2 || enumValue == 3 || enumValue == 4 || enumValue == 5) {
                    this.priority = enumValue;
                }
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0 + 0;
        int code = this.code;
        if (code != 152) {
            size += c.c(1, code);
        }
        long value = this.value;
        if (value != 0) {
            size += c.b(2, value);
        }
        int priority = this.priority;
        // These skip rules must match the writer exactly.
        return priority != 1 ? size + c.c(3, priority) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int code = this.code;
        if (code != 152) {
            output.a(1, code);
        }
        long value = this.value;
        if (value != 0) {
            output.a(2, value);
        }
        int priority = this.priority;
        if (priority != 1) {
            output.a(3, priority);
        }
    }
}

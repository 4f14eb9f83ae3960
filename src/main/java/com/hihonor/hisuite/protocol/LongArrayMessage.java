package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Request 415: mark the SMS with these ids read (count 1) or unread.
 * Field 1 is the type code; fields are written only when they differ from their defaults.
 */
public final class LongArrayMessage extends f {
    public int code = 415;
    public long[] ids = h.b;
    public int count = 0;

    public LongArrayMessage() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                this.code = input.g();
            } else if (tag == 16) {
                int count = h.a(input, 16);
                int index = this.ids == null ? 0 : this.ids.length;
                long[] grown = new long[index + count];
                if (index != 0) {
                    System.arraycopy(this.ids, 0, grown, 0, index);
                }
                while (index < grown.length - 1) {
                    grown[index] = input.e();
                    input.i();
                    index++;
                }
                grown[index] = input.e();
                this.ids = grown;
            } else if (tag == 18) {
                // The packed form: the block is read twice, once to count and once to store.
                int limit = input.c(input.g());
                int start = input.b();
                int count = 0;
                while (input.a() > 0) {
                    input.e();
                    count++;
                }
                input.e(start);
                int index = this.ids == null ? 0 : this.ids.length;
                long[] grown = new long[index + count];
                if (index != 0) {
                    System.arraycopy(this.ids, 0, grown, 0, index);
                }
                while (index < grown.length) {
                    grown[index] = input.e();
                    index++;
                }
                this.ids = grown;
                input.b(limit);
            } else if (tag == 24) {
                this.count = input.g();
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.code != 415) {
            size += c.c(1, this.code);
        }
        if (this.ids != null && this.ids.length > 0) {
            int dataSize = 0;
            for (long item : this.ids) {
                dataSize += c.b(item);
            }
            size += dataSize + this.ids.length;
        }
        if (this.count != 0) {
            size += c.c(3, this.count);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.code != 415) {
            output.a(1, this.code);
        }
        if (this.ids != null && this.ids.length > 0) {
            for (long item : this.ids) {
                output.a(2, item);
            }
        }
        if (this.count != 0) {
            output.a(3, this.count);
        }
    }
}

package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with varint fields 1 (kind) and 2 (level) and repeated int64 field 3 (values), written
 * one element per tag.
 */
public final class LongListRecord extends f {
    public int kind = 406;
    public int level = 0;
    public long[] values = h.b;

    public LongListRecord() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int readTag = input.i();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 8) {
                this.kind = input.g();
            } else if (readTag == 16) {
                this.level = input.g();
            } else if (readTag == 24) {
                // Unpacked form: consecutive elements with tag 24 are read together and appended
                // to any values already held.
                int repeatedFieldArrayLength = h.a(input, 24);
                long[] existing = this.values;
                int length = existing == null ? 0 : existing.length;
                long[] merged = new long[(repeatedFieldArrayLength + length)];
                if (length != 0) {
                    System.arraycopy(existing, 0, merged, 0, length);
                }
                // Each element but the last is followed by its repeated tag, which is consumed
                // here; the final element's following tag is left for the outer loop.
                while (length < merged.length - 1) {
                    merged[length] = input.e();
                    input.i();
                    length++;
                }
                merged[length] = input.e();
                this.values = merged;
            } else if (readTag == 26) {
                // Packed encoding: count the elements first, then rewind and read them.
                int pushLimit = input.c(input.g());
                int position = input.b();
                int count = 0;
                while (input.a() > 0) {
                    input.e();
                    count++;
                }
                // Rewinding lets the array be sized exactly before the second pass reads the
                // elements.
                input.e(position);
                long[] existing = this.values;
                int length = existing == null ? 0 : existing.length;
                long[] merged = new long[(count + length)];
                if (length != 0) {
                    System.arraycopy(existing, 0, merged, 0, length);
                }
                while (length < merged.length) {
                    merged[length] = input.e();
                    length++;
                }
                this.values = merged;
                // Restores the outer limit so reading continues past the packed block.
                input.b(pushLimit);
            } else if (!h.b(input, readTag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        int kind = this.kind;
        if (kind != 406) {
            size += c.c(1, kind);
        }
        int level = this.level;
        if (level != 0) {
            size += c.c(2, level);
        }
        long[] values = this.values;
        if (values == null || values.length <= 0) {
            return size;
        }
        int index = 0;
        int dataSize = 0;
        while (true) {
            long[] current = this.values;
            if (index >= current.length) {
                // Each element is written with its own one-byte tag (24), hence one extra byte per
                // element; for values {1, 300} this adds 1+2 data bytes plus 2 tag bytes.
                return size + dataSize + (current.length * 1);
            }
            dataSize += c.b(current[index]);
            index++;
        }
    }

    @Override
    public void a(c output) throws b_2 {
        int kind = this.kind;
        if (kind != 406) {
            output.a(1, kind);
        }
        int level = this.level;
        if (level != 0) {
            output.a(2, level);
        }
        long[] values = this.values;
        if (values != null && values.length > 0) {
            int index = 0;
            while (true) {
                long[] current = this.values;
                if (index < current.length) {
                    output.a(3, current[index]);
                    index++;
                } else {
                    return;
                }
            }
        }
    }
}

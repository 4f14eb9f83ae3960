package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with an int field and a repeated long field that accepts both one-value-per-tag and
 * packed encodings.
 */
public final class LongValueList2 extends f {

    public int flags = 153;

    public long[] values = h.b;

    public LongValueList2() {
        a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    flags = input.g();
                    break;
                }
                case 16: {
                    // The count includes the value at the current tag; each later value is
                    // preceded by a repeated tag that is consumed, and the last value is read
                    // without consuming a following tag.
                    int length = h.a(input, 16);
                    int oldLength = values == null ? 0 : values.length;
                    // Repeated occurrences append to the existing array rather than replacing it,
                    // e.g. 2 old plus 3 new gives 5 entries.
                    long[] refreshed = new long[oldLength + length];
                    if (oldLength != 0) {
                        System.arraycopy(values, 0, refreshed, 0, oldLength);
                    }
                    while (oldLength < refreshed.length - 1) {
                        refreshed[oldLength] = input.e();
                        input.i();
                        ++oldLength;
                    }
                    refreshed[oldLength] = input.e();
                    values = refreshed;
                    break;
                }
                case 18: {
                    // Packed encoding: count the values first, then rewind and read them.
                    int payloadLength = input.c(input.g());
                    int start = input.b();
                    int length = 0;
                    while (input.a() > 0) {
                        input.e();
                        ++length;
                    }
                    // Rewinding to the recorded position lets the values be read a second time
                    // into an array of the exact size.
                    input.e(start);
                    int oldLength = values == null ? 0 : values.length;
                    long[] refreshed = new long[oldLength + length];
                    if (oldLength != 0) {
                        System.arraycopy(values, 0, refreshed, 0, oldLength);
                    }
                    while (oldLength < refreshed.length) {
                        refreshed[oldLength] = input.e();
                        ++oldLength;
                    }
                    values = refreshed;
                    input.b(payloadLength);
                    break;
                }
                default: {
                    if (!h.b(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }


    @Override
    protected int a() {
        int size = 0;
        if (flags != 153) {
            size += c.c(1, flags);
        }
        if (values != null && values.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < values.length; ++i) {
                // Writing uses one tag per element, not packed form, so the size counts each
                // value's varint plus its tag.
                dataSize += c.b(values[i]);
            }
            size += dataSize;
            // One tag byte per element.
            size += 1 * values.length;
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (flags != 153) {
            output.a(1, flags);
        }
        if (values != null && values.length > 0) {
            for (int i = 0; i < values.length; ++i) {
                output.a(2, values[i]);
            }
        }
    }

}

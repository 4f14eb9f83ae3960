package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Identifier list: an int code plus repeated long ids read in unpacked or packed form and always
 * written unpacked.
 */
public final class IdList extends f {

    public int code = 509;

    public long[] ids = h.b;

    public IdList() {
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
                    code = input.g();
                    break;
                }
                case 16: {
                    // The count includes the current id; intermediate tags are consumed between
                    // values but not after the last.
                    int length = h.a(input, 16);
                    long[] oldIds = this.ids;
                    int oldLength = oldIds == null ? 0 : oldIds.length;
                    long[] refreshed = new long[oldLength + length];
                    if (oldLength != 0) {
                        System.arraycopy(this.ids, 0, refreshed, 0, oldLength);
                    }
                    while (oldLength < refreshed.length - 1) {
                        refreshed[oldLength] = input.e();
                        input.i();
                        ++oldLength;
                    }
                    refreshed[oldLength] = input.e();
                    this.ids = refreshed;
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
                    // Without this rewind the second read would start past the payload.
                    input.e(start);
                    long[] oldIds = this.ids;
                    int oldLength = oldIds == null ? 0 : oldIds.length;
                    long[] refreshed = new long[oldLength + length];
                    if (oldLength != 0) {
                        System.arraycopy(this.ids, 0, refreshed, 0, oldLength);
                    }
                    while (oldLength < refreshed.length) {
                        refreshed[oldLength] = input.e();
                        ++oldLength;
                    }
                    this.ids = refreshed;
                    // Restores the limit saved when the payload length was pushed.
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
        if (code != 509) {
            size += c.c(1, code);
        }
        // A null or empty ids array writes nothing.
        if (ids != null && ids.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < ids.length; ++i) {
                dataSize += c.b(ids[i]);
            }
            size += dataSize;
            // One tag byte per element.
            size += 1 * ids.length;
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (code != 509) {
            output.a(1, code);
        }
        if (ids != null && ids.length > 0) {
            for (int i = 0; i < ids.length; ++i) {
                output.a(2, ids[i]);
            }
        }
    }

}

package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message holding mode (field 1, default 161) and a repeated field 2 of longs. The field accepts
 * both the unpacked form and the packed form.
 */
public final class LongValueList extends f
{
    public int mode;
    public long[] values;
    
    public LongValueList() {
        this.mode = 161;
        this.values = h.b;
        this.a_3 = -1;
    }
    
    @Override
    public f a(final a_2 input) {
        while (true) {
            final int tag = input.i();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 8: {
                    this.mode = input.g();
                    continue;
                }
                // Unpacked run. h.a gives the number of consecutive tag-16 entries. Each value
                // except the last is followed by input.i() to consume the next repeated tag, so
                // the loop stops one short. New values are appended after any values already held.
                case 16: {
                    final int j = h.a(input, 16);
                    final int i = (this.values == null) ? 0 : this.values.length;
                    final long[] newArray = new long[i + j];
                    if (i != 0) {
                        System.arraycopy(this.values, 0, newArray, 0, i);
                    }
                    int k = i;
                    for (; k < newArray.length - 1; ++k) {
                        newArray[k] = input.e();
                        input.i();
                    }
                    newArray[k] = input.e();
                    this.values = newArray;
                    continue;
                }
                case 18: {
                    // packed values: count them first, then rewind and read them
                    final int byteLimit = input.g();
                    // Limits reading to the packed block's byte length. The old limit is restored
                    // at the end, after the values are read.
                    final int oldLimit = input.c(byteLimit);
                    final int arrayLimit = input.b();
                    int count = 0;
                    while (input.a() > 0) {
                        input.e();
                        ++count;
                    }
                    // Rewinds to the block start so the counted values can be read again into an
                    // array sized exactly to count.
                    input.e(arrayLimit);
                    int i = (this.values == null) ? 0 : this.values.length;
                    final long[] newArray2 = new long[i + count];
                    if (i != 0) {
                        System.arraycopy(this.values, 0, newArray2, 0, i);
                    }
                    while (i < newArray2.length) {
                        newArray2[i] = input.e();
                        ++i;
                    }
                    this.values = newArray2;
                    input.b(oldLimit);
                    continue;
                }
                default: {
                    if (!h.b(input, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }
    
    @Override
    protected int a() {
        int size = 0;
        if (this.mode != 161) {
            size += c.c(1, this.mode);
        }
        if (this.values != null && this.values.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < this.values.length; ++i) {
                dataSize += c.b(this.values[i]);
            }
            size += dataSize;
            size += 1 * this.values.length;
        }
        return size;
    }
    
    @Override
    public void a(final c output) throws b_2 {
        if (this.mode != 161) {
            output.a(1, this.mode);
        }
        if (this.values != null && this.values.length > 0) {
            for (int i = 0; i < this.values.length; ++i) {
                output.a(2, this.values[i]);
            }
        }
    }
}

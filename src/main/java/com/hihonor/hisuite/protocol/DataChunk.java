package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;
import java.util.Arrays;

/**
 * Field 1 is a varint type, field 2 a varint level limited to 1 to 5, and field 3 the byte
 * payload.
 */
public final class DataChunk extends f {
    public byte[] payload;
    public int type = 51;
    public int level1;

    public DataChunk() {
        // The shared h.d array is the payload default; the size and write steps compare against it
        // by content.
        byte[] emptyBytes = h.d;
        this.level1 = 1;
        this.payload = emptyBytes;
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            }
            if (tag != 8) {
                if (tag != 16) {
                    if (tag != 26) {
                        if (!h.b(input, tag)) {
                            break;
                        }
                    } else {
                        this.payload = input.d();
                    }
                } else {
                    // The value is read even when rejected, so an out-of-range level leaves level1
                    // unchanged and parsing goes on.
                    int value = input.g();
                    // Only values 1 to 5 are accepted
                    if (value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                        this.level1 = value;
                    }
                }
            } else {
                this.type = input.g();
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        int typeValue = this.type;
        if (typeValue != 51) {
            size = 0 + c.c(1, typeValue);
        }
        int levelValue = this.level1;
        // Level 1 is the default and is left out; for example, level 3 adds the size of field 2.
        if (levelValue != 1) {
            size += c.c(2, levelValue);
        }
        // Arrays.equals means that any zero-length payload counts as the default and is not
        // written.
        if (!Arrays.equals(this.payload, h.d)) {
            return size + c.b(3, this.payload);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        int typeValue = this.type;
        if (typeValue != 51) {
            output.a(1, typeValue);
        }
        int levelValue = this.level1;
        if (levelValue != 1) {
            output.a(2, levelValue);
        }
        if (!Arrays.equals(this.payload, h.d)) {
            output.a(3, this.payload);
        }
    }
}

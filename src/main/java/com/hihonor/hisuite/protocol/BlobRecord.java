package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.d;
import a.b.a.a.f;
import a.b.a.a.h;
import java.util.Arrays;

/**
 * Message with varint field 1 (type), string fields 2 and 4, and bytes field 3 (data).
 */
public final class BlobRecord extends f {
    private static volatile BlobRecord[] _emptyArray;
    public int type = 246;
    public String name = "";
    public byte[] data = h.d;
    public String description = "";

    public BlobRecord() {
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
                this.type = input.g();
            } else if (readTag == 18) {
                this.name = input.h();
            } else if (readTag == 26) {
                // Replaces any earlier data; repeated field 3 keeps only the last value.
                this.data = input.d();
            } else if (readTag != 34) {
                if (!h.b(input, readTag)) {
                    return this;
                }
            } else {
                this.description = input.h();
            }
        }
    }

    /**
     * Returns one shared zero-length array created at most once, using double-checked locking on
     * the volatile field.
     */
    public static BlobRecord[] getCachedArray() {
        if (_emptyArray == null) {
            synchronized (d.b) {
                if (_emptyArray == null) {
                    _emptyArray = new BlobRecord[0];
                }
            }
        }
        return _emptyArray;
    }

    @Override
    protected int a() {
        int size = 0;
        int i = this.type;
        if (i != 246) {
            size += c.c(1, i);
        }
        if (!this.name.equals("")) {
            size += c.b(2, this.name);
        }
        // Compares contents, not identity, so any empty data array is omitted just like the
        // default; the writer uses the same check.
        if (!Arrays.equals(this.data, h.d)) {
            size += c.b(3, this.data);
        }
        return !this.description.equals("") ? size + c.b(4, this.description) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int i = this.type;
        if (i != 246) {
            output.a(1, i);
        }
        if (!this.name.equals("")) {
            output.a(2, this.name);
        }
        if (!Arrays.equals(this.data, h.d)) {
            output.a(3, this.data);
        }
        if (!this.description.equals("")) {
            output.a(4, this.description);
        }
    }
}

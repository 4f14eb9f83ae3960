package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.d;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with varint field 1 (type), field 2 (kind) limited to 0 through 7, and string fields 3
 * (label) and 4 (value).
 */
public final class TaggedRecord extends f {
    private static volatile TaggedRecord[] _emptyArray;
    public int type = 172;
    public int kind = 0;
    public String label = "";
    public String value = "";

    public TaggedRecord() {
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
            } else if (readTag != 16) {
                if (readTag == 26) {
                    this.label = input.h();
                } else if (readTag != 34) {
                    if (!h.b(input, readTag)) {
                        return this;
                    }
                } else {
                    this.value = input.h();
                }
            } else {
                int readInt32 = input.g();
                // Values outside the known range are ignored.
                if (readInt32 == 0) {
                    this.kind = readInt32;
                } else if (readInt32 == 1) {
                    this.kind = readInt32;
                } else if (readInt32 == 2) {
                    this.kind = readInt32;
                } else if (readInt32 == 3) {
                    this.kind = readInt32;
                } else if (readInt32 == 4) {
                    this.kind = readInt32;
                } else if (readInt32 == 5) {
                    this.kind = readInt32;
                } else if (readInt32 == 6) {
                    this.kind = readInt32;
                } else if (readInt32 == 7) {
                    this.kind = readInt32;
                }
            }
        }
    }

    /**
     * Returns one shared zero-length array, created at most once; double-checked locking on the
     * volatile field keeps concurrent first calls from seeing a partly set value.
     */
    public static TaggedRecord[] getCachedArray() {
        if (_emptyArray == null) {
            synchronized (d.b) {
                if (_emptyArray == null) {
                    _emptyArray = new TaggedRecord[0];
                }
            }
        }
        return _emptyArray;
    }

    @Override
    protected int a() {
        int size = 0;
        int i = this.type;
        if (i != 172) {
            size += c.c(1, i);
        }
        int kind = this.kind;
        // Kind 0 is the default and is omitted, matching the writer.
        if (kind != 0) {
            size += c.c(2, kind);
        }
        if (!this.label.equals("")) {
            size += c.b(3, this.label);
        }
        // The empty-string checks must match the writer so the size equals the bytes written.
        return !this.value.equals("") ? size + c.b(4, this.value) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int i = this.type;
        if (i != 172) {
            output.a(1, i);
        }
        int kind = this.kind;
        if (kind != 0) {
            output.a(2, kind);
        }
        if (!this.label.equals("")) {
            output.a(3, this.label);
        }
        if (!this.value.equals("")) {
            output.a(4, this.value);
        }
    }
}

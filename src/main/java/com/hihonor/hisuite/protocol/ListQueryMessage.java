package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

public final class ListQueryMessage extends f {
    public int type = 214;
    public int kind = 1;
    public int order = 1;
    /**
     * Null entries in names are skipped both when sizing and when writing, so the output can hold
     * fewer strings than the array.
     */
    public String[] names = h.c;

    public ListQueryMessage() {
        a_3 = -1;
    }

    @Override
    protected int a() {
        int size = 0;
        if (type != 214) {
            size += c.c(1, type);
        }
        if (kind != 1) {
            size += c.c(2, kind);
        }
        if (order != 1) {
            size += c.c(3, order);
        }
        // Each non-null name costs its length-prefixed bytes plus one tag byte, since field 4 has
        // a single-byte tag.
        if (names != null && names.length > 0) {
            int dataSize = 0;
            int count = 0;
            for (int i = 0; i < names.length; i++) {
                String value = names[i];
                if (value != null) {
                    count++;
                    dataSize += c.a(value);
                }
            }
            size += dataSize;
            size += 1 * count;
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (type != 214) {
            output.a(1, type);
        }
        if (kind != 1) {
            output.a(2, kind);
        }
        if (order != 1) {
            output.a(3, order);
        }
        if (names != null && names.length > 0) {
            for (int i = 0; i < names.length; i++) {
                String value = names[i];
                if (value != null) {
                    output.a(4, value);
                }
            }
        }
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                type = input.g();
            } else if (tag == 16) {
                int value = input.g();
                // Kind and order accept only 1 or 2; other incoming values are ignored and the old
                // value stays.
                if (value == 1 || value == 2) {
                    kind = value;
                }
            } else if (tag == 24) {
                int value = input.g();
                if (value == 1 || value == 2) {
                    order = value;
                }
            } else if (tag == 34) {
                // All consecutive field-4 tags are counted up front and appended to any names
                // already decoded.
                int repeated = h.a(input, 34);
                String[] old = names;
                int oldLength = old == null ? 0 : old.length;
                String[] newNames = new String[oldLength + repeated];
                if (oldLength != 0) {
                    System.arraycopy(names, 0, newNames, 0, oldLength);
                }
                // The tag between elements is consumed here; the last element leaves the next tag
                // for the outer loop to read.
                while (oldLength < newNames.length - 1) {
                    newNames[oldLength] = input.h();
                    input.i();
                    oldLength++;
                }
                newNames[oldLength] = input.h();
                names = newNames;
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }
}

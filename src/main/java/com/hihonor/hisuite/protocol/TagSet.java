package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Holds a code (field 1), a mode from 1 to 4 (field 2) and repeated strings (field 3).
 */
public final class TagSet extends f {
    public int code;
    public int mode;
    public String[] names;

    public TagSet() {
        code = 367;
        mode = 1;
        names = h.c;
        a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                code = input.g();
            } else if (tag == 16) {
                int value = input.g();
                // Any other mode value is dropped, and mode keeps its current value.
                if (value == 1 || value == 2 || value == 3 || value == 4) {
                    mode = value;
                }
            } else if (tag == 26) {
                // Strings are appended to existing names in the same way as the message arrays.
                // Only the last read leaves the next tag unconsumed.
                int length = h.a(input, 26);
                int currentLength = names == null ? 0 : names.length;
                String[] updated = new String[currentLength + length];
                if (currentLength != 0) {
                    System.arraycopy(names, 0, updated, 0, currentLength);
                }
                int index;
                for (index = currentLength; index < updated.length - 1; index++) {
                    updated[index] = input.h();
                    input.i();
                }
                updated[index] = input.h();
                names = updated;
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (code != 367) {
            size += c.c(1, code);
        }
        if (mode != 1) {
            size += c.c(2, mode);
        }
        if (names != null && names.length > 0) {
            int total = 0;
            int count = 0;
            for (int index = 0; index < names.length; index++) {
                String name = names[index];
                if (name != null) {
                    count++;
                    total += c.a(name);
                }
            }
            // Each string costs its length-prefixed body plus one tag byte, because tag 26 fits in
            // one varint byte. For example, "ab" and "c" give 3 + 2 + 2 = 7.
            size += total + count * 1;
        }
        return size;
    }

    @Override
    public void a(c output)
        throws b_2 {
        if (code != 367) {
            output.a(1, code);
        }
        if (mode != 1) {
            output.a(2, mode);
        }
        if (names != null && names.length > 0) {
            for (int index = 0; index < names.length; index++) {
                String name = names[index];
                if (name != null) {
                    output.a(3, name);
                }
            }
        }
    }
}

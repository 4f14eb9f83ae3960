package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Holds five varint fields: kind (field 1, default 49) and mode, option, flags and offset (fields
 * 2 to 5, default 0).
 */
public final class Metrics extends f {
    public int kind;
    public int mode;
    public int option;
    public int flags;
    public int offset;

    public Metrics() {
        kind = 49;
        mode = 0;
        option = 0;
        flags = 0;
        offset = 0;
        a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                kind = input.g();
            } else if (tag == 16) {
                mode = input.g();
            } else if (tag == 24) {
                option = input.g();
            } else if (tag == 32) {
                flags = input.g();
            } else if (tag == 40) {
                offset = input.g();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        // Each field is added only when it differs from its default, mirroring the write method
        // below.
        if (kind != 49) {
            size += c.c(1, kind);
        }
        if (mode != 0) {
            size += c.c(2, mode);
        }
        if (option != 0) {
            size += c.c(3, option);
        }
        if (flags != 0) {
            size += c.c(4, flags);
        }
        if (offset != 0) {
            size += c.c(5, offset);
        }
        return size;
    }

    @Override
    public void a(c output)
        throws b_2 {
        if (kind != 49) {
            output.a(1, kind);
        }
        if (mode != 0) {
            output.a(2, mode);
        }
        if (option != 0) {
            output.a(3, option);
        }
        if (flags != 0) {
            output.a(4, flags);
        }
        if (offset != 0) {
            output.a(5, offset);
        }
    }
}

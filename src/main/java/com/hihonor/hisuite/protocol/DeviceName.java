package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Holds a type varint (field 1) and a name string (field 2).
 */
public final class DeviceName extends f {
    private static final int DEFAULT_TYPE = 32;

    public int type;
    public String name;

    public DeviceName() {
        type = DEFAULT_TYPE;
        name = "";
        a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                type = input.g();
            } else if (tag == 18) {
                name = input.h();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (type != DEFAULT_TYPE) {
            size += c.c(1, type);
        }
        // An empty name is treated as absent. Because of this, name must never be null here, or
        // equals throws.
        if (!name.equals("")) {
            size += c.b(2, name);
        }
        return size;
    }

    @Override
    public void a(c output)
        throws b_2 {
        if (type != DEFAULT_TYPE) {
            output.a(1, type);
        }
        if (!name.equals("")) {
            output.a(2, name);
        }
    }
}

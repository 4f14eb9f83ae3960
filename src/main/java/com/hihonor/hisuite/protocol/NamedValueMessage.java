package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.d;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The code field is omitted at 173, kind at 0, and name and value when empty. Both strings must be
 * non-null for encoding.
 */
public final class NamedValueMessage extends f {
    /**
     * The field is volatile so that the double-checked lazy initialisation in emptyArray publishes
     * the array safely across threads.
     */
    private static volatile NamedValueMessage[] emptyArrayCache;
    public int code = 173;
    public int kind = 0;
    public String name = "";
    public String value = "";

    public NamedValueMessage() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.code = input.g();
            } else if (tag == 16) {
                int enumValue = input.g();
                // Values outside the known range are ignored.
                if (enumValue == 0 || enumValue == 1 || enumValue == 2 || enumValue == 3) {
                    this.kind = enumValue;
                }
            } else if (tag == 26) {
                // Wire tags 26 and 34 are fields 3 and 4, both length-delimited.
                this.name = input.h();
            } else if (tag == 34) {
                this.value = input.h();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    /**
     * Returns one shared zero-length array, created once. Because it has no elements, sharing it
     * between callers cannot leak state.
     */
    public static NamedValueMessage[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (d.b) {
                // The second null check inside the lock prevents two threads from each creating an
                // array.
                if (emptyArrayCache == null) {
                    emptyArrayCache = new NamedValueMessage[0];
                }
            }
        }
        return emptyArrayCache;
    }

    @Override
    protected int a() {
        int size = 0 + 0;
        int code = this.code;
        if (code != 173) {
            size += c.c(1, code);
        }
        int kind = this.kind;
        if (kind != 0) {
            size += c.c(2, kind);
        }
        if (!this.name.equals("")) {
            size += c.b(3, this.name);
        }
        // These skip rules must mirror the writer, field by field.
        return !this.value.equals("") ? size + c.b(4, this.value) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int code = this.code;
        if (code != 173) {
            output.a(1, code);
        }
        int kind = this.kind;
        if (kind != 0) {
            output.a(2, kind);
        }
        if (!this.name.equals("")) {
            output.a(3, this.name);
        }
        if (!this.value.equals("")) {
            output.a(4, this.value);
        }
    }
}

package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The version field is omitted at 279, and kind and flags are omitted at 0. Unlike other messages,
 * kind here is accepted with any value.
 */
public final class VersionMessage extends f {
    public int version = 279;
    public int kind = 0;
    public int flags = 0;

    public VersionMessage() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.version = input.g();
            } else if (tag == 16) {
                // Field 2 takes the raw value without a range check.
                this.kind = input.g();
            } else if (tag == 24) {
                this.flags = input.g();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0 + 0;
        int version = this.version;
        if (version != 279) {
            size += c.c(1, version);
        }
        int kind = this.kind;
        if (kind != 0) {
            size += c.c(2, kind);
        }
        int flags = this.flags;
        // All three skip tests must match the writer, or the size and the written bytes will
        // diverge.
        return flags != 0 ? size + c.c(3, flags) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int version = this.version;
        if (version != 279) {
            output.a(1, version);
        }
        int kind = this.kind;
        if (kind != 0) {
            output.a(2, kind);
        }
        int flags = this.flags;
        if (flags != 0) {
            output.a(3, flags);
        }
    }
}

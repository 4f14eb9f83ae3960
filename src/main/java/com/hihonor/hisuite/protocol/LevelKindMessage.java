package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The field named tag is data field 3. It is not the wire tag, which is why the loop variable is
 * called wireTag.
 */
public final class LevelKindMessage extends f {
    public int level = 245;
    public int kind = 1;
    public int tag = 0;

    public LevelKindMessage() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int wireTag = input.i();
            if (wireTag == 0) {
                break;
            } else if (wireTag == 8) {
                this.level = input.g();
            } else if (wireTag == 16) {
                int value = input.g();
                // Values outside the known range are ignored.
                if (value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                    this.kind = value;
                }
            } else if (wireTag == 24) {
                this.tag = input.g();
            } else if (!h.b(input, wireTag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0 + 0;
        int level = this.level;
        if (level != 245) {
            size += c.c(1, level);
        }
        int kind = this.kind;
        if (kind != 1) {
            size += c.c(2, kind);
        }
        int tag = this.tag;
        // Every field at its default (245, 1 and 0) contributes nothing, so a message with all
        // defaults has size 0.
        return tag != 0 ? size + c.c(3, tag) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int level = this.level;
        if (level != 245) {
            output.a(1, level);
        }
        int kind = this.kind;
        if (kind != 1) {
            output.a(2, kind);
        }
        int tag = this.tag;
        if (tag != 0) {
            output.a(3, tag);
        }
    }
}

package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with varint field 1 (type) and field 2 (level) limited to 1 through 5; defaults 156 and
 * 1 are not written.
 */
public final class LevelRecord extends f {
    public int type = 156;
    public int level = 1;

    public LevelRecord() {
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
                if (!h.b(input, readTag)) {
                    return this;
                }
            } else {
                int readInt32 = input.g();
                // Values outside the known range are ignored.
                if (readInt32 == 1 || readInt32 == 2 || readInt32 == 3 || readInt32 == 4 || readInt32 == 5) {
                    this.level = readInt32;
                }
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        int i = this.type;
        if (i != 156) {
            size += c.c(1, i);
        }
        int level = this.level;
        // Level 1 is the default and is omitted, matching the writer.
        return level != 1 ? size + c.c(2, level) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int i = this.type;
        if (i != 156) {
            output.a(1, i);
        }
        int level = this.level;
        if (level != 1) {
            output.a(2, level);
        }
    }
}

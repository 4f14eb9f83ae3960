package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The level default is 26, kind defaults to 1 and enabled defaults to false. Each is written only
 * when it differs from its default.
 */
public final class LevelEnabledMessage extends f {
    public int level = 26;
    public int kind = 1;
    public boolean enabled = false;

    public LevelEnabledMessage() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.level = input.g();
            } else if (tag == 16) {
                int value = input.g();
                // Values outside the known range are ignored.
                switch (value) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        this.kind = value;
                        break;
                }
            } else if (tag == 24) {
                // Field 3 is decoded as a boolean. False is never written, so an absent field
                // reads as false.
                this.enabled = input.c();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0 + 0;
        int level = this.level;
        if (level != 26) {
            size += c.c(1, level);
        }
        int kind = this.kind;
        if (kind != 1) {
            size += c.c(2, kind);
        }
        boolean enabled = this.enabled;
        // The size and writer both skip false, so the two must stay aligned.
        return enabled ? size + c.b(3, enabled) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int level = this.level;
        if (level != 26) {
            output.a(1, level);
        }
        int kind = this.kind;
        if (kind != 1) {
            output.a(2, kind);
        }
        boolean enabled = this.enabled;
        if (enabled) {
            output.a(3, enabled);
        }
    }
}

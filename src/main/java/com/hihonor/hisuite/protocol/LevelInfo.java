package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * kind defaults to 524 and level to 1. Neither is written while at its default.
 */
public final class LevelInfo extends f {
    public int kind = 524;
    public int level = 1;

    public LevelInfo() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.kind = input.g();
            } else if (tag == 16) {
                int value = input.g();
                // Only level 1 or 2 is accepted. Other values are consumed and leave level
                // unchanged.
                if (value == 1 || value == 2) {
                    this.level = value;
                }
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.kind != 524) {
            size = 0 + c.c(1, this.kind);
        }
        if (this.level != 1) {
            return size + c.c(2, this.level);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.kind != 524) {
            output.a(1, this.kind);
        }
        if (this.level != 1) {
            output.a(2, this.level);
        }
    }
}

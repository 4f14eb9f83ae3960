package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with a kind (default 521) and a flag restricted to 1 or 2.
 */
public final class FlagRecord extends f {
    public int kind = 521;
    public int flag = 1;

    public FlagRecord() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 reader) {
        while (true) {
            int tag = reader.i();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.kind = reader.g();
            } else if (tag == 16) {
                int val = reader.g();
                // A flag value other than 1 or 2 is consumed but ignored, so the field keeps its
                // current value.
                switch (val) {
                    case 1:
                    case 2:
                        this.flag = val;
                        break;
                }
            } else if (!h.b(reader, tag)) {
                return this;
            }
        }
    }

    /**
     * Computed size and written bytes both leave out default values, and the two must stay in
     * step.
     */
    @Override
    protected int a() {
        int size = 0;
        if (this.kind != 521) {
            size = 0 + c.c(1, this.kind);
        }
        if (this.flag != 1) {
            return size + c.c(2, this.flag);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.kind != 521) {
            output.a(1, this.kind);
        }
        if (this.flag != 1) {
            output.a(2, this.flag);
        }
    }
}

package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The mode field is left off the wire when it equals 61, so 61 is also the decoded value when the
 * field is absent.
 */
public final class ModeMessage extends f {
    public int mode = 61;

    public ModeMessage() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.mode = input.g();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0 + 0;
        int mode = this.mode;
        // This default check must stay identical to the one in the writer, or the computed size
        // will disagree with the bytes written.
        return mode != 61 ? size + c.c(1, mode) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int mode = this.mode;
        if (mode != 61) {
            output.a(1, mode);
        }
    }
}

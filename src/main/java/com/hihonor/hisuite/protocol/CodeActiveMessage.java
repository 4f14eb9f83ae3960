package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The code field is omitted at 27, and active is omitted when false.
 */
public final class CodeActiveMessage extends f {
    public int code = 27;
    public boolean active = false;

    public CodeActiveMessage() {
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
                // Field 2 is decoded as a boolean. False is never written.
                this.active = input.c();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0 + 0;
        int code = this.code;
        if (code != 27) {
            size += c.c(1, code);
        }
        boolean active = this.active;
        // The size and writer both skip false and must stay aligned.
        return active ? size + c.b(2, active) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int code = this.code;
        if (code != 27) {
            output.a(1, code);
        }
        boolean active = this.active;
        if (active) {
            output.a(2, active);
        }
    }
}

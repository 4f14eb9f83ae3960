package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with a type and a single boolean. A false flag is never written, so absent and false
 * read the same.
 */
public final class FlagInfo3 extends f {

    public int messageType = 267;

    public boolean enabled = false;

    public FlagInfo3() {
        this.a_3 = -1;
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.messageType != 267) {
            size = 0 + c.c(1, this.messageType);
        }
        // Only true adds bytes, which matches the write method's check.
        return this.enabled ? size + c.b(2, this.enabled) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.messageType != 267) {
            output.a(1, this.messageType);
        }
        boolean enabled = this.enabled;
        if (enabled) {
            output.a(2, enabled);
        }
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.messageType = input.g();
            } else if (tag == 16) {
                // Field 2 uses tag 16 (2*8+0), read as a varint boolean.
                this.enabled = input.c();
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }
}

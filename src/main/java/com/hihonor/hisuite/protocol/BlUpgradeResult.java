package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * code 472 and mode 1 are defaults and are never written; a decoded message without fields 1 or 2
 * keeps them.
 */
public final class BlUpgradeResult extends f {
    public int code = 472;
    public int mode = 1;
    public CodeMessage payload = null;

    public BlUpgradeResult() {
        a_3 = -1;
    }

    @Override
    protected int a() {
        int size = 0;
        int i = this.code;
        if (i != 472) {
            size = 0 + c.c(1, i);
        }
        int i2 = this.mode;
        if (i2 != 1) {
            size += c.c(2, i2);
        }
        CodeMessage codeMessage = this.payload;
        return codeMessage != null ? size + c.b(3, codeMessage) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int i = this.code;
        if (i != 472) {
            output.a(1, i);
        }
        int i2 = this.mode;
        if (i2 != 1) {
            output.a(2, i2);
        }
        CodeMessage codeMessage = this.payload;
        if (codeMessage != null) {
            output.a(3, codeMessage);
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
                this.code = input.g();
            } else if (tag == 16) {
                int value = input.g();
                // Only modes 1 to 5 are accepted; any other value is dropped and mode keeps its
                // prior value.
                if (value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                    this.mode = value;
                }
            } else if (tag == 26) {
                // An existing payload is reused, so a second field 3 is read into the same object
                // rather than replacing it.
                if (this.payload == null) {
                    this.payload = new CodeMessage();
                }
                input.a(this.payload);
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }
}

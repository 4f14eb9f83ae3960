package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with a type, a status and a mode. Defaults (236, 0, 1) are omitted on write, so a reader
 * with no data for them keeps the initializer values.
 */
public final class StatusInfo2 extends f {

    public int messageType = 236;

    public int status = 0;

    public int mode = 1;

    public StatusInfo2() {
        this.a_3 = -1;
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.messageType != 236) {
            size = 0 + c.c(1, this.messageType);
        }
        if (this.status != 0) {
            size += c.c(2, this.status);
        }
        // Mode 1 is the default and takes no bytes.
        return this.mode != 1 ? size + c.c(3, this.mode) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.messageType != 236) {
            output.a(1, this.messageType);
        }
        if (this.status != 0) {
            output.a(2, this.status);
        }
        if (this.mode != 1) {
            output.a(3, this.mode);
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
                this.status = input.g();
            } else if (tag == 24) {
                // Unlike ItemList5, any mode value is accepted here with no range check.
                this.mode = input.g();
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }
}

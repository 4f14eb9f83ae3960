package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * timeout 30 is the default and is never written, so an empty message decodes to 30. Tag 8 is
 * field 1 with varint wire type.
 */
public final class HeartbeatMessage extends f {
    public int timeout = 30;

    public HeartbeatMessage() {
        a_3 = -1;
    }

    @Override
    protected int a() {
        int size = 0;
        int i = this.timeout;
        return i != 30 ? 0 + c.c(1, i) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int i = this.timeout;
        if (i != 30) {
            output.a(1, i);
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
                this.timeout = input.g();
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }
}

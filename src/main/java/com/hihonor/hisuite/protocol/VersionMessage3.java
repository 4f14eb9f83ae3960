package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Single field; version 425 is the default and is never written, so an empty message has size 0
 * and decodes back to 425.
 */
public final class VersionMessage3 extends f {
    public int version = 425;

    public VersionMessage3() {
        a_3 = -1;
    }

    @Override
    protected int a() {
        int size = 0;
        int i = this.version;
        return i != 425 ? 0 + c.c(1, i) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int i = this.version;
        if (i != 425) {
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
                this.version = input.g();
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }
}

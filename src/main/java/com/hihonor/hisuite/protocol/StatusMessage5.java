package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * code 592 and flag 0 are defaults and never written, so a message holding both has size 0. Tag 8
 * carries field 1 and tag 16 field 2; flag takes any value.
 */
public final class StatusMessage5 extends f {
    public int code = 592;
    public int flag = 0;

    public StatusMessage5() {
        a_3 = -1;
    }

    @Override
    protected int a() {
        int size = 0;
        int i = this.code;
        if (i != 592) {
            size = 0 + c.c(1, i);
        }
        int i2 = this.flag;
        return i2 != 0 ? size + c.c(2, i2) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int i = this.code;
        if (i != 592) {
            output.a(1, i);
        }
        int i2 = this.flag;
        if (i2 != 0) {
            output.a(2, i2);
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
                this.flag = input.g();
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }
}

package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * limit defaults to 16 and enabled to true. Only non-default values reach the wire.
 */
public final class LimitInfo extends f {
    public int limit = 16;
    public boolean enabled = true;

    public LimitInfo() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.limit = input.g();
            } else if (tag == 16) {
                this.enabled = input.c();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.limit != 16) {
            size = 0 + c.c(1, this.limit);
        }
        // enabled defaults to true, so only false is written
        if (!this.enabled) {
            return size + c.b(2, this.enabled);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.limit != 16) {
            output.a(1, this.limit);
        }
        if (!this.enabled) {
            output.a(2, this.enabled);
        }
    }
}

package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * code defaults to 404 and count to 0. Defaults are omitted on write.
 */
public final class CountInfo extends f {
    public int code = 404;
    public int count = 0;

    public CountInfo() {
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
                this.count = input.g();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.code != 404) {
            size = 0 + c.c(1, this.code);
        }
        if (this.count != 0) {
            return size + c.c(2, this.count);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.code != 404) {
            output.a(1, this.code);
        }
        if (this.count != 0) {
            output.a(2, this.count);
        }
    }
}

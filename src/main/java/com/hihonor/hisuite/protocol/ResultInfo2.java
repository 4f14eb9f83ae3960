package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Three-field message. Fields equal to their initializers (605 and empty strings) are omitted on
 * write.
 */
public final class ResultInfo2 extends f {
    public int status = 605;
    public String message = "";
    public String detail = "";

    public ResultInfo2() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.status = input.g();
            } else if (tag == 18) {
                this.message = input.h();
            } else if (tag == 26) {
                this.detail = input.h();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.status != 605) {
            size = 0 + c.c(1, this.status);
        }
        if (!this.message.equals("")) {
            size += c.b(2, this.message);
        }
        if (!this.detail.equals("")) {
            return size + c.b(3, this.detail);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.status != 605) {
            output.a(1, this.status);
        }
        if (!this.message.equals("")) {
            output.a(2, this.message);
        }
        if (!this.detail.equals("")) {
            output.a(3, this.detail);
        }
    }
}

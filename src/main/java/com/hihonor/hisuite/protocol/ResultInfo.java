package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Code defaults to 463, and message and detail default to empty; defaults are never written.
 */
public final class ResultInfo extends f {
    public int code = 463;
    public String detail = "";
    public String message = "";

    public ResultInfo() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        // A string field that appears twice keeps the last value read.
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.code = input.g();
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
        int codeValue = this.code;
        // Adds up the same conditional fields that the write method emits.
        if (codeValue != 463) {
            size = 0 + c.c(1, codeValue);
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
        int codeValue = this.code;
        if (codeValue != 463) {
            output.a(1, codeValue);
        }
        if (!this.message.equals("")) {
            output.a(2, this.message);
        }
        if (!this.detail.equals("")) {
            output.a(3, this.detail);
        }
    }
}

package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * A reply carrying a code, a mode and a message.
 */
public final class StatusReply extends f {
    /**
     * The default is 466, and field 1 is omitted while code holds this value.
     */
    public int code = 466;
    /**
     * The parser only ever stores 0, 1 or 2 here. Values set directly are written as they are.
     */
    public int mode = 0;
    public String message = "";

    public StatusReply() {
        this.a_3 = -1;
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
                // values outside the known set are ignored
                if (value == 0 || value == 1 || value == 2) {
                    this.mode = value;
                }
            } else if (tag == 26) {
                this.message = input.h();
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void a(c output) throws b_2 {
        int code = this.code;
        if (code != 466) {
            output.a(1, code);
        }
        int mode = this.mode;
        if (mode != 0) {
            output.a(2, mode);
        }
        if (!this.message.equals("")) {
            output.a(3, this.message);
        }
    }

    @Override
    protected int a() {
        int size = 0;
        int code = this.code;
        if (code != 466) {
            size = 0 + c.c(1, code);
        }
        int mode = this.mode;
        if (mode != 0) {
            size += c.c(2, mode);
        }
        if (!this.message.equals("")) {
            return size + c.b(3, this.message);
        }
        return size;
    }
}

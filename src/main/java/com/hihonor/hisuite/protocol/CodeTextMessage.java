package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The code field is omitted at 62. The text field is omitted when it is empty, so an empty string
 * and an absent field decode the same way.
 */
public final class CodeTextMessage extends f {
    public int code = 62;
    public String text = "";

    public CodeTextMessage() {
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
            } else if (tag == 18) {
                this.text = input.h();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0 + 0;
        int code = this.code;
        if (code != 62) {
            size += c.c(1, code);
        }
        // Text must be non-null, because equals is called on it directly both here and in the
        // writer.
        return !this.text.equals("") ? size + c.b(2, this.text) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int code = this.code;
        if (code != 62) {
            output.a(1, code);
        }
        if (!this.text.equals("")) {
            output.a(2, this.text);
        }
    }
}

package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Two-field message: a code with default 606 and a text with default "". Defaults are never
 * written.
 */
public final class TextEntry extends f {
    public int code = 606;
    public String text = "";

    public TextEntry() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 reader) {
        while (true) {
            int tag = reader.i();
            // Tag 0 ends the input. Tag 18 is field 2, length-delimited.
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.code = reader.g();
            } else if (tag == 18) {
                this.text = reader.h();
            } else if (!h.b(reader, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.code != 606) {
            size = 0 + c.c(1, this.code);
        }
        if (!this.text.equals("")) {
            return size + c.b(2, this.text);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.code != 606) {
            output.a(1, this.code);
        }
        if (!this.text.equals("")) {
            output.a(2, this.text);
        }
    }
}

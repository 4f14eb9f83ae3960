package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with a type number and text. Either field is omitted while it still holds its initial
 * value.
 */
public final class TypedText
        extends f {
    public int type = 181;
    public String description = "";

    public TypedText() {

        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.type = input.g();
            } else if (tag == 18) {
                this.description = input.h();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        int type = this.type;
        // 181 is the initial type and is never written.
        if (type != 181) {
            size = 0 + c.c(1, type);
        }
        return !this.description.equals("") ? size + c.b(2, this.description) : size;
    }

    @Override
    public void a(c output)
            throws b_2 {
        int type = this.type;
        if (type != 181) {
            output.a(1, type);
        }
        // An empty description is treated as unset and is not written.
        if (!this.description.equals("")) {
            output.a(2, this.description);
        }
    }
}

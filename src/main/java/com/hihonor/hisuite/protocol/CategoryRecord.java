package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Single-field message. A category of 205 is the default and encodes to zero bytes.
 */
public final class CategoryRecord extends f {
    public int category = 205;

    public CategoryRecord() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 reader) {
        while (true) {
            int tag = reader.i();
            if (tag == 0) {
                return this;
            }
            // Unknown tags are skipped. If the skip fails, the message is returned as parsed so
            // far.
            if (tag == 8) {
                this.category = reader.g();
            } else if (!h.b(reader, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        if (this.category != 205) {
            return 0 + c.c(1, this.category);
        }
        return 0;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.category != 205) {
            output.a(1, this.category);
        }
    }
}

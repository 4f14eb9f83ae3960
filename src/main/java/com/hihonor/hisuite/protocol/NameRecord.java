package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with varint field 1 (type) and string field 2 (name); an empty name is not written.
 */
public final class NameRecord extends f {
    public int type = 574;
    public String name = "";

    public NameRecord() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int readTag = input.i();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 8) {
                this.type = input.g();
            } else if (readTag != 18) {
                if (!h.b(input, readTag)) {
                    return this;
                }
            } else {
                this.name = input.h();
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        int i = this.type;
        if (i != 574) {
            size += c.c(1, i);
        }
        // The empty-string check must match the writer so the size equals the bytes written.
        return !this.name.equals("") ? size + c.b(2, this.name) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int i = this.type;
        if (i != 574) {
            output.a(1, i);
        }
        if (!this.name.equals("")) {
            output.a(2, this.name);
        }
    }
}

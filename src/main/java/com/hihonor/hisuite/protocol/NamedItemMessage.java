package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Event 374: the result of a recordings untar, with the file name and its path.
 * Field 1 is the type code; fields are written only when they differ from their defaults.
 */
public final class NamedItemMessage extends f {
    public int code = 374;
    public String name = "";
    public String desc = "";
    public int priority = 0;

    public NamedItemMessage() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                this.code = input.g();
            } else if (tag == 18) {
                this.name = input.h();
            } else if (tag == 26) {
                this.desc = input.h();
            } else if (tag == 32) {
                this.priority = input.g();
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.code != 374) {
            size += c.c(1, this.code);
        }
        if (!this.name.equals("")) {
            size += c.b(2, this.name);
        }
        if (!this.desc.equals("")) {
            size += c.b(3, this.desc);
        }
        if (this.priority != 0) {
            size += c.c(4, this.priority);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.code != 374) {
            output.a(1, this.code);
        }
        if (!this.name.equals("")) {
            output.a(2, this.name);
        }
        if (!this.desc.equals("")) {
            output.a(3, this.desc);
        }
        if (this.priority != 0) {
            output.a(4, this.priority);
        }
    }
}

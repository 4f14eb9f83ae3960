package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Six fields, each left out at its default: code 171 or an empty string.
 */
public final class ItemDetail extends f {
    public String url = "";
    public String author = "";
    public String name = "";
    public String summary = "";
    public String title = "";
    public int code = 171;

    public ItemDetail() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        // Fields can arrive in any order; a repeated tag overwrites the earlier value.
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.code = input.g();
            } else if (tag == 18) {
                this.name = input.h();
            } else if (tag == 26) {
                this.title = input.h();
            } else if (tag == 34) {
                this.author = input.h();
            } else if (tag == 42) {
                this.url = input.h();
            } else if (tag == 50) {
                this.summary = input.h();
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
        // The size must skip exactly the fields that the write method skips, or the computed size
        // will not match the written bytes.
        if (codeValue != 171) {
            size = 0 + c.c(1, codeValue);
        }
        if (!this.name.equals("")) {
            size += c.b(2, this.name);
        }
        if (!this.title.equals("")) {
            size += c.b(3, this.title);
        }
        if (!this.author.equals("")) {
            size += c.b(4, this.author);
        }
        if (!this.url.equals("")) {
            size += c.b(5, this.url);
        }
        if (!this.summary.equals("")) {
            return size + c.b(6, this.summary);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        // The write order is 1 to 6 and must match the size method's checks field for field.
        int codeValue = this.code;
        if (codeValue != 171) {
            output.a(1, codeValue);
        }
        if (!this.name.equals("")) {
            output.a(2, this.name);
        }
        if (!this.title.equals("")) {
            output.a(3, this.title);
        }
        if (!this.author.equals("")) {
            output.a(4, this.author);
        }
        if (!this.url.equals("")) {
            output.a(5, this.url);
        }
        if (!this.summary.equals("")) {
            output.a(6, this.summary);
        }
    }
}

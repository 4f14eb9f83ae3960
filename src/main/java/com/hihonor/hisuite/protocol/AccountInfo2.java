package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with a version and two strings. Empty strings and version 175 are omitted on write.
 */
public final class AccountInfo2 extends f {
    public int version = 175;
    public String name = "";
    public String token = "";

    public AccountInfo2() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 codedInputStream) {
        while (true) {
            int tag = codedInputStream.i();
            if (tag != 0) {
                if (tag == 8) {
                    this.version = codedInputStream.g();
                } else if (tag == 18) {
                    this.name = codedInputStream.h();
                } else if (tag == 26) {
                    this.token = codedInputStream.h();
                } else if (!h.b(codedInputStream, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        int version = this.version;
        if (version != 175) {
            size = 0 + c.c(1, version);
        }
        if (!this.name.equals("")) {
            size += c.b(2, this.name);
        }
        // label, name and token are compared with equals, so a null value here throws instead of
        // being skipped.
        return !this.token.equals("") ? size + c.b(3, this.token) : size;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int version = this.version;
        if (version != 175) {
            codedOutputStream.a(1, version);
        }
        if (!this.name.equals("")) {
            codedOutputStream.a(2, this.name);
        }
        if (!this.token.equals("")) {
            codedOutputStream.a(3, this.token);
        }
    }
}

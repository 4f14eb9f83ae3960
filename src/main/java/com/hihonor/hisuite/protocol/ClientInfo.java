package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with two varints, a bool and a string. Each is written only when it differs from its
 * default, and level's default is 1, not 0.
 */
public final class ClientInfo extends f {
    public String label = "";
    public int level = 1;
    public int code = 353;
    public boolean enabled = false;

    public ClientInfo() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 codedInputStream) {
        while (true) {
            int tag = codedInputStream.i();
            if (tag != 0) {
                if (tag == 8) {
                    this.code = codedInputStream.g();
                } else if (tag == 16) {
                    int level = codedInputStream.g();
                    // 忽略未知的枚举值
                    if (level == 1 || level == 2 || level == 3 || level == 4) {
                        this.level = level;
                    }
                } else if (tag == 24) {
                    // Tag 24 is field 3 as a varint, read as a boolean.
                    this.enabled = codedInputStream.c();
                } else if (tag == 34) {
                    this.label = codedInputStream.h();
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
        int code = this.code;
        if (code != 353) {
            size = 0 + c.c(1, code);
        }
        int level = this.level;
        if (level != 1) {
            size += c.c(2, level);
        }
        boolean enabled = this.enabled;
        if (enabled) {
            size += c.b(3, enabled);
        }
        // An empty label is never written. A label that is absent and one sent as empty cannot be
        // told apart.
        return !this.label.equals("") ? size + c.b(4, this.label) : size;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int code = this.code;
        if (code != 353) {
            codedOutputStream.a(1, code);
        }
        int level = this.level;
        if (level != 1) {
            codedOutputStream.a(2, level);
        }
        boolean enabled = this.enabled;
        if (enabled) {
            codedOutputStream.a(3, enabled);
        }
        if (!this.label.equals("")) {
            codedOutputStream.a(4, this.label);
        }
    }
}

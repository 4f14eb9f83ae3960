package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with field 1, kind (default 549), and field 2, name, a string that is written only when
 * non-empty.
 */
public final class NamedMessage extends f {
    public int kind = 549;
    public String name = "";

    public NamedMessage() {
        this.a_3 = -1;
    }

    @Override
    protected int a() {
        int serializedSize = 0;
        int i = this.kind;
        if (i != 549) {
            serializedSize = 0 + c.c(1, i);
        }
        // name must not be null, because equals is called on it. An empty name is omitted from the
        // output.
        return !this.name.equals("") ? serializedSize + c.b(2, this.name) : serializedSize;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int i = this.kind;
        if (i != 549) {
            codedOutputStream.a(1, i);
        }
        if (!this.name.equals("")) {
            codedOutputStream.a(2, this.name);
        }
    }

    @Override
    public f a(a_2 codedInputStream) {
        while (true) {
            int readTag = codedInputStream.i();
            if (readTag == 0) {
                break;
            } else if (readTag == 8) {
                this.kind = codedInputStream.g();
            } else if (readTag != 18) {
                // Tag 18 is field 2, length-delimited. Other unknown tags are skipped.
                if (!h.b(codedInputStream, readTag)) {
                    break;
                }
            } else {
                this.name = codedInputStream.h();
            }
        }
        return this;
    }
}

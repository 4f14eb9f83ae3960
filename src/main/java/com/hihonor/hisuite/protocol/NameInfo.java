package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Type defaults to 42 and label to empty; defaults are left off the wire.
 */
public final class NameInfo extends f {
    public int type = 42;
    public String label = "";

    public NameInfo() {
        this.a_3 = -1;
    }

    @Override // a.b.a.a.f
    public f a(a_2 codedInputStream) {
        while (true) {
            int tag = codedInputStream.i();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.type = codedInputStream.g();
            } else if (tag == 18) {
                this.label = codedInputStream.h();
            } else if (!h.b(codedInputStream, tag)) {
                return this;
            }
        }
    }

    @Override // a.b.a.a.f
    protected int a() {
        int serializedSize = 0;
        int type = this.type;
        if (type != 42) {
            serializedSize += c.c(1, type);
        }
        // An empty label adds no bytes; the label must be non-null or equals would throw.
        return !this.label.equals("") ? serializedSize + c.b(2, this.label) : serializedSize;
    }

    @Override // a.b.a.a.f
    public void a(c codedOutputStream) throws b_2 {
        int type = this.type;
        if (type != 42) {
            codedOutputStream.a(1, type);
        }
        // The writer uses the same empty test as the size method so both stay consistent.
        if (!this.label.equals("")) {
            codedOutputStream.a(2, this.label);
        }
    }
}

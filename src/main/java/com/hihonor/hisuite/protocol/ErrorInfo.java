package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Single-field message whose default value 19 is never written.
 */
public final class ErrorInfo extends f {
    public int value = 19;

    public ErrorInfo() {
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
                this.value = codedInputStream.g();
            } else if (!h.b(codedInputStream, tag)) {
                return this;
            }
        }
    }

    @Override // a.b.a.a.f
    protected int a() {
        int serializedSize = 0;
        int value = this.value;
        // Nothing is written when value is 19, so size is 0 then.
        return value != 19 ? serializedSize + c.c(1, value) : serializedSize;
    }

    @Override // a.b.a.a.f
    public void a(c codedOutputStream) throws b_2 {
        int value = this.value;
        if (value != 19) {
            codedOutputStream.a(1, value);
        }
    }
}

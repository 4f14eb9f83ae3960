package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Single-field message with default 584, omitted from the wire.
 */
public final class FlagInfo extends f {
    public int flag = 584;

    public FlagInfo() {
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
                this.flag = codedInputStream.g();
            } else if (!h.b(codedInputStream, tag)) {
                return this;
            }
        }
    }

    @Override // a.b.a.a.f
    protected int a() {
        int serializedSize = 0;
        int flag = this.flag;
        // Zero bytes when flag is the default 584.
        return flag != 584 ? serializedSize + c.c(1, flag) : serializedSize;
    }

    @Override // a.b.a.a.f
    public void a(c codedOutputStream) throws b_2 {
        int flag = this.flag;
        if (flag != 584) {
            codedOutputStream.a(1, flag);
        }
    }
}

package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with a single int field 1, kind, whose default is 458.
 */
public final class SimpleIntMessage extends f {
    public int kind = 458;

    public SimpleIntMessage() {
        this.a_3 = -1;
    }

    @Override
    protected int a() {
        int serializedSize = 0;
        int i = this.kind;
        // No bytes are produced when kind equals its default of 458.
        return i != 458 ? 0 + c.c(1, i) : serializedSize;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int i = this.kind;
        if (i != 458) {
            codedOutputStream.a(1, i);
        }
    }

    @Override
    public f a(a_2 codedInputStream) {
        // Tag 8 sets kind. The loop stops at tag 0 or when h.b cannot skip an unknown tag.
        while (true) {
            int readTag = codedInputStream.i();
            if (readTag == 0) {
                break;
            } else if (readTag != 8) {
                if (!h.b(codedInputStream, readTag)) {
                    break;
                }
            } else {
                this.kind = codedInputStream.g();
            }
        }
        return this;
    }
}

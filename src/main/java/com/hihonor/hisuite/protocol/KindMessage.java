package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with a single int field 1, kind, whose default is 24.
 */
public final class KindMessage extends f {
    public int kind = 24;

    public KindMessage() {
        this.a_3 = -1;
    }

    @Override
    protected int a() {
        int serializedSize = 0;
        int i = this.kind;
        // The size is 0 when kind equals 24, because the write method then emits nothing.
        return i != 24 ? 0 + c.c(1, i) : serializedSize;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int i = this.kind;
        if (i != 24) {
            codedOutputStream.a(1, i);
        }
    }

    @Override
    public f a(a_2 codedInputStream) {
        // Tag 8 is field 1 as a varint. Other tags are skipped until h.b returns false.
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

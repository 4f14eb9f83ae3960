package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with kind (default 562), count (default 0) and mode (default 0) as fields 1 to 3.
 */
public final class EnumCountMessage extends f {
    public int count = 0;
    public int kind = 562;
    public int mode = 0;

    public EnumCountMessage() {
        this.a_3 = -1;
    }

    @Override
    protected int a() {
        int serializedSize = 0;
        int i = this.kind;
        if (i != 562) {
            serializedSize = 0 + c.c(1, i);
        }
        int i2 = this.count;
        if (i2 != 0) {
            serializedSize += c.c(2, i2);
        }
        int i3 = this.mode;
        return i3 != 0 ? serializedSize + c.c(3, i3) : serializedSize;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int i = this.kind;
        if (i != 562) {
            codedOutputStream.a(1, i);
        }
        int i2 = this.count;
        if (i2 != 0) {
            codedOutputStream.a(2, i2);
        }
        int i3 = this.mode;
        if (i3 != 0) {
            codedOutputStream.a(3, i3);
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
            } else if (readTag == 16) {
                this.count = codedInputStream.g();
            } else if (readTag != 24) {
                if (!h.b(codedInputStream, readTag)) {
                    break;
                }
            } else {
                // Mode accepts only 0 to 5. Any other value is consumed without changing the
                // field.
                int readInt32 = codedInputStream.g();
                if (readInt32 == 0 || readInt32 == 1 || readInt32 == 2 || readInt32 == 3 || readInt32 == 4 || readInt32 == 5) {
                    this.mode = readInt32;
                }
            }
        }
        return this;
    }
}

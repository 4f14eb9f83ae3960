package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with field 1, kind (default 237), and field 2, mode (default 1).
 */
public final class FlagMessage extends f {
    public int kind = 237;
    public int mode = 1;

    public FlagMessage() {
        this.a_3 = -1;
    }

    @Override
    protected int a() {
        int serializedSize = 0;
        int i = this.kind;
        if (i != 237) {
            serializedSize = 0 + c.c(1, i);
        }
        int i2 = this.mode;
        // A mode of 1 is the default and is omitted, so it adds no bytes.
        return i2 != 1 ? serializedSize + c.c(2, i2) : serializedSize;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int i = this.kind;
        if (i != 237) {
            codedOutputStream.a(1, i);
        }
        int i2 = this.mode;
        if (i2 != 1) {
            codedOutputStream.a(2, i2);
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
            } else if (readTag != 16) {
                if (!h.b(codedInputStream, readTag)) {
                    break;
                }
            } else {
                // Only mode values 1 and 2 are stored. Anything else is consumed and ignored.
                int readInt32 = codedInputStream.g();
                if (readInt32 == 1 || readInt32 == 2) {
                    this.mode = readInt32;
                }
            }
        }
        return this;
    }
}

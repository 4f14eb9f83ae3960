package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with two int fields: field 1 (code, default 238) and field 2 (index, default 0). A field
 * left at its default is neither counted nor written.
 */
public final class CodeIndexMessage extends f {
    public int code = 238;
    public int index = 0;

    public CodeIndexMessage() {
        this.a_3 = -1;
    }

    @Override
    protected int a() {
        int serializedSize = 0;
        int i = this.code;
        if (i != 238) {
            serializedSize = 0 + c.c(1, i);
        }
        int i2 = this.index;
        if (i2 != 0) {
            return serializedSize + c.c(2, i2);
        }
        return serializedSize;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int i = this.code;
        if (i != 238) {
            codedOutputStream.a(1, i);
        }
        int i2 = this.index;
        if (i2 != 0) {
            codedOutputStream.a(2, i2);
        }
    }

    @Override
    public f a(a_2 codedInputStream) {
        // A tag of 0 ends the input. A known tag overwrites its field, so the last occurrence
        // wins. Any other tag goes to h.b, and the loop stops when h.b returns false.
        while (true) {
            int readTag = codedInputStream.i();
            if (readTag == 0) {
                break;
            } else if (readTag == 8) {
                this.code = codedInputStream.g();
            } else if (readTag == 16) {
                this.index = codedInputStream.g();
            } else if (!h.b(codedInputStream, readTag)) {
                break;
            }
        }
        return this;
    }
}

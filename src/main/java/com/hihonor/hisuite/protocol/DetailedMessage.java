package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with eight fields. kind (519), format (1) and level (1) have non-zero defaults, and
 * every field is written only when it differs from its default.
 */
public final class DetailedMessage extends f {
    public String data = "";
    public int flags = 0;
    public int format = 1;
    public int kind = 519;
    public int level = 1;
    public long offset = 0;
    public long sequence = 0;
    public int type = 0;

    public DetailedMessage() {
        this.a_3 = -1;
    }

    @Override
    protected int a() {
        int serializedSize = 0;
        int i = this.kind;
        if (i != 519) {
            serializedSize = 0 + c.c(1, i);
        }
        int i2 = this.format;
        if (i2 != 1) {
            serializedSize += c.c(2, i2);
        }
        long j = this.offset;
        if (j != 0) {
            serializedSize += c.b(3, j);
        }
        int i3 = this.flags;
        if (i3 != 0) {
            serializedSize += c.c(4, i3);
        }
        int i4 = this.level;
        if (i4 != 1) {
            serializedSize += c.c(5, i4);
        }
        int i5 = this.type;
        if (i5 != 0) {
            serializedSize += c.c(6, i5);
        }
        long j2 = this.sequence;
        if (j2 != 0) {
            serializedSize += c.b(7, j2);
        }
        return !this.data.equals("") ? serializedSize + c.b(8, this.data) : serializedSize;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int i = this.kind;
        if (i != 519) {
            codedOutputStream.a(1, i);
        }
        int i2 = this.format;
        if (i2 != 1) {
            codedOutputStream.a(2, i2);
        }
        long j = this.offset;
        if (j != 0) {
            codedOutputStream.a(3, j);
        }
        int i3 = this.flags;
        if (i3 != 0) {
            codedOutputStream.a(4, i3);
        }
        int i4 = this.level;
        if (i4 != 1) {
            codedOutputStream.a(5, i4);
        }
        int i5 = this.type;
        if (i5 != 0) {
            codedOutputStream.a(6, i5);
        }
        long j2 = this.sequence;
        if (j2 != 0) {
            codedOutputStream.a(7, j2);
        }
        if (!this.data.equals("")) {
            codedOutputStream.a(8, this.data);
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
                // Format accepts only 1 or 2. Other values are read and discarded, leaving the
                // field unchanged.
                int readInt32 = codedInputStream.g();
                if (readInt32 == 1 || readInt32 == 2) {
                    this.format = readInt32;
                }
            } else if (readTag == 24) {
                this.offset = codedInputStream.e();
            } else if (readTag == 32) {
                this.flags = codedInputStream.g();
            } else if (readTag == 40) {
                // Level accepts only 1 to 5, so a 0 or a 6 on the wire is ignored.
                int readInt322 = codedInputStream.g();
                if (readInt322 == 1 || readInt322 == 2 || readInt322 == 3 || readInt322 == 4 || readInt322 == 5) {
                    this.level = readInt322;
                }
            } else if (readTag == 48) {
                this.type = codedInputStream.g();
            } else if (readTag == 56) {
                this.sequence = codedInputStream.e();
            } else if (readTag != 66) {
                if (!h.b(codedInputStream, readTag)) {
                    break;
                }
            } else {
                this.data = codedInputStream.h();
            }
        }
        return this;
    }
}

package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Code defaults to 575 and timeMillis to 0; neither is written when default.
 */
public final class TimestampInfo extends f {
    public int code = 575;
    public long timeMillis = 0;

    public TimestampInfo() {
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
                this.code = codedInputStream.g();
            } else if (tag == 16) {
                // Read as 64-bit varint, so full long millisecond values survive.
                this.timeMillis = codedInputStream.e();
            } else if (!h.b(codedInputStream, tag)) {
                return this;
            }
        }
    }

    @Override // a.b.a.a.f
    protected int a() {
        int serializedSize = 0;
        int code = this.code;
        if (code != 575) {
            serializedSize += c.c(1, code);
        }
        long timeMillis = this.timeMillis;
        // A zero time is omitted, so it cannot be told apart from an unset one after parsing.
        if (timeMillis != 0) {
            return serializedSize + c.b(2, timeMillis);
        }
        return serializedSize;
    }

    @Override // a.b.a.a.f
    public void a(c codedOutputStream) throws b_2 {
        int code = this.code;
        if (code != 575) {
            codedOutputStream.a(1, code);
        }
        long timeMillis = this.timeMillis;
        if (timeMillis != 0) {
            codedOutputStream.a(2, timeMillis);
        }
    }
}

package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with an embedded TimeRecord at field 4. A null payload means the field is absent.
 */
public final class ReportRequest extends f {
    public int code = 272;
    public int type = 1;
    public String message = "";
    public TimeRecord payload = null;

    public ReportRequest() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 codedInputStream) {
        while (true) {
            int tag = codedInputStream.i();
            if (tag != 0) {
                if (tag == 8) {
                    this.code = codedInputStream.g();
                } else if (tag == 16) {
                    int type = codedInputStream.g();
                    // 忽略未知的枚举值
                    if (type == 1 || type == 2 || type == 3 || type == 4) {
                        this.type = type;
                    }
                } else if (tag == 26) {
                    this.message = codedInputStream.h();
                } else if (tag == 34) {
                    // A repeated occurrence of field 4 merges into the existing payload rather
                    // than replacing it.
                    if (this.payload == null) {
                        this.payload = new TimeRecord();
                    }
                    codedInputStream.a(this.payload);
                } else if (!h.b(codedInputStream, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        int code = this.code;
        if (code != 272) {
            size = 0 + c.c(1, code);
        }
        int type = this.type;
        if (type != 1) {
            size += c.c(2, type);
        }
        if (!this.message.equals("")) {
            size += c.b(3, this.message);
        }
        TimeRecord timeRecord = this.payload;
        // The size of a present payload includes the tag, the length prefix and the nested bytes.
        return timeRecord != null ? size + c.b(4, timeRecord) : size;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int code = this.code;
        if (code != 272) {
            codedOutputStream.a(1, code);
        }
        int type = this.type;
        if (type != 1) {
            codedOutputStream.a(2, type);
        }
        if (!this.message.equals("")) {
            codedOutputStream.a(3, this.message);
        }
        TimeRecord timeRecord = this.payload;
        // An all-default payload is still written, as an empty nested message, whenever it is
        // non-null.
        if (timeRecord != null) {
            codedOutputStream.a(4, timeRecord);
        }
    }
}

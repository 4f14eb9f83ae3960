package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with eight fields whose tags run from 8 (field 1) to 64 (field 8). Each field is written
 * only when it differs from its default: kind 18, priority 1, others zero, empty or false.
 */
public final class TransferRecord extends f {
    public int kind = 18;
    public int status = 0;
    public String title = "";
    public String summary = "";
    public long startTime = 0;
    public int priority = 1;
    public boolean flagged = false;
    public long endTime = 0;

    public TransferRecord() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 codedInputStream) {
        while (true) {
            int tag = codedInputStream.i();
            if (tag != 0) {
                if (tag == 8) {
                    this.kind = codedInputStream.g();
                } else if (tag == 16) {
                    this.status = codedInputStream.g();
                } else if (tag == 26) {
                    this.title = codedInputStream.h();
                } else if (tag == 34) {
                    this.summary = codedInputStream.h();
                } else if (tag == 40) {
                    this.startTime = codedInputStream.e();
                } else if (tag == 48) {
                    int priority = codedInputStream.g();
                    // 忽略未知的枚举值
                    if (priority == 1 || priority == 2 || priority == 3 || priority == 4 || priority == 5) {
                        this.priority = priority;
                    }
                } else if (tag == 56) {
                    this.flagged = codedInputStream.c();
                } else if (tag == 64) {
                    this.endTime = codedInputStream.e();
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
        int kind = this.kind;
        int size = 0;
        if (kind != 18) {
            size = 0 + c.c(1, kind);
        }
        int status = this.status;
        if (status != 0) {
            size += c.c(2, status);
        }
        if (!this.title.equals("")) {
            size += c.b(3, this.title);
        }
        if (!this.summary.equals("")) {
            size += c.b(4, this.summary);
        }
        long startTime = this.startTime;
        if (startTime != 0) {
            // The long overloads of c.b and a are used for the time fields. The int overload would
            // miscount or truncate them.
            size += c.b(5, startTime);
        }
        int priority = this.priority;
        if (priority != 1) {
            size += c.c(6, priority);
        }
        boolean flagged = this.flagged;
        if (flagged) {
            size += c.b(7, flagged);
        }
        long endTime = this.endTime;
        // A zero endTime is omitted, so 0 cannot be sent explicitly.
        return endTime != 0 ? size + c.b(8, endTime) : size;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int kind = this.kind;
        if (kind != 18) {
            codedOutputStream.a(1, kind);
        }
        int status = this.status;
        if (status != 0) {
            codedOutputStream.a(2, status);
        }
        if (!this.title.equals("")) {
            codedOutputStream.a(3, this.title);
        }
        if (!this.summary.equals("")) {
            codedOutputStream.a(4, this.summary);
        }
        long startTime = this.startTime;
        if (startTime != 0) {
            codedOutputStream.a(5, startTime);
        }
        int priority = this.priority;
        if (priority != 1) {
            codedOutputStream.a(6, priority);
        }
        boolean flagged = this.flagged;
        if (flagged) {
            codedOutputStream.a(7, flagged);
        }
        long endTime = this.endTime;
        if (endTime != 0) {
            codedOutputStream.a(8, endTime);
        }
    }
}

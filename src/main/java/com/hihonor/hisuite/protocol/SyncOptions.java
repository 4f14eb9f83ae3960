package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Generated protocol message with three varint fields. A field is written only when it differs
 * from its declared default, so the defaults here must match those on the peer.
 */
public final class SyncOptions extends f {
    public int batchSize = 572;
    public int maxRetries;
    public int mode;

    public SyncOptions() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 codedInputStream) {
        while (true) {
            int tag = codedInputStream.i();
            if (tag != 0) {
                // Tag 8 is field 1 as a varint (1 << 3 | 0), 16 is field 2 and 24 is field 3.
                if (tag == 8) {
                    this.batchSize = codedInputStream.g();
                } else if (tag == 16) {
                    this.maxRetries = codedInputStream.g();
                } else if (tag == 24) {
                    int mode = codedInputStream.g();
                    // 忽略未知的枚举值
                    if (mode == 0 || mode == 1 || mode == 2 || mode == 3 || mode == 4 || mode == 5) {
                        this.mode = mode;
                    }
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
        int batchSize = this.batchSize;
        // 572 is the default and is never written, so a peer that reads nothing for field 1 gets
        // 572 back.
        if (batchSize != 572) {
            size = 0 + c.c(1, batchSize);
        }
        int maxRetries = this.maxRetries;
        if (maxRetries != 0) {
            size += c.c(2, maxRetries);
        }
        int mode = this.mode;
        return mode != 0 ? size + c.c(3, mode) : size;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int batchSize = this.batchSize;
        if (batchSize != 572) {
            codedOutputStream.a(1, batchSize);
        }
        int maxRetries = this.maxRetries;
        if (maxRetries != 0) {
            codedOutputStream.a(2, maxRetries);
        }
        int mode = this.mode;
        if (mode != 0) {
            codedOutputStream.a(3, mode);
        }
    }
}

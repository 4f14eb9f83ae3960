package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.d;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with five optional fields. A field is written only when it differs from its initial
 * value, so a field at its default adds no bytes.
 */
public final class SyncRecord
        extends f {
    private static volatile SyncRecord[] emptyArrayCache;
    public int kind = 351;
    public long timestamp = -1L;
    public String label = "";
    public long sizeBytes = 0L;
    public long offset = 0L;

    public SyncRecord() {
        a_3 = -1;
    }

    // Shared empty array, created lazily under the library lock.
    public static SyncRecord[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (d.b) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new SyncRecord[0];
                }
            }
        }
        return emptyArrayCache;
    }

    @Override
    public f a(a_2 input) {
        // Reads tags until the input ends or a tag can't be skipped. A repeated field overwrites
        // the earlier value.
        while (true) {
            int tag = input.i();
            // Tag 0 marks the end of the input.
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                kind = input.g();
            } else if (tag == 16) {
                timestamp = input.e();
            } else if (tag == 26) {
                label = input.h();
            } else if (tag == 32) {
                sizeBytes = input.e();
            } else if (tag == 40) {
                offset = input.e();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        int kind = this.kind;
        // Omitting the default keeps a() and a(c) consistent. Both methods must skip exactly the
        // same fields, or the computed size won't match the bytes written.
        if (kind != 351) {
            size = 0 + c.c(1, kind);
        }
        long timestamp = this.timestamp;
        if (timestamp != -1) {
            size += c.b(2, timestamp);
        }
        if (!this.label.equals("")) {
            size += c.b(3, this.label);
        }
        long sizeBytes = this.sizeBytes;
        if (sizeBytes != 0) {
            size += c.b(4, sizeBytes);
        }
        long offset = this.offset;
        return offset != 0 ? size + c.b(5, offset) : size;
    }

    @Override
    public void a(c output)
            throws b_2 {
        int kind = this.kind;
        if (kind != 351) {
            output.a(1, kind);
        }
        long timestamp = this.timestamp;
        if (timestamp != -1) {
            output.a(2, timestamp);
        }
        if (!this.label.equals("")) {
            output.a(3, this.label);
        }
        long sizeBytes = this.sizeBytes;
        if (sizeBytes != 0) {
            output.a(4, sizeBytes);
        }
        long offset = this.offset;
        if (offset != 0) {
            output.a(5, offset);
        }
    }
}

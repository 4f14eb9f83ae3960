package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.d;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Record with sixteen fields. Field numbers follow the write order, not the declaration order:
 * kind is 1, timestamp 2, title 3 and so on, up to description at 16.
 */
public final class RecordMessage extends f {
    private static volatile RecordMessage[] emptyCache;
    public boolean active = false;
    public int kind = 501;
    public long startTime = 0;
    public long endTime = 0;
    public String host = "";
    public String path = "";
    public boolean enabled = false;
    public int priority = 0;
    public int status = 0;
    public long size = 0;
    public int version = 1;
    public String title = "";
    public String summary = "";
    public long timestamp = 0;
    public String label = "";
    public String description = "";

    public RecordMessage() {
        this.a_3 = -1;
    }

    /**
     * Shares one zero-length array between callers, created lazily with double-checked locking on
     * d.b. The field is volatile, so other threads see the array fully published.
     */
    public static RecordMessage[] emptyArray() {
        if (emptyCache == null) {
            synchronized (d.b) {
                if (emptyCache == null) {
                    emptyCache = new RecordMessage[0];
                }
            }
        }
        return emptyCache;
    }

    @Override
    protected int a() {
        int serializedSize = 0;
        int i = this.kind;
        if (i != 501) {
            serializedSize = 0 + c.c(1, i);
        }
        long j = this.timestamp;
        if (j != 0) {
            serializedSize += c.b(2, j);
        }
        // Only non-empty strings are counted. A null string field would throw here rather than
        // being skipped.
        if (!this.title.equals("")) {
            serializedSize += c.b(3, this.title);
        }
        if (!this.summary.equals("")) {
            serializedSize += c.b(4, this.summary);
        }
        long j2 = this.startTime;
        if (j2 != 0) {
            serializedSize += c.b(5, j2);
        }
        long j3 = this.endTime;
        if (j3 != 0) {
            serializedSize += c.b(6, j3);
        }
        if (!this.host.equals("")) {
            serializedSize += c.b(7, this.host);
        }
        if (!this.path.equals("")) {
            serializedSize += c.b(8, this.path);
        }
        boolean z = this.enabled;
        if (z) {
            serializedSize += c.b(9, z);
        }
        int i2 = this.priority;
        if (i2 != 0) {
            serializedSize += c.c(10, i2);
        }
        int i3 = this.status;
        if (i3 != 0) {
            serializedSize += c.c(11, i3);
        }
        long j4 = this.size;
        if (j4 != 0) {
            serializedSize += c.b(12, j4);
        }
        int i4 = this.version;
        if (i4 != 1) {
            serializedSize += c.c(13, i4);
        }
        boolean z2 = this.active;
        if (z2) {
            serializedSize += c.b(14, z2);
        }
        if (!this.label.equals("")) {
            serializedSize += c.b(15, this.label);
        }
        return !this.description.equals("") ? serializedSize + c.b(16, this.description) : serializedSize;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int i = this.kind;
        if (i != 501) {
            codedOutputStream.a(1, i);
        }
        long j = this.timestamp;
        if (j != 0) {
            codedOutputStream.a(2, j);
        }
        if (!this.title.equals("")) {
            codedOutputStream.a(3, this.title);
        }
        if (!this.summary.equals("")) {
            codedOutputStream.a(4, this.summary);
        }
        long j2 = this.startTime;
        if (j2 != 0) {
            codedOutputStream.a(5, j2);
        }
        long j3 = this.endTime;
        if (j3 != 0) {
            codedOutputStream.a(6, j3);
        }
        if (!this.host.equals("")) {
            codedOutputStream.a(7, this.host);
        }
        if (!this.path.equals("")) {
            codedOutputStream.a(8, this.path);
        }
        boolean z = this.enabled;
        if (z) {
            codedOutputStream.a(9, z);
        }
        int i2 = this.priority;
        if (i2 != 0) {
            codedOutputStream.a(10, i2);
        }
        int i3 = this.status;
        if (i3 != 0) {
            codedOutputStream.a(11, i3);
        }
        long j4 = this.size;
        if (j4 != 0) {
            codedOutputStream.a(12, j4);
        }
        int i4 = this.version;
        if (i4 != 1) {
            codedOutputStream.a(13, i4);
        }
        boolean z2 = this.active;
        if (z2) {
            codedOutputStream.a(14, z2);
        }
        if (!this.label.equals("")) {
            codedOutputStream.a(15, this.label);
        }
        if (!this.description.equals("")) {
            codedOutputStream.a(16, this.description);
        }
    }

    @Override
    public f a(a_2 codedInputStream) {
        // Each tag is the field number shifted left by 3, combined with the wire type. For
        // example, 26 = 3<<3|2 is the length-delimited field 3, and 130 = 16<<3|2 is field 16.
        while (true) {
            int readTag = codedInputStream.i();
            if (readTag == 0) {
                break;
            }
            switch (readTag) {
                case 8:
                    this.kind = codedInputStream.g();
                    break;
                case 16:
                    this.timestamp = codedInputStream.e();
                    break;
                case 26:
                    this.title = codedInputStream.h();
                    break;
                case 34:
                    this.summary = codedInputStream.h();
                    break;
                case 40:
                    this.startTime = codedInputStream.e();
                    break;
                case 48:
                    this.endTime = codedInputStream.e();
                    break;
                case 58:
                    this.host = codedInputStream.h();
                    break;
                case 66:
                    this.path = codedInputStream.h();
                    break;
                case 72:
                    this.enabled = codedInputStream.c();
                    break;
                case 80:
                    // Out-of-range priority values are read and then dropped, so the field keeps
                    // its previous value. Only 0, 1 and 2 are accepted.
                    int readInt32 = codedInputStream.g();
                    if (readInt32 == 0 || readInt32 == 1 || readInt32 == 2) {
                        this.priority = readInt32;
                        break;
                    } else {
                        break;
                    }
                case 88:
                    // Only status values 0 to 3 are accepted. Any other value is consumed and
                    // ignored.
                    int readInt322 = codedInputStream.g();
                    if (readInt322 == 0 || readInt322 == 1 || readInt322 == 2 || readInt322 == 3) {
                        this.status = readInt322;
                        break;
                    } else {
                        break;
                    }
                case 96:
                    this.size = codedInputStream.e();
                    break;
                case 104:
                    // Version accepts only 1 or 2. A 0 on the wire is discarded, leaving the
                    // default of 1.
                    int readInt323 = codedInputStream.g();
                    if (readInt323 == 1 || readInt323 == 2) {
                        this.version = readInt323;
                        break;
                    } else {
                        break;
                    }
                case 112:
                    this.active = codedInputStream.c();
                    break;
                case 122:
                    this.label = codedInputStream.h();
                    break;
                case 130:
                    this.description = codedInputStream.h();
                    break;
                default:
                    // An unknown tag is skipped by h.b. Parsing returns early when h.b reports
                    // that it cannot continue.
                    if (!h.b(codedInputStream, readTag)) {
                        return this;
                    }
                    break;
            }
        }
        return this;
    }
}

package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with varint fields 1 to 6 and int64 field 7 (timestamp); each field equal to its default
 * (421 for kind, 0 otherwise) is omitted.
 */
public final class MetricsRecord extends f {
    public int kind = 421;
    public int width = 0;
    public int height = 0;
    public int depth = 0;
    public int weight = 0;
    public int size = 0;
    public long timestamp = 0;

    public MetricsRecord() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int readTag = input.i();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 8) {
                this.kind = input.g();
            } else if (readTag == 16) {
                this.width = input.g();
            } else if (readTag != 24) {
                if (readTag != 32) {
                    if (readTag != 40) {
                        if (readTag != 48) {
                            if (readTag != 56) {
                                if (!h.b(input, readTag)) {
                                    return this;
                                }
                            } else {
                                // Timestamp is read as a 64-bit varint, unlike the 32-bit reads of
                                // the other fields.
                                this.timestamp = input.e();
                            }
                        } else {
                            this.size = input.g();
                        }
                    } else {
                        this.weight = input.g();
                    }
                } else {
                    this.depth = input.g();
                }
            } else {
                this.height = input.g();
            }
        }
    }

    @Override
    protected int a() {
        int total = 0;
        int i = this.kind;
        if (i != 421) {
            total += c.c(1, i);
        }
        int width = this.width;
        if (width != 0) {
            total += c.c(2, width);
        }
        int height = this.height;
        if (height != 0) {
            total += c.c(3, height);
        }
        int depth = this.depth;
        if (depth != 0) {
            total += c.c(4, depth);
        }
        int weight = this.weight;
        if (weight != 0) {
            total += c.c(5, weight);
        }
        int size = this.size;
        if (size != 0) {
            total += c.c(6, size);
        }
        long timestamp = this.timestamp;
        // The int64 size call is used for timestamp; the checks must match the writer so the size
        // equals the output.
        return timestamp != 0 ? total + c.b(7, timestamp) : total;
    }

    @Override
    public void a(c output) throws b_2 {
        int i = this.kind;
        if (i != 421) {
            output.a(1, i);
        }
        int width = this.width;
        if (width != 0) {
            output.a(2, width);
        }
        int height = this.height;
        if (height != 0) {
            output.a(3, height);
        }
        int depth = this.depth;
        if (depth != 0) {
            output.a(4, depth);
        }
        int weight = this.weight;
        if (weight != 0) {
            output.a(5, weight);
        }
        int size = this.size;
        if (size != 0) {
            output.a(6, size);
        }
        long timestamp = this.timestamp;
        if (timestamp != 0) {
            output.a(7, timestamp);
        }
    }
}

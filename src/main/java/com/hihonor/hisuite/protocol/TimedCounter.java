package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with two fields: level (field 1, default 556) and timestamp (field 2, default 0). A
 * field equal to its default is neither counted nor written. A reader that finds the field absent
 * keeps the same default.
 */
public final class TimedCounter extends f
{
    public int level;
    public long timestamp;
    
    public TimedCounter() {
        this.level = 556;
        this.timestamp = 0L;
        this.a_3 = -1;
    }
    
    @Override
    public f a(final a_2 input) {
        while (true) {
            final int tag = input.i();
            switch (tag) {
                case 0: {
                    return this;
                }
                // Tag 8 is (1 << 3) | 0, so field 1 as a varint.
                case 8: {
                    this.level = input.g();
                    continue;
                }
                case 16: {
                    this.timestamp = input.e();
                    continue;
                }
                default: {
                    if (!h.b(input, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }
    
    @Override
    protected int a() {
        int size = 0;
        if (this.level != 556) {
            size += c.c(1, this.level);
        }
        if (this.timestamp != 0L) {
            size += c.b(2, this.timestamp);
        }
        return size;
    }
    
    @Override
    public void a(final c output) throws b_2 {
        if (this.level != 556) {
            output.a(1, this.level);
        }
        if (this.timestamp != 0L) {
            output.a(2, this.timestamp);
        }
    }
}

package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with kind (field 1, default 417) and stamp (field 2, a long, default 0). A field at its
 * default is omitted from both the size and the output.
 */
public final class StampedKind extends f
{
    public int kind;
    public long stamp;
    
    public StampedKind() {
        this.kind = 417;
        this.stamp = 0L;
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
                case 8: {
                    this.kind = input.g();
                    continue;
                }
                case 16: {
                    this.stamp = input.e();
                    continue;
                }
                // There is no continue here. When h.b returns true, control leaves the switch and
                // the while loop fetches the next tag, so the result is the same as in the other
                // cases.
                default: {

                    if (!h.b(input, tag)) {
                        return this;
                    }
                }
            }
        }
    }
    
    @Override
    protected int a() {
        int size = 0;
        if (this.kind != 417) {
            size += c.c(1, this.kind);
        }
        if (this.stamp != 0L) {
            size += c.b(2, this.stamp);
        }
        return size;
    }
    
    @Override
    public void a(final c output) throws b_2 {
        if (this.kind != 417) {
            output.a(1, this.kind);
        }
        if (this.stamp != 0L) {
            output.a(2, this.stamp);
        }
    }
}

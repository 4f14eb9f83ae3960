package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with type (field 1, default 162) and priority (field 2, default 1). When read, priority
 * is limited to 1..5.
 */
public final class TypedPriority extends f
{
    public int type;
    public int priority;
    
    public TypedPriority() {
        this.type = 162;
        this.priority = 1;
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
                    this.type = input.g();
                    continue;
                }
                // An out-of-range value such as 0 or 7 is consumed from the input but ignored, so
                // priority keeps its previous value rather than being reset.
                case 16: {
                    final int mode = input.g();
                    // values outside 1..5 are ignored
                    switch (mode) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5: {
                            this.priority = mode;
                            continue;
                        }
                        default: {
                            continue;
                        }
                    }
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
        if (this.type != 162) {
            size += c.c(1, this.type);
        }
        if (this.priority != 1) {
            size += c.c(2, this.priority);
        }
        return size;
    }
    
    @Override
    public void a(final c output) throws b_2 {
        if (this.type != 162) {
            output.a(1, this.type);
        }
        if (this.priority != 1) {
            output.a(2, this.priority);
        }
    }
}

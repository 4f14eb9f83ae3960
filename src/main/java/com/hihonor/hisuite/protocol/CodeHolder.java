package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with a single int field 1 whose default is 469. When the value equals 469, nothing is
 * written and the size is 0.
 */
public final class CodeHolder extends f
{
    public int code;
    
    public CodeHolder() {
        this.code = 469;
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
                    this.code = input.g();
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
        if (this.code != 469) {
            size += c.c(1, this.code);
        }
        return size;
    }
    
    @Override
    public void a(final c output) throws b_2 {
        if (this.code != 469) {
            output.a(1, this.code);
        }
    }
}

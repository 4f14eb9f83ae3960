package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with a single int field 1 whose default is 257. When the value equals 257, the message
 * has size 0 and writes no bytes.
 */
public final class ValueCode extends f
{
    public int value;
    
    public ValueCode() {
        this.value = 257;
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
                    this.value = input.g();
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
        if (this.value != 257) {
            size += c.c(1, this.value);
        }
        return size;
    }
    
    @Override
    public void a(final c output) throws b_2 {
        if (this.value != 257) {
            output.a(1, this.value);
        }
    }
}

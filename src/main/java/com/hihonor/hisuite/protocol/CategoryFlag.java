package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with category (field 1, default 459) and a boolean enabled (field 2, default false).
 * Only a true value is written.
 */
public final class CategoryFlag extends f
{
    public int category;
    public boolean enabled;
    
    public CategoryFlag() {
        this.category = 459;
        this.enabled = false;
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
                    this.category = input.g();
                    continue;
                }
                // Tag 16 is field 2 as a varint, read as a boolean.
                case 16: {
                    this.enabled = input.c();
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
        if (this.category != 459) {
            size += c.c(1, this.category);
        }
        if (this.enabled) {
            size += c.b(2, this.enabled);
        }
        return size;
    }
    
    @Override
    public void a(final c output) throws b_2 {
        if (this.category != 459) {
            output.a(1, this.category);
        }
        if (this.enabled) {
            output.a(2, this.enabled);
        }
    }
}

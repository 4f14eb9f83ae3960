package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with kind (field 1, default 560), name and label (fields 2 and 3, strings, default
 * empty) and count (field 4, default 0).
 */
public final class NamedLabel extends f
{
    public int kind;
    public String name;
    public String label;
    public int count;
    
    public NamedLabel() {
        this.kind = 560;
        this.name = "";
        this.label = "";
        this.count = 0;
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
                // Tags 18 and 26 are length-delimited fields 2 and 3. A later occurrence of the
                // same tag replaces the earlier string.
                case 18: {
                    this.name = input.h();
                    continue;
                }
                case 26: {
                    this.label = input.h();
                    continue;
                }
                case 32: {
                    this.count = input.g();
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
        if (this.kind != 560) {
            size += c.c(1, this.kind);
        }
        if (!this.name.equals("")) {
            size += c.b(2, this.name);
        }
        if (!this.label.equals("")) {
            size += c.b(3, this.label);
        }
        if (this.count != 0) {
            size += c.c(4, this.count);
        }
        return size;
    }
    
    @Override
    public void a(final c output) throws b_2 {
        if (this.kind != 560) {
            output.a(1, this.kind);
        }
        if (!this.name.equals("")) {
            output.a(2, this.name);
        }
        if (!this.label.equals("")) {
            output.a(3, this.label);
        }
        if (this.count != 0) {
            output.a(4, this.count);
        }
    }
}

package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with type (field 1, default 25), priority (field 2, default 1, kept within 1..5), title
 * (field 3) and an optional nested CodeMessage (field 4, null when absent).
 */
public final class TypedDetail extends f
{
    public int type;
    public int priority;
    public String title;
    public CodeMessage detail;
    
    public TypedDetail() {
        this.type = 25;
        this.priority = 1;
        this.title = "";
        this.detail = null;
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
                case 16: {
                    final int value = input.g();
                    // values outside 1..5 are ignored
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5: {
                            this.priority = value;
                            continue;
                        }
                        default: {
                            continue;
                        }
                    }
                }
                case 26: {
                    this.title = input.h();
                    continue;
                }
                // A repeated field 4 is read into the same existing object instead of a fresh one.
                // Data from a later occurrence is therefore merged over the earlier data.
                case 34: {
                    if (this.detail == null) {
                        this.detail = new CodeMessage();
                    }
                    input.a(this.detail);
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
        if (this.type != 25) {
            size += c.c(1, this.type);
        }
        if (this.priority != 1) {
            size += c.c(2, this.priority);
        }
        if (!this.title.equals("")) {
            size += c.b(3, this.title);
        }
        if (this.detail != null) {
            size += c.b(4, this.detail);
        }
        return size;
    }
    
    @Override
    public void a(final c output) throws b_2 {
        if (this.type != 25) {
            output.a(1, this.type);
        }
        if (this.priority != 1) {
            output.a(2, this.priority);
        }
        if (!this.title.equals("")) {
            output.a(3, this.title);
        }
        if (this.detail != null) {
            output.a(4, this.detail);
        }
    }
}

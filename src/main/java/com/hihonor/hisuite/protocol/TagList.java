package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with tag (field 1, default 57) and a repeated string field 2. The field starts as the
 * shared empty array h.c, not null.
 */
public final class TagList extends f
{
    public int tag;
    public String[] names;
    
    public TagList() {
        this.tag = 57;
        this.names = h.c;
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
                    this.tag = input.g();
                    continue;
                }
                // h.a counts consecutive tag-18 strings. Each string except the last is followed
                // by input.i() to consume the next repeated tag. Values are appended after the
                // existing names.
                case 18: {
                    final int j = h.a(input, 18);
                    final int i = (this.names == null) ? 0 : this.names.length;
                    final String[] newArray = new String[i + j];
                    if (i != 0) {
                        System.arraycopy(this.names, 0, newArray, 0, i);
                    }
                    int k = i;
                    for (; k < newArray.length - 1; ++k) {
                        newArray[k] = input.h();
                        input.i();
                    }
                    newArray[k] = input.h();
                    this.names = newArray;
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
        if (this.tag != 57) {
            size += c.c(1, this.tag);
        }
        if (this.names != null && this.names.length > 0) {
            int dataSize = 0;
            int dataCount = 0;
            for (int i = 0; i < this.names.length; ++i) {
                final String element = this.names[i];
                if (element != null) {
                    ++dataCount;
                    dataSize += c.a(element);
                }
            }
            size += dataSize;
            size += 1 * dataCount;
        }
        return size;
    }
    
    @Override
    public void a(final c output) throws b_2 {
        if (this.tag != 57) {
            output.a(1, this.tag);
        }
        if (this.names != null && this.names.length > 0) {
            for (int i = 0; i < this.names.length; ++i) {
                final String element = this.names[i];
                if (element != null) {
                    output.a(2, element);
                }
            }
        }
    }
}

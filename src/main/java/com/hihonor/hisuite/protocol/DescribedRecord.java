package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.d;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Seven-field message. Defaults: kind 249, priority -1, description and path empty, status 0, size
 * 0 (a long), mode 0. A field equal to its default is never written.
 */
public final class DescribedRecord extends f
{
    private static volatile DescribedRecord[] cache;
    public int kind;
    public int priority;
    public String description;
    public int status;
    public String path;
    public long size;
    public int mode;
    
    public DescribedRecord() {
        this.kind = 249;
        this.priority = -1;
        this.description = "";
        this.status = 0;
        this.path = "";
        this.size = 0L;
        this.mode = 0;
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
                // Unlike TypedDetail, any priority value is accepted here, including values
                // outside 1..5.
                case 16: {
                    this.priority = input.g();
                    continue;
                }
                case 26: {
                    this.description = input.h();
                    continue;
                }
                case 32: {
                    this.status = input.g();
                    continue;
                }
                case 42: {
                    this.path = input.h();
                    continue;
                }
                case 48: {
                    this.size = input.e();
                    continue;
                }
                case 56: {
                    this.mode = input.g();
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
    
    // shared empty array, created lazily on first use
    public static DescribedRecord[] emptyArray() {
        // Double-checked lazy creation. The volatile field together with the lock on d.b means
        // every caller gets the same zero-length array once it has been set.
        if (DescribedRecord.cache == null) {
            synchronized (d.b) {
                if (DescribedRecord.cache == null) {
                    DescribedRecord.cache = new DescribedRecord[0];
                }
            }
        }
        return DescribedRecord.cache;
    }
    
    @Override
    protected int a() {
        int size = 0;
        if (this.kind != 249) {
            size += c.c(1, this.kind);
        }
        if (this.priority != -1) {
            size += c.c(2, this.priority);
        }
        if (!this.description.equals("")) {
            size += c.b(3, this.description);
        }
        if (this.status != 0) {
            size += c.c(4, this.status);
        }
        if (!this.path.equals("")) {
            size += c.b(5, this.path);
        }
        if (this.size != 0L) {
            size += c.b(6, this.size);
        }
        if (this.mode != 0) {
            size += c.c(7, this.mode);
        }
        return size;
    }
    
    @Override
    public void a(final c output) throws b_2 {
        if (this.kind != 249) {
            output.a(1, this.kind);
        }
        if (this.priority != -1) {
            output.a(2, this.priority);
        }
        if (!this.description.equals("")) {
            output.a(3, this.description);
        }
        if (this.status != 0) {
            output.a(4, this.status);
        }
        if (!this.path.equals("")) {
            output.a(5, this.path);
        }
        if (this.size != 0L) {
            output.a(6, this.size);
        }
        if (this.mode != 0) {
            output.a(7, this.mode);
        }
    }
}

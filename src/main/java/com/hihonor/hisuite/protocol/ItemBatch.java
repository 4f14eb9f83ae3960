package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with flags (field 1, default 408), a repeated nested field 2 of SyncTaskDetail and total
 * (field 3, default 0). It starts with the shared empty array, not null.
 */
public final class ItemBatch extends f
{
    public int flags;
    public SyncTaskDetail[] items;
    public long total;
    
    public ItemBatch() {
        this.flags = 408;
        this.items = SyncTaskDetail.emptyArray();
        this.total = 0L;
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
                    this.flags = input.g();
                    continue;
                }
                // h.a gives the run length of consecutive tag-18 entries. A new element is created
                // for each entry and filled from the input. input.i() between elements consumes
                // the next repeated tag, and the last element is read without it. Entries are
                // appended to the existing items.
                case 18: {
                    final int j = h.a(input, 18);
                    final int i = (this.items == null) ? 0 : this.items.length;
                    final SyncTaskDetail[] newArray = new SyncTaskDetail[i + j];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    int k = i;
                    for (; k < newArray.length - 1; ++k) {
                        newArray[k] = new SyncTaskDetail();
                        input.a(newArray[k]);
                        input.i();
                    }
                    newArray[k] = new SyncTaskDetail();
                    input.a(newArray[k]);
                    this.items = newArray;
                    continue;
                }
                case 24: {
                    this.total = input.e();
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
        if (this.flags != 408) {
            size += c.c(1, this.flags);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; ++i) {
                final SyncTaskDetail element = this.items[i];
                if (element != null) {
                    size += c.b(2, element);
                }
            }
        }
        if (this.total != 0L) {
            size += c.b(3, this.total);
        }
        return size;
    }
    
    @Override
    public void a(final c output) throws b_2 {
        if (this.flags != 408) {
            output.a(1, this.flags);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; ++i) {
                final SyncTaskDetail element = this.items[i];
                if (element != null) {
                    output.a(2, element);
                }
            }
        }
        if (this.total != 0L) {
            output.a(3, this.total);
        }
    }
}

package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with an id, a rank of 1 or 2, repeated TimeSample items and a scope of 1 to 5.
 */
public final class BatchRequest2 extends f {
    public int batchId = 522;
    public int rank = 1;
    public TimeSample[] items = TimeSample.emptyArray();
    public int scope = 1;

    public BatchRequest2() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 reader) {
        while (true) {
            int tag = reader.i();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.batchId = reader.g();
                    break;
                case 16:
                    int val = reader.g();
                    // A rank outside 1 or 2 is ignored and the previous value is kept.
                    switch (val) {
                        case 1:
                        case 2:
                            this.rank = val;
                            break;
                    }
                    break;
                case 26:
                    // Counts the run of consecutive field-3 items so the array grows once per run.
                    // The items are appended after any existing ones.
                    int length = h.a(reader, 26);
                    TimeSample[] newItems = new TimeSample[((this.items == null ? 0 : this.items.length) + length)];
                    if (this.items != null) {
                        System.arraycopy(this.items, 0, newItems, 0, this.items.length);
                    }
                    int i = this.items == null ? 0 : this.items.length;
                    // A fresh TimeSample is parsed for each item, and the tag between items is
                    // consumed. The last item is read after the loop, so the following tag is left
                    // for the outer switch.
                    while (i < newItems.length - 1) {
                        newItems[i] = new TimeSample();
                        reader.a(newItems[i]);
                        reader.i();
                        i++;
                    }
                    newItems[i] = new TimeSample();
                    reader.a(newItems[i]);
                    this.items = newItems;
                    break;
                case 32:
                    int val2 = reader.g();
                    switch (val2) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            this.scope = val2;
                            break;
                    }
                    break;
                default:
                    if (h.b(reader, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.batchId != 522) {
            size = 0 + c.c(1, this.batchId);
        }
        if (this.rank != 1) {
            size += c.c(2, this.rank);
        }
        // Each non-null item adds its tag, length prefix and body. Null slots are skipped here and
        // when writing.
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                TimeSample element = this.items[i];
                if (element != null) {
                    size += c.b(3, element);
                }
            }
        }
        if (this.scope != 1) {
            return size + c.c(4, this.scope);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.batchId != 522) {
            output.a(1, this.batchId);
        }
        if (this.rank != 1) {
            output.a(2, this.rank);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                TimeSample element = this.items[i];
                if (element != null) {
                    output.a(3, element);
                }
            }
        }
        if (this.scope != 1) {
            output.a(4, this.scope);
        }
    }
}

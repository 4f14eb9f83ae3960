package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.d;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Task message with scalars, repeated string tags, a label and repeated items; defaults are 412
 * for flags and zero or empty for the rest, and defaults are never written.
 */
public final class SyncTaskDetail extends f {
    private static volatile SyncTaskDetail[] _emptyArray;
    public int count;
    public long endTime;
    public int flags;
    public TaskRecord2[] items;
    public String label;
    public int priority;
    public long startTime;
    public String[] tags;

    public SyncTaskDetail() {
        this.flags = 412;
        this.startTime = 0;
        this.endTime = 0;
        this.count = 0;
        this.tags = h.c;
        this.label = "";
        this.priority = 0;
        this.items = TaskRecord2.emptyArray();
        this.a_3 = -1;
    }

    /**
     * Shared zero-length array, created once under a lock with a double check so concurrent
     * callers see one instance.
     */
    public static SyncTaskDetail[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.b) {
                if (_emptyArray == null) {
                    _emptyArray = new SyncTaskDetail[0];
                }
            }
        }
        return _emptyArray;
    }

    @Override
    protected int a() {
        // i5 is the item index used further down.
        int i = 0;
        int i5 = 0;
        if (this.flags != 412) {
            i = c.c(1, this.flags) + 0;
        }
        if (this.startTime != 0) {
            i += c.b(2, this.startTime);
        }
        if (this.endTime != 0) {
            i += c.b(3, this.endTime);
        }
        if (this.count != 0) {
            i += c.c(4, this.count);
        }
        // Each non-null tag costs its encoded string size plus one tag byte (field 5, wire type 2
        // fits in one byte); null strings are skipped, as in the writer.
        if (this.tags != null && this.tags.length > 0) {
            int i2 = 0;
            int i3 = i;
            int i4 = 0;
            for (int i6 = 0; i6 < this.tags.length; i6++) {
                String str = this.tags[i6];
                if (str != null) {
                    i4++;
                    i2 += c.a(str);
                }
            }
            // one tag byte per non-null string
            i = i3 + i2 + (i4 * 1);
        }
        // label must not be null here or in the writer, since equals is called on it; an empty
        // label is not written.
        if (!this.label.equals("")) {
            i += c.b(6, this.label);
        }
        if (this.priority != 0) {
            i += c.c(7, this.priority);
        }
        if (this.items != null && this.items.length > 0) {
            while (true) {
                int i7 = i5;
                if (i7 >= this.items.length) {
                    break;
                }
                TaskRecord2 taskRecord2 = this.items[i7];
                if (taskRecord2 != null) {
                    i += c.b(8, taskRecord2);
                }
                i5 = i7 + 1;
            }
        }
        return i;
    }

    @Override
    public f a(a_2 codedInputStream) {
        while (true) {
            int i = codedInputStream.i();
            switch (i) {
                case 0:
                    return this;
                case 8:
                    this.flags = codedInputStream.g();
                    break;
                case 16:
                    // Fields 2 and 3 are read as 64-bit values; a value of 0 is never written
                    // back.
                    this.startTime = codedInputStream.e();
                    break;
                case 24:
                    this.endTime = codedInputStream.e();
                    break;
                case 32:
                    this.count = codedInputStream.g();
                    break;
                case 42:
                    // Counts consecutive tag-42 strings and appends them after any tags already
                    // read.
                    int a2 = h.a(codedInputStream, 42);
                    String[] strArr = this.tags;
                    int length = strArr == null ? 0 : strArr.length;
                    String[] strArr2 = new String[(length + a2)];
                    if (length != 0) {
                        System.arraycopy(this.tags, 0, strArr2, 0, length);
                    }
                    while (length < strArr2.length - 1) {
                        strArr2[length] = codedInputStream.h();
                        // Consumes the tag between strings; the last string leaves the next tag
                        // for the loop.
                        codedInputStream.i();
                        length++;
                    }
                    strArr2[length] = codedInputStream.h();
                    this.tags = strArr2;
                    break;
                case 50:
                    this.label = codedInputStream.h();
                    break;
                case 56:
                    this.priority = codedInputStream.g();
                    break;
                case 66:
                    // Same growth for items: existing items stay first, the new run of tag-66
                    // items follows.
                    int a3 = h.a(codedInputStream, 66);
                    TaskRecord2[] taskRecord2Arr = this.items;
                    int length2 = taskRecord2Arr == null ? 0 : taskRecord2Arr.length;
                    TaskRecord2[] taskRecord2Arr2 = new TaskRecord2[(length2 + a3)];
                    if (length2 != 0) {
                        System.arraycopy(this.items, 0, taskRecord2Arr2, 0, length2);
                    }
                    while (length2 < taskRecord2Arr2.length - 1) {
                        taskRecord2Arr2[length2] = new TaskRecord2();
                        codedInputStream.a(taskRecord2Arr2[length2]);
                        codedInputStream.i();
                        length2++;
                    }
                    taskRecord2Arr2[length2] = new TaskRecord2();
                    codedInputStream.a(taskRecord2Arr2[length2]);
                    this.items = taskRecord2Arr2;
                    break;
                default:
                    // Unknown tags are skipped; if skipping fails, parsing stops and returns what
                    // was read.
                    if (h.b(codedInputStream, i)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        if (this.flags != 412) {
            codedOutputStream.a(1, this.flags);
        }
        if (this.startTime != 0) {
            codedOutputStream.a(2, this.startTime);
        }
        if (this.endTime != 0) {
            codedOutputStream.a(3, this.endTime);
        }
        if (this.count != 0) {
            codedOutputStream.a(4, this.count);
        }
        // Order of fields here must match the size computed in a().
        if (this.tags != null && this.tags.length > 0) {
            for (int i = 0; i < this.tags.length; i++) {
                String str = this.tags[i];
                if (str != null) {
                    codedOutputStream.a(5, str);
                }
            }
        }
        if (!this.label.equals("")) {
            codedOutputStream.a(6, this.label);
        }
        if (this.priority != 0) {
            codedOutputStream.a(7, this.priority);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i2 = 0; i2 < this.items.length; i2++) {
                TaskRecord2 taskRecord2 = this.items[i2];
                if (taskRecord2 != null) {
                    codedOutputStream.a(8, taskRecord2);
                }
            }
        }
    }
}

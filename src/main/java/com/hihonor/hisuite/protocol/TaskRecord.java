package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Five-field message; timestamps are a repeated 64-bit varint field (field 5).
 */
public final class TaskRecord extends f {
    public int priority = 407;
    public int mode = 1;
    public int offset = 0;
    public int length = 0;
    public long[] timestamps = h.b;

    public TaskRecord() {
        this.a_3 = -1;
    }

    @Override // a.b.a.a.f
    public f a(a_2 codedInputStream) {
        while (true) {
            int tag = codedInputStream.i();
            if (tag != 0) {
                if (tag == 8) {
                    this.priority = codedInputStream.g();
                } else if (tag == 16) {
                    int value = codedInputStream.g();
                    // Only modes 1 to 5 are taken; other numbers keep the previous mode.
                    if (value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                        this.mode = value;
                    }
                } else if (tag == 24) {
                    this.offset = codedInputStream.g();
                } else if (tag == 32) {
                    this.length = codedInputStream.g();
                } else if (tag == 40) {
                    // Counts consecutive tag-40 entries so the array grows once; each later
                    // element costs one extra tag read inside the loop.
                    int count = h.a(codedInputStream, 40);
                    long[] oldTimestamps = this.timestamps;
                    int index = oldTimestamps == null ? 0 : oldTimestamps.length;
                    long[] newTimestamps = new long[(count + index)];
                    if (index != 0) {
                        System.arraycopy(oldTimestamps, 0, newTimestamps, 0, index);
                    }
                    while (true) {
                        int newLength = newTimestamps.length;
                        if (index < newLength - 1) {
                            newTimestamps[index] = codedInputStream.e();
                            codedInputStream.i();
                            index++;
                        } else {
                            newTimestamps[index] = codedInputStream.e();
                            this.timestamps = newTimestamps;
                            break;
                        }
                    }
                } else if (tag == 42) {
                    // packed encoding: count the values first, then read them
                    int limit = codedInputStream.c(codedInputStream.g());
                    int position = codedInputStream.b();
                    int count = 0;
                    while (codedInputStream.a() > 0) {
                        codedInputStream.e();
                        count++;
                    }
                    codedInputStream.e(position);
                    long[] oldTimestamps = this.timestamps;
                    int index = oldTimestamps == null ? 0 : oldTimestamps.length;
                    // New values are appended after timestamps already read, whether they came
                    // packed or not.
                    long[] newTimestamps = new long[(index + count)];
                    if (index != 0) {
                        System.arraycopy(oldTimestamps, 0, newTimestamps, 0, index);
                    }
                    while (index < newTimestamps.length) {
                        newTimestamps[index] = codedInputStream.e();
                        index++;
                    }
                    this.timestamps = newTimestamps;
                    codedInputStream.b(limit);
                } else if (!h.b(codedInputStream, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    @Override // a.b.a.a.f
    protected int a() {
        int serializedSize = 0;
        int priority = this.priority;
        if (priority != 407) {
            serializedSize += c.c(1, priority);
        }
        int mode = this.mode;
        if (mode != 1) {
            serializedSize += c.c(2, mode);
        }
        int offset = this.offset;
        if (offset != 0) {
            serializedSize += c.c(3, offset);
        }
        int length = this.length;
        if (length != 0) {
            serializedSize += c.c(4, length);
        }
        long[] timestampsArray = this.timestamps;
        if (timestampsArray == null || timestampsArray.length <= 0) {
            return serializedSize;
        }
        int index = 0;
        int dataSize = 0;
        while (true) {
            long[] currentTimestamps = this.timestamps;
            if (index >= currentTimestamps.length) {
                // One tag byte per timestamp plus each varint length. Example: {5, 1000} gives 1+2
                // data bytes plus 2 tag bytes, 5.
                return serializedSize + dataSize + (currentTimestamps.length * 1);
            }
            dataSize += c.b(currentTimestamps[index]);
            index++;
        }
    }

    @Override // a.b.a.a.f
    public void a(c codedOutputStream) throws b_2 {
        int priority = this.priority;
        if (priority != 407) {
            codedOutputStream.a(1, priority);
        }
        int mode = this.mode;
        if (mode != 1) {
            codedOutputStream.a(2, mode);
        }
        int offset = this.offset;
        if (offset != 0) {
            codedOutputStream.a(3, offset);
        }
        int length = this.length;
        if (length != 0) {
            codedOutputStream.a(4, length);
        }
        long[] timestampsArray = this.timestamps;
        if (timestampsArray != null && timestampsArray.length > 0) {
            int index = 0;
            while (true) {
                long[] currentTimestamps = this.timestamps;
                if (index < currentTimestamps.length) {
                    codedOutputStream.a(5, currentTimestamps[index]);
                    index++;
                } else {
                    return;
                }
            }
        }
    }
}

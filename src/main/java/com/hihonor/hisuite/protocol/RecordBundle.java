package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Holds a code, a mode from 1 to 4, repeated labels, repeated ints in unpacked or packed form, and
 * two repeated message lists.
 */
public final class RecordBundle extends f {
    public int code;
    public int mode;
    public String[] labels;
    public int[] values;
    public DeviceRecord[] records;
    public SyncRecord[] blocks;

    public RecordBundle() {
        code = 375;
        mode = 1;
        labels = h.c;
        values = h.a;
        records = DeviceRecord.defaultInstances();
        blocks = SyncRecord.emptyArray();
        a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                code = input.g();
            } else if (tag == 16) {
                int value = input.g();
                // Mode values outside 1 to 4 are ignored.
                if (value == 1 || value == 2 || value == 3 || value == 4) {
                    mode = value;
                }
            } else if (tag == 26) {
                // Labels are appended after any labels already read. Only the last string read
                // leaves the next tag for the outer loop.
                int length = h.a(input, 26);
                int currentLength = labels == null ? 0 : labels.length;
                String[] updated = new String[currentLength + length];
                if (currentLength != 0) {
                    System.arraycopy(labels, 0, updated, 0, currentLength);
                }
                int index;
                for (index = currentLength; index < updated.length - 1; ++index) {
                    updated[index] = input.h();
                    input.i();
                }
                updated[index] = input.h();
                labels = updated;
            } else if (tag == 32) {
                // Unpacked field 4 uses one varint per tag. Its values are appended to whatever a
                // packed run already added.
                int length = h.a(input, 32);
                int currentLength = values == null ? 0 : values.length;
                int[] updated = new int[currentLength + length];
                if (currentLength != 0) {
                    System.arraycopy(values, 0, updated, 0, currentLength);
                }
                int index;
                for (index = currentLength; index < updated.length - 1; ++index) {
                    updated[index] = input.g();
                    input.i();
                }
                updated[index] = input.g();
                values = updated;
            } else if (tag == 34) {
                // packed form of field 4: count the values first, then rewind and read them
                int limit = input.c(input.g());
                int count = 0;
                int start = input.b();
                while (input.a() > 0) {
                    input.g();
                    count += 1;
                }
                // This rewinds to the payload start, so the counted varints are read a second time
                // into the array.
                input.e(start);
                int currentLength = values == null ? 0 : values.length;
                int[] updated = new int[currentLength + count];
                if (currentLength != 0) {
                    System.arraycopy(values, 0, updated, 0, currentLength);
                }
                int index;
                // Unlike the unpacked loops, every slot is filled here, and no tags are consumed
                // because packed data has none.
                for (index = currentLength; index < updated.length; ++index) {
                    updated[index] = input.g();
                }
                values = updated;
                input.b(limit);
            } else if (tag == 42) {
                // DeviceRecord and SyncRecord runs grow their arrays the same way. Existing
                // elements are kept and new ones are appended.
                int length = h.a(input, 42);
                int currentLength = records == null ? 0 : records.length;
                DeviceRecord[] updated = new DeviceRecord[currentLength + length];
                if (currentLength != 0) {
                    System.arraycopy(records, 0, updated, 0, currentLength);
                }
                int index;
                for (index = currentLength; index < updated.length - 1; ++index) {
                    DeviceRecord entry = new DeviceRecord();
                    updated[index] = entry;
                    input.a(entry);
                    input.i();
                }
                DeviceRecord tail = new DeviceRecord();
                updated[index] = tail;
                input.a(tail);
                records = updated;
            } else if (tag == 50) {
                int length = h.a(input, 50);
                int currentLength = blocks == null ? 0 : blocks.length;
                SyncRecord[] updated = new SyncRecord[currentLength + length];
                if (currentLength != 0) {
                    System.arraycopy(blocks, 0, updated, 0, currentLength);
                }
                int index;
                for (index = currentLength; index < updated.length - 1; ++index) {
                    SyncRecord entry = new SyncRecord();
                    updated[index] = entry;
                    input.a(entry);
                    input.i();
                }
                SyncRecord tail = new SyncRecord();
                updated[index] = tail;
                input.a(tail);
                blocks = updated;
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (code != 375) {
            size += c.c(1, code);
        }
        if (mode != 1) {
            size += c.c(2, mode);
        }
        if (labels != null && labels.length > 0) {
            int total = 0;
            int count = 0;
            for (int index = 0; index < labels.length; ++index) {
                String label = labels[index];
                if (label != null) {
                    count += 1;
                    total += c.a(label);
                }
            }
            // There is one tag byte per non-null label.
            size += total + count * 1;
        }
        if (values != null && values.length > 0) {
            int total = 0;
            for (int index = 0; index < values.length; ++index) {
                total += c.c(values[index]);
            }
            // Values are written unpacked, so each value pays one tag byte plus its varint. For
            // example, [1, 300] gives 1 + 2 + 2 = 5.
            size += total + values.length * 1;
        }
        if (records != null && records.length > 0) {
            for (int index = 0; index < records.length; ++index) {
                DeviceRecord record = records[index];
                if (record != null) {
                    size += c.b(5, record);
                }
            }
        }
        if (blocks != null && blocks.length > 0) {
            for (int index = 0; index < blocks.length; ++index) {
                SyncRecord block = blocks[index];
                if (block != null) {
                    size += c.b(6, block);
                }
            }
        }
        return size;
    }

    @Override
    public void a(c output)
        throws b_2 {
        if (code != 375) {
            output.a(1, code);
        }
        if (mode != 1) {
            output.a(2, mode);
        }
        if (labels != null && labels.length > 0) {
            for (int index = 0; index < labels.length; ++index) {
                String label = labels[index];
                if (label != null) {
                    output.a(3, label);
                }
            }
        }
        if (values != null && values.length > 0) {
            for (int index = 0; index < values.length; ++index) {
                // Values are written unpacked as individual tag-32 varints, never as packed tag
                // 34.
                output.a(4, values[index]);
            }
        }
        if (records != null && records.length > 0) {
            for (int index = 0; index < records.length; ++index) {
                DeviceRecord record = records[index];
                if (record != null) {
                    output.a(5, record);
                }
            }
        }
        if (blocks != null && blocks.length > 0) {
            for (int index = 0; index < blocks.length; ++index) {
                SyncRecord block = blocks[index];
                if (block != null) {
                    output.a(6, block);
                }
            }
        }
    }
}

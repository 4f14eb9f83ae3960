/*
 * Reads and writes a protobuf nano message with two ints (code and mode), a repeated string field,
 * a repeated int field, and two repeated submessage fields of DeviceRecord and SyncRecord.
 * mergeFrom dispatches on each tag and appends to the arrays, so repeated runs accumulate, and it
 * decodes each submessage through that type's own mergeFrom. Field 4 is accepted both as one tag
 * per value and in packed form, but writeTo always emits one tag per value. computeSerializedSize
 * must total exactly what writeTo produces, since the base class allocates its buffer from that
 * total. That includes skipping null strings and null submessages and omitting code and mode at
 * their defaults.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class RecordBundle extends MessageNano {
    public int code;
    public int mode;
    public String[] labels;
    public int[] values;
    public DeviceRecord[] records;
    public SyncRecord[] blocks;

    public RecordBundle() {
        // 375 and 1 are the defaults that are left out on write; mode must stay within 1 to 4 to
        // survive a round trip through mergeFrom.
        code = 375;
        mode = 1;
        labels = WireFormatNano.EMPTY_STRING_ARRAY;
        values = WireFormatNano.EMPTY_INT_ARRAY;
        records = DeviceRecord.defaultInstances();
        blocks = SyncRecord.emptyArray();
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                code = input.readInt32();
            } else if (tag == 16) {
                int value = input.readInt32();
                // Only 1 through 4 are kept; any other value, such as 0 or 5, is consumed from the
                // stream but leaves mode as it was.
                if (value == 1 || value == 2 || value == 3 || value == 4) {
                    mode = value;
                }
            } else if (tag == 26) {
                // Tag 26 is field 3, length-delimited; the count covers this tag plus each
                // directly following tag 26, and the stream is left where it was.
                int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                int currentLength = labels == null ? 0 : labels.length;
                String[] updated = new String[currentLength + length];
                if (currentLength != 0) {
                    System.arraycopy(labels, 0, updated, 0, currentLength);
                }
                int index;
                for (index = currentLength; index < updated.length - 1; ++index) {
                    updated[index] = input.readString();
                    // Consumes the next counted tag 26, so the following readString starts at that
                    // string's length prefix.
                    input.readTag();
                }
                // The last string is read with no readTag after it, so the outer loop reads the
                // next field's tag itself.
                updated[index] = input.readString();
                labels = updated;
            } else if (tag == 32) {
                // Tag 32 is field 4 as single varints, the layout writeTo produces; for example,
                // values {7} followed by incoming values 8 and 9 yields {7, 8, 9}.
                int length = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                int currentLength = values == null ? 0 : values.length;
                int[] updated = new int[currentLength + length];
                if (currentLength != 0) {
                    System.arraycopy(values, 0, updated, 0, currentLength);
                }
                int index;
                for (index = currentLength; index < updated.length - 1; ++index) {
                    updated[index] = input.readInt32();
                    input.readTag();
                }
                updated[index] = input.readInt32();
                values = updated;
            } else if (tag == 34) {
                // packed form of field 4: count the values first, then rewind and read them
                int limit = input.pushLimit(input.readInt32());
                // pushLimit bounds reads to the length-prefixed payload and returns the enclosing
                // limit, which popLimit restores; for payload bytes 05 AC 02 the counting loop
                // reads 5, then 300, and stops with count 2.
                int count = 0;
                int start = input.getPosition();
                while (input.getBytesUntilLimit() > 0) {
                    input.readInt32();
                    count += 1;
                }
                input.rewindToPosition(start);
                int currentLength = values == null ? 0 : values.length;
                int[] updated = new int[currentLength + count];
                if (currentLength != 0) {
                    System.arraycopy(values, 0, updated, 0, currentLength);
                }
                int index;
                // Unlike the unpacked branches, every slot including the last is filled inside the
                // loop, because no tags sit between packed values.
                for (index = currentLength; index < updated.length; ++index) {
                    updated[index] = input.readInt32();
                }
                values = updated;
                input.popLimit(limit);
            } else if (tag == 42) {
                // Field 5 submessages: each DeviceRecord is created empty and filled by
                // readMessage, which reads the length prefix and parses within it.
                int length = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                int currentLength = records == null ? 0 : records.length;
                DeviceRecord[] updated = new DeviceRecord[currentLength + length];
                if (currentLength != 0) {
                    System.arraycopy(records, 0, updated, 0, currentLength);
                }
                int index;
                for (index = currentLength; index < updated.length - 1; ++index) {
                    DeviceRecord entry = new DeviceRecord();
                    updated[index] = entry;
                    input.readMessage(entry);
                    input.readTag();
                }
                DeviceRecord tail = new DeviceRecord();
                updated[index] = tail;
                input.readMessage(tail);
                records = updated;
            } else if (tag == 50) {
                // Field 6 follows the same pattern with SyncRecord, and its elements land after
                // any already in blocks.
                int length = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                int currentLength = blocks == null ? 0 : blocks.length;
                SyncRecord[] updated = new SyncRecord[currentLength + length];
                if (currentLength != 0) {
                    System.arraycopy(blocks, 0, updated, 0, currentLength);
                }
                int index;
                for (index = currentLength; index < updated.length - 1; ++index) {
                    SyncRecord entry = new SyncRecord();
                    updated[index] = entry;
                    input.readMessage(entry);
                    input.readTag();
                }
                SyncRecord tail = new SyncRecord();
                updated[index] = tail;
                input.readMessage(tail);
                blocks = updated;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (code != 375) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        if (mode != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, mode);
        }
        if (labels != null && labels.length > 0) {
            int total = 0;
            int count = 0;
            for (int index = 0; index < labels.length; ++index) {
                String label = labels[index];
                if (label != null) {
                    count += 1;
                    total += CodedOutputByteBufferNano.computeStringSizeNoTag(label);
                }
            }
            // Every field-3 tag fits in one byte (26 < 128), so each non-null label adds 1; for
            // example, {"ab", null} gives 3 bytes for length plus text and 1 tag byte, 4 in total.
            size += total + count * 1;
        }
        if (values != null && values.length > 0) {
            int total = 0;
            for (int index = 0; index < values.length; ++index) {
                total += CodedOutputByteBufferNano.computeInt32SizeNoTag(values[index]);
            }
            // values has no null slots, so every entry costs one tag byte; for example, {5, 300}
            // gives 1 + 2 value bytes plus 2 tag bytes, 5 in all, matching the one-tag-per-value
            // form writeTo uses.
            size += total + values.length * 1;
        }
        if (records != null && records.length > 0) {
            for (int index = 0; index < records.length; ++index) {
                DeviceRecord record = records[index];
                if (record != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, record);
                }
            }
        }
        if (blocks != null && blocks.length > 0) {
            for (int index = 0; index < blocks.length; ++index) {
                SyncRecord block = blocks[index];
                if (block != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, block);
                }
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
        if (code != 375) {
            output.writeInt32(1, code);
        }
        if (mode != 1) {
            output.writeInt32(2, mode);
        }
        if (labels != null && labels.length > 0) {
            for (int index = 0; index < labels.length; ++index) {
                String label = labels[index];
                if (label != null) {
                    output.writeString(3, label);
                }
            }
        }
        if (values != null && values.length > 0) {
            for (int index = 0; index < values.length; ++index) {
                output.writeInt32(4, values[index]);
            }
        }
        if (records != null && records.length > 0) {
            for (int index = 0; index < records.length; ++index) {
                DeviceRecord record = records[index];
                if (record != null) {
                    output.writeMessage(5, record);
                }
            }
        }
        if (blocks != null && blocks.length > 0) {
            for (int index = 0; index < blocks.length; ++index) {
                SyncRecord block = blocks[index];
                if (block != null) {
                    output.writeMessage(6, block);
                }
            }
        }
    }
}

/*
 * Protobuf-nano message with four int32 fields (priority, mode, offset, length) and a repeated
 * int64 timestamps list in field 5. mergeFrom limits mode to 1 through 5 and appends timestamps to
 * the existing array from either unpacked (tag 40) or packed (tag 42) input. computeSerializedSize
 * and writeTo skip defaults (407, 1, 0, 0, empty list) in the same way, and timestamps are written
 * unpacked with one tag byte per value.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TaskRecord extends MessageNano {
    /**
     * A field equal to its default here is omitted from output, and it keeps this value when
     * missing from input.
     */
    public int priority = 407;
    public int mode = 1;
    public int offset = 0;
    public int length = 0;
    public long[] timestamps = WireFormatNano.EMPTY_LONG_ARRAY;

    public TaskRecord() {
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    this.priority = codedInputStream.readInt32();
                } else if (tag == 16) {
                    int value = codedInputStream.readInt32();
                    // Values outside 1 to 5 are read and discarded; for example, 0 leaves mode at
                    // its previous value.
                    if (value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                        this.mode = value;
                    }
                } else if (tag == 24) {
                    this.offset = codedInputStream.readInt32();
                } else if (tag == 32) {
                    this.length = codedInputStream.readInt32();
                } else if (tag == 40) {
                    // getRepeatedFieldArrayLength counts this and the following tag-40 entries (at
                    // least 1), so the array is enlarged once. A null array is treated as length
                    // 0.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(codedInputStream, 40);
                    long[] oldTimestamps = this.timestamps;
                    int index = oldTimestamps == null ? 0 : oldTimestamps.length;
                    long[] newTimestamps = new long[(count + index)];
                    if (index != 0) {
                        System.arraycopy(oldTimestamps, 0, newTimestamps, 0, index);
                    }
                    while (true) {
                        int newLength = newTimestamps.length;
                        // Every value except the last is followed by a repeated tag consumed here,
                        // and the outer loop reads the tag after the last value. Example: 1
                        // existing timestamp and count 2 give a 3-slot array. Slot 1 reads a value
                        // and a tag, and slot 2 reads only a value.
                        if (index < newLength - 1) {
                            newTimestamps[index] = codedInputStream.readInt64();
                            codedInputStream.readTag();
                            index++;
                        } else {
                            newTimestamps[index] = codedInputStream.readInt64();
                            this.timestamps = newTimestamps;
                            break;
                        }
                    }
                } else if (tag == 42) {
                    // packed encoding: count the values first, then read them
                    int limit = codedInputStream.pushLimit(codedInputStream.readInt32());
                    // The position is saved after pushLimit confines reads to the packed payload,
                    // so the counting pass can rewind. popLimit restores the outer limit so later
                    // fields are still read.
                    int position = codedInputStream.getPosition();
                    int count = 0;
                    // Each readInt64 consumes one varint, so count equals the number of packed
                    // values; for example, a 3-byte payload of 1, 2 and 3 gives 3.
                    while (codedInputStream.getBytesUntilLimit() > 0) {
                        codedInputStream.readInt64();
                        count++;
                    }
                    codedInputStream.rewindToPosition(position);
                    long[] oldTimestamps = this.timestamps;
                    int index = oldTimestamps == null ? 0 : oldTimestamps.length;
                    // Packed values go after any timestamps already present, so mixed packed and
                    // unpacked input accumulates in wire order.
                    long[] newTimestamps = new long[(index + count)];
                    if (index != 0) {
                        System.arraycopy(oldTimestamps, 0, newTimestamps, 0, index);
                    }
                    while (index < newTimestamps.length) {
                        newTimestamps[index] = codedInputStream.readInt64();
                        index++;
                    }
                    this.timestamps = newTimestamps;
                    codedInputStream.popLimit(limit);
                } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected int computeSerializedSize() {
        int serializedSize = 0;
        int priority = this.priority;
        if (priority != 407) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(1, priority);
        }
        int mode = this.mode;
        if (mode != 1) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(2, mode);
        }
        int offset = this.offset;
        if (offset != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(3, offset);
        }
        int length = this.length;
        if (length != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(4, length);
        }
        long[] timestampsArray = this.timestamps;
        // A null or empty list adds nothing to the size, so the method returns early.
        if (timestampsArray == null || timestampsArray.length <= 0) {
            return serializedSize;
        }
        int index = 0;
        int dataSize = 0;
        while (true) {
            long[] currentTimestamps = this.timestamps;
            if (index >= currentTimestamps.length) {
                // This adds one tag byte per value, since writeTo emits each timestamp with its
                // own tag 40. Example: {5, 200} gives 1 + 2 data bytes plus 2 tag bytes, 5 in
                // total.
                return serializedSize + dataSize + (currentTimestamps.length * 1);
            }
            // computeInt64SizeNoTag gives the varint length, from 1 byte for small values up to 10
            // for negative ones.
            dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(currentTimestamps[index]);
            index++;
        }
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int priority = this.priority;
        if (priority != 407) {
            codedOutputStream.writeInt32(1, priority);
        }
        int mode = this.mode;
        if (mode != 1) {
            codedOutputStream.writeInt32(2, mode);
        }
        int offset = this.offset;
        if (offset != 0) {
            codedOutputStream.writeInt32(3, offset);
        }
        int length = this.length;
        if (length != 0) {
            codedOutputStream.writeInt32(4, length);
        }
        long[] timestampsArray = this.timestamps;
        if (timestampsArray != null && timestampsArray.length > 0) {
            int index = 0;
            while (true) {
                long[] currentTimestamps = this.timestamps;
                if (index < currentTimestamps.length) {
                    codedOutputStream.writeInt64(5, currentTimestamps[index]);
                    index++;
                } else {
                    return;
                }
            }
        }
    }
}

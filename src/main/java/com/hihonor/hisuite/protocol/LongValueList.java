/*
 * Holds an int32 and a repeated int64 list as a protobuf nano message. mergeFrom accepts the list
 * both unpacked (tag 16, one varint per entry) and packed (tag 18, a byte length followed by
 * varints), and appends either form after the values already held. writeTo always emits the
 * unpacked form. computeSerializedSize mirrors writeTo by counting one tag byte per value plus
 * each value's varint length, so the packed branch is used only when reading.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class LongValueList extends MessageNano
{
    public int mode;
    public long[] values;
    
    public LongValueList() {
        this.mode = 161;
        // Starts as the shared zero-length long array, so a new list has length 0 rather than
        // being null.
        this.values = WireFormatNano.EMPTY_LONG_ARRAY;
        this.cachedSize = -1;
    }
    
    @Override
    public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 8: {
                    this.mode = input.readInt32();
                    continue;
                }
                // Unpacked run. getRepeatedFieldArrayLength gives the number of consecutive tag-16 entries. Each value
                // except the last is followed by input.readTag() to consume the next repeated tag, so
                // the loop stops one short. New values are appended after any values already held.
                case 16: {
                    final int j = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    final int i = (this.values == null) ? 0 : this.values.length;
                    final long[] newArray = new long[i + j];
                    if (i != 0) {
                        System.arraycopy(this.values, 0, newArray, 0, i);
                    }
                    int k = i;
                    for (; k < newArray.length - 1; ++k) {
                        newArray[k] = input.readInt64();
                        input.readTag();
                    }
                    newArray[k] = input.readInt64();
                    this.values = newArray;
                    continue;
                }
                case 18: {
                    // packed values: count them first, then rewind and read them
                    final int byteLimit = input.readInt32();
                    // pushLimit confines reads to the packed bytes and returns the previous limit,
                    // which popLimit restores after the values are copied. Without it, the
                    // counting loop would run on into the fields that follow.
                    final int oldLimit = input.pushLimit(byteLimit);
                    final int arrayLimit = input.getPosition();
                    int count = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        ++count;
                    }
                    // Rewinding to the start of the packed bytes lets the second pass read the
                    // same values into the correctly sized array. For example, the encodings of 1
                    // and 300 (one byte and two bytes) count as two values in the first pass.
                    input.rewindToPosition(arrayLimit);
                    int i = (this.values == null) ? 0 : this.values.length;
                    final long[] newArray2 = new long[i + count];
                    if (i != 0) {
                        System.arraycopy(this.values, 0, newArray2, 0, i);
                    }
                    // i continues from the number of values already held, so new values land after
                    // them.
                    while (i < newArray2.length) {
                        newArray2[i] = input.readInt64();
                        ++i;
                    }
                    this.values = newArray2;
                    input.popLimit(oldLimit);
                    continue;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }
    
    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.mode != 161) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.mode);
        }
        if (this.values != null && this.values.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < this.values.length; ++i) {
                dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.values[i]);
            }
            size += dataSize;
            // Each value carries its own one-byte tag 16 because writeTo uses the unpacked form.
            // Values {1, 300} give (1 + 2) + 2 = 5 bytes.
            size += 1 * this.values.length;
        }
        return size;
    }
    
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (this.mode != 161) {
            output.writeInt32(1, this.mode);
        }
        if (this.values != null && this.values.length > 0) {
            for (int i = 0; i < this.values.length; ++i) {
                output.writeInt64(2, this.values[i]);
            }
        }
    }
}

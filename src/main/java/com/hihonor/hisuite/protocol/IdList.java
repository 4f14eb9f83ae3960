/*
 * Holds a protobuf nano message with an int code (field 1, default 509) and a repeated list of
 * 64-bit ids (field 2). mergeFrom accepts the ids either with one tag per element or packed into
 * one length-delimited block. In both forms it appends to the ids already held instead of
 * replacing them. writeTo always emits the one-tag-per-id form, and computeSerializedSize counts
 * exactly those bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class IdList extends MessageNano {

    public int code = 509;

    /**
     * Starts as the library's shared empty array; mergeFrom never writes into it but swaps in a
     * new, longer array.
     */
    public long[] ids = WireFormatNano.EMPTY_LONG_ARRAY;

    public IdList() {
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    code = input.readInt32();
                    break;
                }
                case 16: {
                    // Counts how many field-2 entries follow back to back, starting with the
                    // current one, so the array is sized once.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    long[] oldIds = this.ids;
                    int oldLength = oldIds == null ? 0 : oldIds.length;
                    long[] refreshed = new long[oldLength + length];
                    if (oldLength != 0) {
                        System.arraycopy(this.ids, 0, refreshed, 0, oldLength);
                    }
                    // All but the last id are read here, each followed by consuming the next
                    // entry's tag. Example: three ids arriving on top of two existing ones give an
                    // array of 5, with slots 2 and 3 filled here and slot 4 below.
                    while (oldLength < refreshed.length - 1) {
                        refreshed[oldLength] = input.readInt64();
                        input.readTag();
                        ++oldLength;
                    }
                    // The last id is read without touching the following tag, which the outer
                    // readTag then picks up.
                    refreshed[oldLength] = input.readInt64();
                    this.ids = refreshed;
                    break;
                }
                case 18: {
                    // Packed encoding: count the values first, then rewind and read them.
                    int payloadLength = input.pushLimit(input.readInt32());
                    int start = input.getPosition();
                    int length = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        ++length;
                    }
                    // The first pass only counted varints; rewinding lets the second pass read the
                    // same bytes into the sized array.
                    input.rewindToPosition(start);
                    long[] oldIds = this.ids;
                    int oldLength = oldIds == null ? 0 : oldIds.length;
                    long[] refreshed = new long[oldLength + length];
                    if (oldLength != 0) {
                        System.arraycopy(this.ids, 0, refreshed, 0, oldLength);
                    }
                    while (oldLength < refreshed.length) {
                        refreshed[oldLength] = input.readInt64();
                        ++oldLength;
                    }
                    this.ids = refreshed;
                    input.popLimit(payloadLength);
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }


    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (code != 509) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        if (ids != null && ids.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < ids.length; ++i) {
                // Each id is a varint of 1 to 10 bytes. Example: ids {1, 300} need 1 + 2 data
                // bytes plus 2 tag bytes, 5 in all.
                dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(ids[i]);
            }
            size += dataSize;
            // One tag byte per element.
            size += 1 * ids.length;
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (code != 509) {
            output.writeInt32(1, code);
        }
        if (ids != null && ids.length > 0) {
            for (int i = 0; i < ids.length; ++i) {
                // One tag per id, matching the per-element tag bytes counted in
                // computeSerializedSize.
                output.writeInt64(2, ids[i]);
            }
        }
    }

}

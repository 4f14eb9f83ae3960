/*
 * Holds a protobuf nano message with an int flags value (field 1, default 153) and a repeated list
 * of 64-bit values (field 2). mergeFrom reads the values either as separately tagged entries or as
 * one packed length-delimited block. Either way it appends them to the existing array. Output
 * always uses the separately tagged form, and computeSerializedSize adds one tag byte per value to
 * match what writeTo emits.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class LongValueList2 extends MessageNano {

    public int flags = 153;

    /**
     * Shared empty array at first; mergeFrom replaces it with a freshly allocated array holding
     * old plus new values.
     */
    public long[] values = WireFormatNano.EMPTY_LONG_ARRAY;

    public LongValueList2() {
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
                    flags = input.readInt32();
                    break;
                }
                case 16: {
                    // Number of consecutive field-2 entries starting at the current one, used to
                    // size the array once for the whole run.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int oldLength = values == null ? 0 : values.length;
                    long[] refreshed = new long[oldLength + length];
                    if (oldLength != 0) {
                        System.arraycopy(values, 0, refreshed, 0, oldLength);
                    }
                    // Reads every value but the last, swallowing the repeated tag that precedes
                    // the next one. With 0 existing and 4 incoming, slots 0 to 2 are filled here.
                    while (oldLength < refreshed.length - 1) {
                        refreshed[oldLength] = input.readInt64();
                        input.readTag();
                        ++oldLength;
                    }
                    // The final value is read alone so the tag after the run stays unread for the
                    // outer loop.
                    refreshed[oldLength] = input.readInt64();
                    values = refreshed;
                    break;
                }
                case 18: {
                    // Packed encoding: count the values first, then rewind and read them.
                    int payloadLength = input.pushLimit(input.readInt32());
                    int start = input.getPosition();
                    int length = 0;
                    // Counting pass: reads and discards varints up to the block end to learn how
                    // many values there are.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        ++length;
                    }
                    // Back to the block start so the values can be read again into the new array.
                    input.rewindToPosition(start);
                    int oldLength = values == null ? 0 : values.length;
                    long[] refreshed = new long[oldLength + length];
                    if (oldLength != 0) {
                        System.arraycopy(values, 0, refreshed, 0, oldLength);
                    }
                    while (oldLength < refreshed.length) {
                        refreshed[oldLength] = input.readInt64();
                        ++oldLength;
                    }
                    values = refreshed;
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
        if (flags != 153) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, flags);
        }
        if (values != null && values.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < values.length; ++i) {
                // Example: values {0, 128} take 1 + 2 data bytes and 2 tag bytes, so 5.
                dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(values[i]);
            }
            size += dataSize;
            // One tag byte per element.
            size += 1 * values.length;
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (flags != 153) {
            output.writeInt32(1, flags);
        }
        if (values != null && values.length > 0) {
            for (int i = 0; i < values.length; ++i) {
                // Each value gets its own tag with field number 2, never the packed form.
                output.writeInt64(2, values[i]);
            }
        }
    }

}

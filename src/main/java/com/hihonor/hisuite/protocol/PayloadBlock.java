/*
 * Reads and writes a protobuf nano message of an int index, an int format and a byte payload;
 * mergeFrom accepts format only in the range 1 to 5. On output, each field is skipped while at its
 * default (56, 1, or an empty array). mergeFrom overwrites fields as their tags arrive and leaves
 * the others as they were.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;
import java.util.Arrays;

public final class PayloadBlock
        extends MessageNano {
    public int index = 56;
    public int format = 1;
    public byte[] payload = WireFormatNano.EMPTY_BYTES;

    public PayloadBlock() {

        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                index = input.readInt32();
            } else if (tag == 16) {
                // The value is read before the range test, so a rejected format such as 0 or 6 is
                // consumed and discarded, and the previous format stays.
                int value = input.readInt32();
                if (value != 1 && value != 2 && value != 3 && value != 4 && value != 5) {
                    continue;
                }
                format = value;
            } else if (tag == 26) {
                // A repeated field 3 replaces the earlier payload rather than appending to it.
                payload = input.readBytes();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int index = this.index;
        int size = 0;
        // index is left out at 56, so a decoder parsing into a fresh instance falls back to 56
        // when the field is absent.
        if (index != 56) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, index);
        }
        int format = this.format;
        if (format != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, format);
        }
        // An empty payload, equal to WireFormatNano.EMPTY_BYTES, adds nothing to the size.
        return !Arrays.equals(payload, WireFormatNano.EMPTY_BYTES) ? size + CodedOutputByteBufferNano.computeBytesSize(3, payload) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        int index = this.index;
        if (index != 56) {
            output.writeInt32(1, index);
        }
        int format = this.format;
        // format is written without re-checking 1 to 5. A value set directly in code is encoded
        // even though this mergeFrom would drop it.
        if (format != 1) {
            output.writeInt32(2, format);
        }
        // Uses the same content check as computeSerializedSize(), keeping size and output in step.
        if (!Arrays.equals(payload, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(3, payload);
        }
    }
}

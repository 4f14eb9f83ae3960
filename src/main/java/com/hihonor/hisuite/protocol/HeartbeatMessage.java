/*
 * Protobuf nano message with one int32 field, timeout (field 1), defaulting to 30. A timeout of 30
 * is never written, so it encodes as zero bytes and an empty input parses back to 30. Timeout 60
 * costs 2 bytes: one tag byte and one varint byte.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class HeartbeatMessage extends MessageNano {
    public int timeout = 30;

    public HeartbeatMessage() {
        cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int i = this.timeout;
        return i != 30 ? 0 + CodedOutputByteBufferNano.computeInt32Size(1, i) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i = this.timeout;
        if (i != 30) {
            output.writeInt32(1, i);
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 as a varint; any other tag is skipped.
            if (tag == 8) {
                this.timeout = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

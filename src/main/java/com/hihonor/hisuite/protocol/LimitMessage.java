/*
 * Encodes one int32 limit as protobuf nano field 1 and decodes it in mergeFrom, where a repeated
 * field 1 leaves the last value. Both writers skip the field when limit is 55, so a fresh message
 * encodes to zero bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class LimitMessage extends MessageNano {
    public int limit = 55;

    public LimitMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.limit = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0 + 0;
        int limit = this.limit;
        // For example, limit 100 adds 2 bytes: tag 8 and a single varint byte, since 100 is below
        // 128.
        return limit != 55 ? size + CodedOutputByteBufferNano.computeInt32Size(1, limit) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int limit = this.limit;
        if (limit != 55) {
            output.writeInt32(1, limit);
        }
    }
}

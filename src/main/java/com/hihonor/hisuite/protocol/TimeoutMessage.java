/*
 * Holds a single int32 timeout as protobuf nano field 1. mergeFrom reads tag 8 until the input
 * ends or an unknown field cannot be skipped. Both writers leave the field out when timeout is 12,
 * so such a message encodes to zero bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TimeoutMessage extends MessageNano {
    public int timeout = 12;

    public TimeoutMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.timeout = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0 + 0;
        int timeout = this.timeout;
        // For example, timeout 30 adds 2 bytes: tag 8 and one varint byte.
        return timeout != 12 ? size + CodedOutputByteBufferNano.computeInt32Size(1, timeout) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int timeout = this.timeout;
        if (timeout != 12) {
            output.writeInt32(1, timeout);
        }
    }
}

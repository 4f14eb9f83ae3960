/*
 * Wraps a single int32 retries count as protobuf nano field 1. mergeFrom takes the last tag 8
 * value. Both writers omit the field when it is 5, the initial value, so a fresh instance
 * serializes to an empty byte sequence.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class RetryMessage extends MessageNano {
    public int retries = 5;

    public RetryMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.retries = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0 + 0;
        int retries = this.retries;
        // For example, retries 3 adds 2 bytes, while retries -1 adds 11, because negative int32
        // values are sign-extended to a 10-byte varint.
        return retries != 5 ? size + CodedOutputByteBufferNano.computeInt32Size(1, retries) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int retries = this.retries;
        if (retries != 5) {
            output.writeInt32(1, retries);
        }
    }
}

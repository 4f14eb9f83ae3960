/*
 * Converts a protobuf-nano message of three ints, a type code (field 1, default 236), a status
 * (field 2, default 0) and a mode (field 3, default 1), to and from bytes, omitting any field
 * still at its default. mergeFrom stores the mode exactly as read, with no range check.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class StatusInfo2 extends MessageNano {

    public int messageType = 236;

    public int status = 0;

    public int mode = 1;

    public StatusInfo2() {
        // -1 marks the cached size as not computed.
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.messageType != 236) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.messageType);
        }
        // computeInt32Size sizes a negative status as a 10-byte varint, so with its tag it takes
        // 11 bytes.
        if (this.status != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
        }
        return this.mode != 1 ? size + CodedOutputByteBufferNano.computeInt32Size(3, this.mode) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.messageType != 236) {
            output.writeInt32(1, this.messageType);
        }
        if (this.status != 0) {
            output.writeInt32(2, this.status);
        }
        if (this.mode != 1) {
            output.writeInt32(3, this.mode);
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.messageType = input.readInt32();
            } else if (tag == 16) {
                this.status = input.readInt32();
            } else if (tag == 24) {
                this.mode = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

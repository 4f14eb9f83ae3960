/*
 * Holds a single int32 quota as protobuf nano field 1. mergeFrom reads tag 8 until the end of
 * input. computeSerializedSize and writeTo both skip the field when quota equals its initial 53,
 * which keeps the computed size equal to the written bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class QuotaMessage extends MessageNano {
    public int quota = 53;

    public QuotaMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.quota = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0 + 0;
        int quota = this.quota;
        return quota != 53 ? size + CodedOutputByteBufferNano.computeInt32Size(1, quota) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int quota = this.quota;
        if (quota != 53) {
            output.writeInt32(1, quota);
        }
    }
}

/*
 * Protobuf-nano message carrying one int32 field 1, flag, defaulting to 584. mergeFrom keeps the
 * last value read for tag 8, and computeSerializedSize and writeTo both skip the field when it
 * equals 584, so the two stay in agreement.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class FlagInfo extends MessageNano {
    public int flag = 584;

    public FlagInfo() {
        // -1 tells MessageNano the serialized size has not been computed yet.
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.flag = codedInputStream.readInt32();
            } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                return this;
            }
        }
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected int computeSerializedSize() {
        int serializedSize = 0;
        int flag = this.flag;
        // Example: flag 600 costs one tag byte plus a two-byte varint, 3 bytes in total, while
        // flag 584 costs 0.
        return flag != 584 ? serializedSize + CodedOutputByteBufferNano.computeInt32Size(1, flag) : serializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int flag = this.flag;
        if (flag != 584) {
            codedOutputStream.writeInt32(1, flag);
        }
    }
}

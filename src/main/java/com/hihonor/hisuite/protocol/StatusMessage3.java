/*
 * Holds one int32, kind, as protobuf nano field 1 with 73 as its default. writeTo and
 * computeSerializedSize omit it when it is 73. mergeFrom sets it from tag 8 (1*8+0), passes other
 * tags to parseUnknownField, and stops at tag 0 or when that call returns false.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class StatusMessage3 extends MessageNano {
    public int kind;

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i = this.kind;
        // Any value other than 73, including 0, is encoded; a reader that gets no field 1 keeps 73
        // from its constructor.
        if (i != 73) {
            output.writeInt32(1, i);
        }
    }

    public StatusMessage3() {
        this.kind = 73;
        // A cachedSize of -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected int computeSerializedSize() {
        int i = this.kind;
        if (i != 73) {
            return 0 + CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        return 0;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.kind = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

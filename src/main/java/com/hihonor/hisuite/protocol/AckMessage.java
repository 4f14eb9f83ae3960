/*
 * Holds one int32, code, as protobuf nano field 1 with 235 as its default. writeTo and
 * computeSerializedSize both skip the field when code is 235, so a default message encodes to zero
 * bytes and a reader keeps 235 from its own constructor.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class AckMessage extends MessageNano {
    /**
     * Any value other than 235, including 0, is encoded.
     */
    public int code;

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i = this.code;
        if (i != 235) {
            output.writeInt32(1, i);
        }
    }

    public AckMessage() {
        this.code = 235;
        // A cachedSize of -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected int computeSerializedSize() {
        int i = this.code;
        if (i != 235) {
            return 0 + CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        return 0;
    }

    /**
     * 8 = 1*8+0 is code. Other tags go to parseUnknownField, and reading stops when it returns false.
     */
    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.code = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

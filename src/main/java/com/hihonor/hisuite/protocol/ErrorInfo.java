/*
 * Protobuf-nano message with a single int32 field 1, value, whose default is 19. Parsing
 * overwrites it with the last occurrence read, and output omits it whenever it equals 19, so a
 * default instance has size 0 and writeTo writes nothing.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ErrorInfo extends MessageNano {
    public int value = 19;

    public ErrorInfo() {
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 with varint wire type. Any other tag is skipped via
            // parseUnknownField, and a false return at an end-group tag ends the merge.
            if (tag == 8) {
                this.value = codedInputStream.readInt32();
            } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                return this;
            }
        }
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected int computeSerializedSize() {
        int serializedSize = 0;
        int value = this.value;
        return value != 19 ? serializedSize + CodedOutputByteBufferNano.computeInt32Size(1, value) : serializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int value = this.value;
        if (value != 19) {
            codedOutputStream.writeInt32(1, value);
        }
    }
}

/*
 * Protobuf-nano message with an int32 type (field 1, default 42) and a string label (field 2,
 * default empty). mergeFrom overwrites each field with the last value read and skips other tags.
 * computeSerializedSize and writeTo emit a field only when it differs from its default, so a
 * freshly built instance serializes to zero bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class NameInfo extends MessageNano {
    public int type = 42;
    public String label = "";

    public NameInfo() {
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
                this.type = codedInputStream.readInt32();
            } else if (tag == 18) {
                // Tag 18 is field 2 with length-delimited wire type; readString reads the length
                // prefix and then the string bytes.
                this.label = codedInputStream.readString();
            } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                return this;
            }
        }
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected int computeSerializedSize() {
        int serializedSize = 0;
        int type = this.type;
        if (type != 42) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(1, type);
        }
        // label is compared by content, so an explicitly set empty string is also omitted.
        return !this.label.equals("") ? serializedSize + CodedOutputByteBufferNano.computeStringSize(2, this.label) : serializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int type = this.type;
        if (type != 42) {
            codedOutputStream.writeInt32(1, type);
        }
        if (!this.label.equals("")) {
            codedOutputStream.writeString(2, this.label);
        }
    }
}

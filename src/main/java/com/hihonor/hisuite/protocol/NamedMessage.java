/*
 * Carries kind as int32 field 1 and name as string field 2 in the nano protobuf format. kind is
 * left out of the output when it is 549, and name when it is empty. Parsing overwrites each field
 * as its tag appears, and a field not in the input keeps its current value.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class NamedMessage extends MessageNano {
    public int kind = 549;
    public String name = "";

    public NamedMessage() {
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int serializedSize = 0;
        int i = this.kind;
        if (i != 549) {
            serializedSize = 0 + CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        // name is compared with equals, so it must be non-null. A name of "abc" adds 5 bytes: one
        // for tag 18, one for the length and three for the characters.
        return !this.name.equals("") ? serializedSize + CodedOutputByteBufferNano.computeStringSize(2, this.name) : serializedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int i = this.kind;
        if (i != 549) {
            codedOutputStream.writeInt32(1, i);
        }
        if (!this.name.equals("")) {
            codedOutputStream.writeString(2, this.name);
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int readTag = codedInputStream.readTag();
            if (readTag == 0) {
                break;
            } else if (readTag == 8) {
                this.kind = codedInputStream.readInt32();
            } else if (readTag != 18) {
                if (!WireFormatNano.parseUnknownField(codedInputStream, readTag)) {
                    break;
                }
            } else {
                // A later field-2 entry replaces an earlier one.
                this.name = codedInputStream.readString();
            }
        }
        return this;
    }
}

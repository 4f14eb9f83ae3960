/*
 * Carries kind as int32 field 1 and text as string field 2 in the nano protobuf format. kind is
 * left out of the output when it is 462, and text when it is empty. Parsing overwrites a field
 * each time its tag appears, and a field absent from the input keeps its current value.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TextMessage extends MessageNano {
    public int kind = 462;
    public String text = "";

    public TextMessage() {
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int serializedSize = 0;
        int i = this.kind;
        if (i != 462) {
            serializedSize = 0 + CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        // text is compared with equals, so it must be non-null. A text of "hi" adds 4 bytes: tag
        // 18, a length byte and two characters.
        return !this.text.equals("") ? serializedSize + CodedOutputByteBufferNano.computeStringSize(2, this.text) : serializedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int i = this.kind;
        if (i != 462) {
            codedOutputStream.writeInt32(1, i);
        }
        if (!this.text.equals("")) {
            codedOutputStream.writeString(2, this.text);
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
                // Tag 18 is field 2 with wire type 2, the length-delimited string type, and a
                // later occurrence replaces an earlier one.
                this.text = codedInputStream.readString();
            }
        }
        return this;
    }
}

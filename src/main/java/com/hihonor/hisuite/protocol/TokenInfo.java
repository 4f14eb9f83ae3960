/*
 * Holds a protobuf message with an int32 type (field 1) and a token string (field 2). mergeFrom
 * fills the fields by tag, and both size and write omit a type of 36 and an empty token.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TokenInfo extends MessageNano {
    public String token = "";
    /**
     * 36 is the default type and is never written.
     */
    public int type = 36;

    public TokenInfo() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.type = input.readInt32();
            } else if (tag == 18) {
                // Tag 18 is length-delimited field 2; a repeat replaces the earlier token.
                this.token = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int typeValue = this.type;
        if (typeValue != 36) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, typeValue);
        }
        // e.g. a 10-character ASCII token adds 1 tag + 1 length + 10 = 12 bytes.
        if (!this.token.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.token);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Same skip rules as computeSerializedSize, keeping the written bytes equal to the cached
        // size.
        int typeValue = this.type;
        if (typeValue != 36) {
            output.writeInt32(1, typeValue);
        }
        if (!this.token.equals("")) {
            output.writeString(2, this.token);
        }
    }
}

/*
 * Encodes an int32 code and a string text as protobuf nano fields 1 and 2, and reads them back in
 * mergeFrom. Both writers omit code when it is 62 and text when it is empty, so a fresh instance
 * serializes to nothing.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class CodeTextMessage extends MessageNano {
    public int code = 62;
    public String text = "";

    public CodeTextMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.code = input.readInt32();
            } else if (tag == 18) {
                // Tag 18 is field 2 with wire type 2; readString decodes the length-prefixed UTF-8
                // bytes.
                this.text = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0 + 0;
        int code = this.code;
        if (code != 62) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        // For example, text "abc" adds 5 bytes: the tag, the length 3 and three UTF-8 bytes.
        return !this.text.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(2, this.text) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int code = this.code;
        if (code != 62) {
            output.writeInt32(1, code);
        }
        if (!this.text.equals("")) {
            output.writeString(2, this.text);
        }
    }
}

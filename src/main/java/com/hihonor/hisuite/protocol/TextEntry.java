/*
 * Pairs an integer code with a text string and converts them to and from protocol buffer wire
 * format as fields 1 and 2. Code is written only when it is not 606 and text only when it is
 * non-empty, and computeSerializedSize counts exactly what writeTo writes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TextEntry extends MessageNano {
    public int code = 606;
    public String text = "";

    public TextEntry() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano reader) throws IOException {
        while (true) {
            int tag = reader.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.code = reader.readInt32();
            } else if (tag == 18) {
                this.text = reader.readString();
            } else if (!WireFormatNano.parseUnknownField(reader, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.code != 606) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.code);
        }
        // text must be non-null. For example, "ab" adds 4 bytes: tag, length and two UTF-8 bytes.
        if (!this.text.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.text);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.code != 606) {
            output.writeInt32(1, this.code);
        }
        if (!this.text.equals("")) {
            output.writeString(2, this.text);
        }
    }
}

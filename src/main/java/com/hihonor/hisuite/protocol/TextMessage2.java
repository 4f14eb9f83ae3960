/*
 * Holds an int32 opcode (field 1, default 40), a string text (field 2) and an enum-like format
 * (field 3, default 1) for protobuf-nano. mergeFrom overwrites fields as their tags arrive. The
 * size and write methods emit only the fields that differ from their defaults, and they test the
 * same conditions in the same order.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TextMessage2 extends MessageNano {

    public int opcode = 40;
    public String text = "";
    public int format = 1;

    public TextMessage2() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.opcode = codedInputStream.readInt32();
            } else if (tag == 18) {
                this.text = codedInputStream.readString();
            } else if (tag == 24) {
                int readInt32 = codedInputStream.readInt32();
                // Only formats 1, 2 and 3 are accepted; any other value, including 0, is ignored
                // without error and the earlier format stays.
                if (readInt32 == 1 || readInt32 == 2 || readInt32 == 3) {
                    this.format = readInt32;
                }
            } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int computeInt32Size = 0;
        if (this.opcode != 40) {
            computeInt32Size += CodedOutputByteBufferNano.computeInt32Size(1, this.opcode);
        }
        if (!this.text.equals("")) {
            computeInt32Size += CodedOutputByteBufferNano.computeStringSize(2, this.text);
        }
        // Because format defaults to 1, a value of 1 is never written, while a value of 2 adds two
        // bytes: one tag byte and a one-byte varint.
        return this.format != 1 ? computeInt32Size + CodedOutputByteBufferNano.computeInt32Size(3, this.format) : computeInt32Size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        if (this.opcode != 40) {
            codedOutputStream.writeInt32(1, this.opcode);
        }
        if (!this.text.equals("")) {
            codedOutputStream.writeString(2, this.text);
        }
        if (this.format != 1) {
            codedOutputStream.writeInt32(3, this.format);
        }
    }
}

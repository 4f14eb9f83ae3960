/*
 * Pairs an integer kindCode with a string value and converts them to and from protocol buffer wire
 * format as fields 1 and 2. kindCode is written only when it is not 22 and value only when it is
 * non-empty, and computeSerializedSize counts exactly what writeTo writes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ValueRecord extends MessageNano {
    public int kindCode = 22;
    public String value = "";

    public ValueRecord() {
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
                this.kindCode = reader.readInt32();
            } else if (tag == 18) {
                this.value = reader.readString();
            } else if (!WireFormatNano.parseUnknownField(reader, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.kindCode != 22) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.kindCode);
        }
        // value must be non-null. For example, "xyz" adds 5 bytes: tag, length and three UTF-8
        // bytes.
        if (!this.value.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.value);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.kindCode != 22) {
            output.writeInt32(1, this.kindCode);
        }
        if (!this.value.equals("")) {
            output.writeString(2, this.value);
        }
    }
}

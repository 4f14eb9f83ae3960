/*
 * Pairs an integer type with a description string and converts them to and from protocol buffer
 * wire format as fields 1 and 2. type is written only when it is not 275 and description only when
 * it is non-empty, and computeSerializedSize counts exactly what writeTo writes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TypedText2 extends MessageNano {
    public int type = 275;
    public String description = "";

    public TypedText2() {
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
                this.type = reader.readInt32();
            } else if (tag == 18) {
                this.description = reader.readString();
            } else if (!WireFormatNano.parseUnknownField(reader, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.type != 275) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.type);
        }
        // description must be non-null. A non-empty string costs a tag byte, its length varint and
        // its UTF-8 bytes.
        if (!this.description.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.description);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.type != 275) {
            output.writeInt32(1, this.type);
        }
        if (!this.description.equals("")) {
            output.writeString(2, this.description);
        }
    }
}

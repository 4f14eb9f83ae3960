/*
 * Reads and writes a two-field protobuf nano message: an int type as field 1 and a description
 * string as field 2. Each is omitted on output while at its default, 181 or the empty string.
 * mergeFrom overwrites whichever fields appear and leaves the other one as it was.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TypedText
        extends MessageNano {
    public int type = 181;
    public String description = "";

    public TypedText() {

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
                this.description = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int type = this.type;
        // Example: type 5 costs 2 bytes (a tag byte plus a one-byte varint), while type 181 costs
        // nothing.
        if (type != 181) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, type);
        }
        // A non-empty description adds a tag byte, a varint length and its UTF-8 bytes.
        return !this.description.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(2, this.description) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        int type = this.type;
        if (type != 181) {
            output.writeInt32(1, type);
        }
        if (!this.description.equals("")) {
            output.writeString(2, this.description);
        }
    }
}

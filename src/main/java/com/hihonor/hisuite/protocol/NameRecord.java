/*
 * Holds an integer type and a name string in protobuf nano wire format. Type 574 and an empty name
 * are the defaults, and neither is written; reading fills only the fields present in the input.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class NameRecord extends MessageNano {
    public int type = 574;
    public String name = "";

    public NameRecord() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int readTag = input.readTag();
            if (readTag == 0) {
                return this;
            }
            // Tag 8 is field 1 as a varint and tag 18 is field 2 length-delimited; other tags are
            // skipped.
            if (readTag == 8) {
                this.type = input.readInt32();
            } else if (readTag != 18) {
                if (!WireFormatNano.parseUnknownField(input, readTag)) {
                    return this;
                }
            } else {
                this.name = input.readString();
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int i = this.type;
        if (i != 574) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        // The string size covers the tag, the length prefix and the UTF-8 bytes, so a three-letter
        // ASCII name adds 5 bytes.
        return !this.name.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(2, this.name) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i = this.type;
        if (i != 574) {
            output.writeInt32(1, i);
        }
        if (!this.name.equals("")) {
            output.writeString(2, this.name);
        }
    }
}

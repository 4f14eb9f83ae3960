/*
 * Holds a version number and two strings as a protobuf nano message. mergeFrom reads the fields
 * back, and computeSerializedSize and writeTo encode them. A field equal to its default (version
 * 175, empty name or token) is left off the wire. Because mergeFrom only assigns the fields it
 * meets, a parsed copy of such a message ends up with the same default again.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class AccountInfo2 extends MessageNano {
    public int version = 175;
    public String name = "";
    public String token = "";

    public AccountInfo2() {
        // -1 marks the serialized size as not yet computed, so MessageNano works it out on first
        // use.
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            // A tag packs field number and wire type as (field << 3) | type, so 8 is field 1 as a
            // varint, and 18 and 26 are fields 2 and 3 as length-delimited data; 0 means the input
            // has ended.
            int tag = codedInputStream.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    this.version = codedInputStream.readInt32();
                } else if (tag == 18) {
                    this.name = codedInputStream.readString();
                } else if (tag == 26) {
                    this.token = codedInputStream.readString();
                } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int version = this.version;
        if (version != 175) {
            // Example: version 300 costs one tag byte plus a two-byte varint, 3 bytes in all.
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, version);
        }
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        return !this.token.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(3, this.token) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int version = this.version;
        if (version != 175) {
            codedOutputStream.writeInt32(1, version);
        }
        if (!this.name.equals("")) {
            codedOutputStream.writeString(2, this.name);
        }
        if (!this.token.equals("")) {
            codedOutputStream.writeString(3, this.token);
        }
    }
}

/*
 * Serializes a protobuf-nano message with an int32 code (field 1, default 71) and three strings at
 * fields 2 to 4. mergeFrom reads until readTag returns 0, overwrites the matching field for each
 * tag and skips unknown ones. computeSerializedSize and writeTo skip any field equal to its
 * default, and they check the same four conditions in the same order.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class InfoMessage extends MessageNano {

    public int code = 71;
    public String title = "";
    public String summary = "";
    public String detail = "";

    public InfoMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.code = codedInputStream.readInt32();
            } else if (tag == 18) {
                // Tags 18, 26 and 34 are fields 2, 3 and 4 with the length-delimited wire type,
                // and each is read as a UTF-8 string.
                this.title = codedInputStream.readString();
            } else if (tag == 26) {
                this.summary = codedInputStream.readString();
            } else if (tag == 34) {
                this.detail = codedInputStream.readString();
            } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                // Returning when parseUnknownField gives false stops at an end-group tag and keeps
                // the fields already read.
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int computeInt32Size = 0;
        if (this.code != 71) {
            computeInt32Size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
        }
        if (!this.title.equals("")) {
            // A string field costs one tag byte, a varint length and its UTF-8 bytes; for example,
            // a five-letter ASCII title adds 1 + 1 + 5 = 7 bytes.
            computeInt32Size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
        }
        if (!this.summary.equals("")) {
            computeInt32Size += CodedOutputByteBufferNano.computeStringSize(3, this.summary);
        }
        return !this.detail.equals("") ? computeInt32Size + CodedOutputByteBufferNano.computeStringSize(4, this.detail) : computeInt32Size;
    }


    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        if (this.code != 71) {
            codedOutputStream.writeInt32(1, this.code);
        }
        if (!this.title.equals("")) {
            codedOutputStream.writeString(2, this.title);
        }
        if (!this.summary.equals("")) {
            codedOutputStream.writeString(3, this.summary);
        }
        if (!this.detail.equals("")) {
            codedOutputStream.writeString(4, this.detail);
        }
    }
}

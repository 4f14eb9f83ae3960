/*
 * Maps a protobuf message made of one int32 code (field 1) and five strings (fields 2 to 6)
 * between object fields and the wire form. mergeFrom assigns each recognised field as it arrives,
 * so when a tag repeats, its last value wins. computeSerializedSize and writeTo both skip a code
 * of 171 and any empty string, and they visit fields in the same order, so the cached size matches
 * the written bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ItemDetail extends MessageNano {
    /**
     * Every string starts empty rather than null, because the size and write methods call equals
     * on each one.
     */
    public String url = "";
    public String author = "";
    public String name = "";
    public String summary = "";
    public String title = "";
    public int code = 171;

    public ItemDetail() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags 18 to 50 are length-delimited fields 2 to 6 (field number shifted left by
            // three, plus 2); e.g. 42 is field 5, which lands in url.
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.code = input.readInt32();
            } else if (tag == 18) {
                this.name = input.readString();
            } else if (tag == 26) {
                this.title = input.readString();
            } else if (tag == 34) {
                this.author = input.readString();
            } else if (tag == 42) {
                this.url = input.readString();
            } else if (tag == 50) {
                this.summary = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int codeValue = this.code;
        // A code of 171 is the default and is not written; a code of 300 would add a tag byte plus
        // a 2-byte varint.
        if (codeValue != 171) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, codeValue);
        }
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (!this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
        }
        if (!this.author.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.author);
        }
        if (!this.url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.url);
        }
        // e.g. a summary of "hi" adds 1 tag + 1 length + 2 = 4 bytes.
        if (!this.summary.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(6, this.summary);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Writes fields in tag order 1 to 6 under the same skip rules as computeSerializedSize.
        int codeValue = this.code;
        if (codeValue != 171) {
            output.writeInt32(1, codeValue);
        }
        if (!this.name.equals("")) {
            output.writeString(2, this.name);
        }
        if (!this.title.equals("")) {
            output.writeString(3, this.title);
        }
        if (!this.author.equals("")) {
            output.writeString(4, this.author);
        }
        if (!this.url.equals("")) {
            output.writeString(5, this.url);
        }
        if (!this.summary.equals("")) {
            output.writeString(6, this.summary);
        }
    }
}

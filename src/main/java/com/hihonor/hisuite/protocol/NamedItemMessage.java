/*
 * Holds a type code, a name, a description and a priority, and reads and writes them in the
 * protobuf nano wire format. Fields are matched by tag, and a later occurrence replaces the
 * earlier value. The size and write methods share the same default checks, so the cached size
 * equals the bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Event 374: the result of a recordings untar, with the file name and its path.
 * Field 1 is the type code; fields are written only when they differ from their defaults.
 */
public final class NamedItemMessage extends MessageNano {
    public int code = 374;
    public String name = "";
    public String desc = "";
    public int priority = 0;

    public NamedItemMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 8 and 32 are fields 1 and 4 as varints; 18 and 26 are fields 2 and 3 as
            // length-delimited strings.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                this.code = input.readInt32();
            } else if (tag == 18) {
                this.name = input.readString();
            } else if (tag == 26) {
                this.desc = input.readString();
            } else if (tag == 32) {
                this.priority = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.code != 374) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
        }
        // name and desc must be non-null, since equals is called on them here and in writeTo;
        // empty text is omitted.
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (!this.desc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
        }
        // A priority of 0 is not written and reads back as 0; priority 1 costs 2 bytes, a tag and
        // a varint.
        if (this.priority != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.priority);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.code != 374) {
            output.writeInt32(1, this.code);
        }
        if (!this.name.equals("")) {
            output.writeString(2, this.name);
        }
        if (!this.desc.equals("")) {
            output.writeString(3, this.desc);
        }
        if (this.priority != 0) {
            output.writeInt32(4, this.priority);
        }
    }
}

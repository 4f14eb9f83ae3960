/*
 * Holds a type code and three strings (a media type, a path and an option) and reads and writes
 * them in the protobuf nano wire format. Fields 2 to 4 are length-delimited strings, each written
 * only when non-empty, so an empty string and an unset field look the same to a reader.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Request 373: untar the recordings of a media type from a tar path into a folder.
 * Field 1 is the type code; fields are written only when they differ from their defaults.
 */
public final class FileInfoMessage extends MessageNano {
    public int code = 373;
    public String mediaType = "";
    public String path = "";
    public String option = "";

    public FileInfoMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 8 is field 1 as a varint; 18, 26 and 34 are fields 2, 3 and 4 as length-delimited
            // strings. A later occurrence of a field replaces the earlier value.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                this.code = input.readInt32();
            } else if (tag == 18) {
                this.mediaType = input.readString();
            } else if (tag == 26) {
                this.path = input.readString();
            } else if (tag == 34) {
                this.option = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.code != 373) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
        }
        // Each string must be non-null, because equals is called on it here and in writeTo. Worked
        // size: a path of 3 one-byte characters costs a tag byte, a length byte and 3 bytes of
        // text, 5 in all.
        if (!this.mediaType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.mediaType);
        }
        if (!this.path.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.path);
        }
        if (!this.option.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.option);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.code != 373) {
            output.writeInt32(1, this.code);
        }
        if (!this.mediaType.equals("")) {
            output.writeString(2, this.mediaType);
        }
        if (!this.path.equals("")) {
            output.writeString(3, this.path);
        }
        if (!this.option.equals("")) {
            output.writeString(4, this.option);
        }
    }
}

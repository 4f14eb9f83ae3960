/*
 * Holds a protobuf reply with an int32 code (field 1), a message string (field 2) and a detail
 * string (field 3). mergeFrom assigns fields by tag. computeSerializedSize and writeTo both omit a
 * code of 463 and any empty string, keeping the cached size equal to the bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ResultInfo extends MessageNano {
    /**
     * 463 is the default code; it is not written, and a reader without field 1 gets it from this
     * initializer.
     */
    public int code = 463;
    public String detail = "";
    public String message = "";

    public ResultInfo() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag 8 is varint field 1; 18 and 26 are length-delimited fields 2 and 3.
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.code = input.readInt32();
            } else if (tag == 18) {
                this.message = input.readString();
            } else if (tag == 26) {
                this.detail = input.readString();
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
        if (codeValue != 463) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, codeValue);
        }
        if (!this.message.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
        }
        if (!this.detail.equals("")) {
            // e.g. a detail of "ok" adds 1 tag + 1 length + 2 = 4 bytes.
            return size + CodedOutputByteBufferNano.computeStringSize(3, this.detail);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Same order and skip tests as computeSerializedSize.
        int codeValue = this.code;
        if (codeValue != 463) {
            output.writeInt32(1, codeValue);
        }
        if (!this.message.equals("")) {
            output.writeString(2, this.message);
        }
        if (!this.detail.equals("")) {
            output.writeString(3, this.detail);
        }
    }
}

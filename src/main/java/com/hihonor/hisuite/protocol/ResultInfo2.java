/*
 * Carries an int32 status (default 605) and two strings, message and detail, as a protobuf nano
 * message. mergeFrom reads field 1 as a varint and fields 2 and 3 as length-delimited strings
 * (tags 18 and 26), overwriting on repeats and skipping unknown fields. Serialisation omits any
 * field at its default. The string tests call equals on the field, so message and detail must be
 * non-null before computeSerializedSize or writeTo run.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ResultInfo2 extends MessageNano {
    public int status = 605;
    public String message = "";
    public String detail = "";

    public ResultInfo2() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.status = input.readInt32();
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
        if (this.status != 605) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.status);
        }
        // An empty string is not written, so a reader cannot tell it from an absent field; for
        // example, message "ok" costs 1 tag byte + 1 length byte + 2 bytes = 4.
        if (!this.message.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
        }
        if (!this.detail.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(3, this.detail);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.status != 605) {
            output.writeInt32(1, this.status);
        }
        if (!this.message.equals("")) {
            output.writeString(2, this.message);
        }
        if (!this.detail.equals("")) {
            output.writeString(3, this.detail);
        }
    }
}

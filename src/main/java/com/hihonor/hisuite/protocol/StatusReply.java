/*
 * Holds a reply message of a code, a mode restricted to a small set of values and a text message,
 * and converts it to and from the protobuf nano wire format. mergeFrom parses the fields, writeTo
 * writes those that are not at their defaults, and computeSerializedSize sums those same fields.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class StatusReply extends MessageNano {
    /**
     * code is omitted on write when it is 466, mode when it is 0 and message when it is empty.
     */
    public int code = 466;
    public int mode = 0;
    public String message = "";

    public StatusReply() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.code = input.readInt32();
            } else if (tag == 16) {
                // For example, a received 5 leaves mode unchanged, at 0 on a fresh reply.
                int value = input.readInt32();
                // values outside the known set are ignored
                if (value == 0 || value == 1 || value == 2) {
                    this.mode = value;
                }
            } else if (tag == 26) {
                this.message = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int code = this.code;
        if (code != 466) {
            output.writeInt32(1, code);
        }
        int mode = this.mode;
        if (mode != 0) {
            output.writeInt32(2, mode);
        }
        if (!this.message.equals("")) {
            output.writeString(3, this.message);
        }
    }

    @Override
    protected int computeSerializedSize() {
        // These tests must stay in step with writeTo, or the cached size and the written bytes
        // disagree.
        int size = 0;
        int code = this.code;
        if (code != 466) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        int mode = this.mode;
        if (mode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, mode);
        }
        if (!this.message.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(3, this.message);
        }
        return size;
    }
}

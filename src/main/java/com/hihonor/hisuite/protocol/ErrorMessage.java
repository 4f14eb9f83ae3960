/*
 * Reads and writes a protobuf nano message that pairs an int code (field 1) with a string message
 * (field 2). mergeFrom overwrites each field as its tag arrives, so a field that repeats keeps its
 * last value, and unknown fields are skipped. computeSerializedSize and writeTo apply the same
 * default checks: code is omitted at 553 and message when it is empty. This keeps the size equal
 * to the written bytes, and a decoder falls back to these same defaults.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ErrorMessage extends MessageNano {
    public int code;
    public String message;

    public ErrorMessage() {
        code = 553;
        message = "";
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                code = input.readInt32();
            } else if (tag == 18) {
                message = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (code != 553) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        if (!message.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, message);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
        if (code != 553) {
            output.writeInt32(1, code);
        }
        if (!message.equals("")) {
            output.writeString(2, message);
        }
    }
}

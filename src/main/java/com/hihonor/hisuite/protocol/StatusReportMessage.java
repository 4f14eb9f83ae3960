/*
 * Holds a level, a kind code and an optional nested CodeMessage, and converts them to and from the
 * protocol buffer wire format. mergeFrom reads fields 1 to 3, accepts only 1 through 5 for kind,
 * and merges field 3 into any existing CodeMessage. computeSerializedSize and writeTo leave out
 * the defaults (level 452, kind 1, null detail) with the same tests, so the computed length equals
 * the written bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class StatusReportMessage extends MessageNano {
    public int level = 452;
    public int kind = 1;
    public CodeMessage detail = null;

    public StatusReportMessage() {
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano messageInput) throws IOException {
        while (true) {
            int nextTag = messageInput.readTag();
            if (nextTag == 0) {
                return this;
            }
            if (nextTag == 8) {
                level = messageInput.readInt32();
            } else if (nextTag == 16) {
                int value = messageInput.readInt32();
                // Any other value, for example 9, is read and discarded, so kind keeps its
                // previous value.
                if (value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                    kind = value;
                }
            } else if (nextTag == 26) {
                // Reusing a non-null detail makes a repeated field 3 merge into one object instead
                // of replacing it.
                if (detail == null) {
                    detail = new CodeMessage();
                }
                messageInput.readMessage(detail);
            } else if (!WireFormatNano.parseUnknownField(messageInput, nextTag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int i = level;
        int computeUInt32Size = i != 452 ? 0 + CodedOutputByteBufferNano.computeInt32Size(1, i) : 0;
        int i2 = kind;
        if (i2 != 1) {
            computeUInt32Size += CodedOutputByteBufferNano.computeInt32Size(2, i2);
        }
        CodeMessage codeMessage = detail;
        // A non-null detail is always counted: its tag, its length prefix and its own computed
        // size, even when that size is 0.
        return codeMessage != null ? computeUInt32Size + CodedOutputByteBufferNano.computeMessageSize(3, codeMessage) : computeUInt32Size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int i = level;
        if (i != 452) {
            codedOutputStream.writeInt32(1, i);
        }
        int i2 = kind;
        if (i2 != 1) {
            codedOutputStream.writeInt32(2, i2);
        }
        CodeMessage codeMessage = detail;
        if (codeMessage != null) {
            codedOutputStream.writeMessage(3, codeMessage);
        }
    }
}

/*
 * Holds a limit and an offset and converts them to and from the protocol buffer wire format. limit
 * defaults to 573 and offset to 0. computeSerializedSize and writeTo omit either field when it
 * holds its default, with matching tests so the computed size and the written bytes agree.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class LimitOffsetMessage extends MessageNano {
    public int limit = 573;
    public int offset = 0;

    /**
     * cachedSize starts at -1, and the constructor sets nothing else.
     */
    public LimitOffsetMessage() {
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano messageInput) throws IOException {
        // Reads tags until tag 0 or until parseUnknownField declines to skip an unknown tag. Fields that appear
        // more than once keep the last value read.
        while (true) {
            int nextTag = messageInput.readTag();
            if (nextTag == 0) {
                return this;
            }
            if (nextTag == 8) {
                // Tag 8 is field 1 and tag 16 is field 2, both varints read as 32-bit ints.
                limit = messageInput.readInt32();
            } else if (nextTag == 16) {
                offset = messageInput.readInt32();
            } else if (!WireFormatNano.parseUnknownField(messageInput, nextTag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int i = limit;
        // For example, limit 10 with offset 0 gives 2 bytes: one tag byte and one varint byte for
        // field 1, and nothing for field 2. A negative offset takes 11 bytes, because int32 values
        // are sign-extended to a ten-byte varint.
        int computeUInt32Size = i != 573 ? 0 + CodedOutputByteBufferNano.computeInt32Size(1, i) : 0;
        int i2 = offset;
        return i2 != 0 ? computeUInt32Size + CodedOutputByteBufferNano.computeInt32Size(2, i2) : computeUInt32Size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int i = limit;
        if (i != 573) {
            codedOutputStream.writeInt32(1, i);
        }
        int i2 = offset;
        if (i2 != 0) {
            codedOutputStream.writeInt32(2, i2);
        }
    }
}

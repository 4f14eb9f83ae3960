/*
 * Protobuf nano message with a single int32 version (field 1) whose default is 425. A version of
 * 425 is never written, so it encodes as zero bytes and an empty input parses back to 425. Any
 * other value costs one tag byte plus its varint, for example 2 bytes for 100.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class VersionMessage3 extends MessageNano {
    public int version = 425;

    public VersionMessage3() {
        cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int i = this.version;
        return i != 425 ? 0 + CodedOutputByteBufferNano.computeInt32Size(1, i) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i = this.version;
        if (i != 425) {
            output.writeInt32(1, i);
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                // A later occurrence of field 1 replaces an earlier one.
                this.version = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

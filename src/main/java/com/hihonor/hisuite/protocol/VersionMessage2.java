/*
 * Nano protobuf message with one int32 in field 1, defaulting to 38. mergeFrom reads tag 8 and
 * skips other fields until tag 0, and both writers omit the field at 38, so new VersionMessage2()
 * encodes to nothing, which is how the type 38 tests send it.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Request 38 (the installed app list). It carries only its type code.
 * Field 1 is the type code; fields are written only when they differ from their defaults.
 */
public final class VersionMessage2 extends MessageNano {
    public int version = 38;

    public VersionMessage2() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 0 means the input is exhausted.
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                this.version = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.version != 38) {
            // A negative version is sign-extended to a ten-byte varint, so with its tag it takes
            // 11 bytes.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.version);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.version != 38) {
            output.writeInt32(1, this.version);
        }
    }
}

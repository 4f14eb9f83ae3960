/*
 * Wraps a single int32 flag with default 603 as a protobuf nano message. mergeFrom reads tag 8
 * (field 1, varint) into the flag and skips other fields. The flag is serialised only when it
 * differs from 603, so a default message encodes to zero bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class FlagInfo2 extends MessageNano {
    public int flag = 603;

    public FlagInfo2() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.flag = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.flag != 603) {
            // The size is one tag byte plus the varint; for example, flag 1 gives 2 bytes.
            return 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.flag);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.flag != 603) {
            output.writeInt32(1, this.flag);
        }
    }
}

/*
 * Holds an int32 kind (default 524) and a level accepted only as 1 or 2 (default 1) as a protobuf
 * nano message. mergeFrom keeps the current level when the wire carries any other number.
 * Serialisation writes each field only when it differs from its default, so a freshly built
 * message encodes to nothing.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class LevelInfo extends MessageNano {
    public int kind = 524;
    public int level = 1;

    public LevelInfo() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.kind = input.readInt32();
            } else if (tag == 16) {
                int value = input.readInt32();
                // Values other than 1 and 2 are consumed and ignored, so parsing never moves level
                // outside that set.
                if (value == 1 || value == 2) {
                    this.level = value;
                }
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.kind != 524) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
        }
        // With level 2 and the default kind, the result is 1 tag byte + 1 value byte = 2.
        if (this.level != 1) {
            return size + CodedOutputByteBufferNano.computeInt32Size(2, this.level);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.kind != 524) {
            output.writeInt32(1, this.kind);
        }
        if (this.level != 1) {
            output.writeInt32(2, this.level);
        }
    }
}

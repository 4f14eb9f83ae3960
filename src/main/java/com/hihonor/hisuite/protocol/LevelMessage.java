/*
 * Holds one int32 level at protobuf field 1, default 165. mergeFrom uses nested tests in place of
 * an else-if chain but behaves the same way: tag 0 ends parsing, tag 8 sets level, and any other
 * tag is skipped unless parseUnknownField returns false.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class LevelMessage extends MessageNano {

    public int level = 165;

    public LevelMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag != 0) {
                if (tag != 8) {
                    if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                        break;
                    }
                } else {
                    this.level = codedInputStream.readInt32();
                }
            } else {
                return this;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int computeInt32Size = 0;
        // A level of 165 is not written at all, so a reader that gets an empty message sees 165
        // through the field initializer.
        return this.level != 165 ? computeInt32Size + CodedOutputByteBufferNano.computeInt32Size(1, this.level) : computeInt32Size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        if (this.level != 165) {
            codedOutputStream.writeInt32(1, this.level);
        }
    }
}

/*
 * Wraps a single int32 mode as protobuf nano field 1, read from tag 8 in mergeFrom.
 * computeSerializedSize and writeTo both omit the field when mode is 61, so they must keep the
 * same test for the computed size to match the written bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ModeMessage extends MessageNano {
    public int mode = 61;

    public ModeMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                // A later field 1 overwrites an earlier one, so the last value in the input wins.
                this.mode = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0 + 0;
        int mode = this.mode;
        return mode != 61 ? size + CodedOutputByteBufferNano.computeInt32Size(1, mode) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int mode = this.mode;
        if (mode != 61) {
            output.writeInt32(1, mode);
        }
    }
}

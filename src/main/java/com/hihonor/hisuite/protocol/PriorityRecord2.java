/*
 * Wraps a single integer priority in protobuf nano wire format. It is read from tag 8 and written
 * only when it differs from the default 242, so a default message has an empty encoding.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class PriorityRecord2 extends MessageNano {
    public int priority = 242;

    public PriorityRecord2() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int readTag = input.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag != 8) {
                if (!WireFormatNano.parseUnknownField(input, readTag)) {
                    return this;
                }
            } else {
                // Repeated occurrences overwrite, leaving the last value read.
                this.priority = input.readInt32();
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int i = this.priority;
        // A priority of 300 sizes to 3 bytes: one tag byte and a two-byte varint.
        return i != 242 ? 0 + CodedOutputByteBufferNano.computeInt32Size(1, i) : 0;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i = this.priority;
        if (i != 242) {
            output.writeInt32(1, i);
        }
    }
}

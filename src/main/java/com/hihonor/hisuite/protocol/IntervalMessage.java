/*
 * Wraps a single int32 interval as protobuf nano field 1. mergeFrom keeps the last value seen for
 * tag 8. Both writers leave the field out when it equals the initial 589, so such a message
 * encodes to zero bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class IntervalMessage extends MessageNano {
    public int interval = 589;

    public IntervalMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.interval = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0 + 0;
        int interval = this.interval;
        return interval != 589 ? size + CodedOutputByteBufferNano.computeInt32Size(1, interval) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int interval = this.interval;
        if (interval != 589) {
            output.writeInt32(1, interval);
        }
    }
}

/*
 * Holds two int32 values, code and count, as a protobuf nano message. mergeFrom fills them from
 * the wire. computeSerializedSize and writeTo emit a field only when it differs from its default,
 * and both methods test the same conditions so that the size cached by the base class matches the
 * bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class CountInfo extends MessageNano {
    /**
     * The default 404 is never written, and a reader that finds no field 1 keeps 404, so a round
     * trip preserves it.
     */
    public int code = 404;
    public int count = 0;

    public CountInfo() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.code = input.readInt32();
            } else if (tag == 16) {
                this.count = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.code != 404) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.code);
        }
        if (this.count != 0) {
            return size + CodedOutputByteBufferNano.computeInt32Size(2, this.count);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.code != 404) {
            output.writeInt32(1, this.code);
        }
        if (this.count != 0) {
            output.writeInt32(2, this.count);
        }
    }
}

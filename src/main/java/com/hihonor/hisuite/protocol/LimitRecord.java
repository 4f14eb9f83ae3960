/*
 * Wraps a single integer limit that is read from tag 8 (field 1, varint) and written only when it
 * differs from 268. A record left at 268 serializes to zero bytes and decodes back to 268.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class LimitRecord extends MessageNano {
    public int limit = 268;

    public LimitRecord() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano reader) throws IOException {
        while (true) {
            int tag = reader.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.limit = reader.readInt32();
            } else if (!WireFormatNano.parseUnknownField(reader, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        // This test must match the one in writeTo, otherwise the reported size and the bytes
        // written disagree.
        if (this.limit != 268) {
            return 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.limit);
        }
        return 0;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.limit != 268) {
            output.writeInt32(1, this.limit);
        }
    }
}

/*
 * Wraps a single integer channel that is read from tag 8 (field 1, varint) and written only when
 * it differs from 52. A record left at 52 therefore serializes to zero bytes and decodes back to
 * 52.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ChannelRecord extends MessageNano {
    public int channel = 52;

    public ChannelRecord() {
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
                this.channel = reader.readInt32();
            } else if (!WireFormatNano.parseUnknownField(reader, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        // Returning 0 for 52 matches writeTo writing nothing for that value. The two checks must
        // stay identical.
        if (this.channel != 52) {
            return 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.channel);
        }
        return 0;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.channel != 52) {
            output.writeInt32(1, this.channel);
        }
    }
}

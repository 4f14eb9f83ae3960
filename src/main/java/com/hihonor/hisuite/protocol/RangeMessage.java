/*
 * Describes a protobuf-nano message with an int32 sequence (field 1, default 577) and two int64
 * values, offset and length (fields 2 and 3, default 0). Parsing loops over tags until the input
 * ends and overwrites each known field. Sizing and writing skip fields at their defaults, in
 * field-number order.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class RangeMessage extends MessageNano {

    public int sequence = 577;
    public long offset = 0;
    public long length = 0;

    public RangeMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.sequence = codedInputStream.readInt32();
            } else if (tag == 16) {
                // offset and length use int64 varints, so values beyond the int range are kept
                // whole; a negative value always encodes as ten bytes.
                this.offset = codedInputStream.readInt64();
            } else if (tag == 24) {
                this.length = codedInputStream.readInt64();
            } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int computeInt32Size = 0;
        if (this.sequence != 577) {
            computeInt32Size += CodedOutputByteBufferNano.computeInt32Size(1, this.sequence);
        }
        // A zero offset or length is left out, so zero and absent cannot be told apart after a
        // round trip.
        if (this.offset != 0) {
            computeInt32Size += CodedOutputByteBufferNano.computeInt64Size(2, this.offset);
        }
        return this.length != 0 ? computeInt32Size + CodedOutputByteBufferNano.computeInt64Size(3, this.length) : computeInt32Size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        if (this.sequence != 577) {
            codedOutputStream.writeInt32(1, this.sequence);
        }
        if (this.offset != 0) {
            codedOutputStream.writeInt64(2, this.offset);
        }
        if (this.length != 0) {
            codedOutputStream.writeInt64(3, this.length);
        }
    }
}

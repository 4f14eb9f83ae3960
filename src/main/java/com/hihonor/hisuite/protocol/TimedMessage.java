/*
 * Pairs an int32 category at protobuf field 1, default 360, with an int64 timestamp at field 2,
 * default 0. mergeFrom keeps the last value seen for each field and skips unknown tags. Sizing and
 * writing leave out defaults, so a default instance encodes to no bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TimedMessage extends MessageNano {

    public int category = 360;
    public long timestamp = 0;

    public TimedMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.category = codedInputStream.readInt32();
            } else if (tag == 16) {
                // Tag 16 is field 2 as a varint, and it is read as a full 64-bit value.
                this.timestamp = codedInputStream.readInt64();
            } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int computeInt32Size = 0;
        if (this.category != 360) {
            computeInt32Size += CodedOutputByteBufferNano.computeInt32Size(1, this.category);
        }
        // A timestamp of 0 is not written and reads back as 0 from the initializer, so zero and
        // absent look the same.
        return this.timestamp != 0 ? computeInt32Size + CodedOutputByteBufferNano.computeInt64Size(2, this.timestamp) : computeInt32Size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        if (this.category != 360) {
            codedOutputStream.writeInt32(1, this.category);
        }
        if (this.timestamp != 0) {
            codedOutputStream.writeInt64(2, this.timestamp);
        }
    }
}

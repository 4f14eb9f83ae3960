/*
 * Encodes two int32 fields, interval (field 1, default 50) and count (field 2, default 1), as a
 * protobuf nano message. mergeFrom assigns each field as its tag appears, with the last value
 * winning. The size and write methods emit a field only while it differs from its default, so both
 * must test the same defaults.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TimeoutConfig extends MessageNano {
    public int interval = 50;
    public int count = 1;

    public TimeoutConfig() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    // Tag 8 is field 1 as a varint and tag 16 is field 2.
                    this.interval = codedInputStream.readInt32();
                } else if (tag == 16) {
                    this.count = codedInputStream.readInt32();
                } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int interval = this.interval;
        if (interval != 50) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, interval);
        }
        int count = this.count;
        // Example: interval 50 and count 3 give 0 + 2 = 2 bytes; count 0 is not the default here,
        // so it is written.
        return count != 1 ? size + CodedOutputByteBufferNano.computeInt32Size(2, count) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int interval = this.interval;
        if (interval != 50) {
            codedOutputStream.writeInt32(1, interval);
        }
        int count = this.count;
        if (count != 1) {
            codedOutputStream.writeInt32(2, count);
        }
    }
}

/*
 * Holds two integers, a count starting at 405 and an offset starting at 0, and converts them to
 * and from protocol buffer wire format as fields 1 and 2. Each field is written only when it
 * differs from its initial value. computeSerializedSize counts exactly those fields, so it agrees
 * with writeTo.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class CounterRecord extends MessageNano {
    public int count = 405;
    public int offset = 0;

    public CounterRecord() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano reader) throws IOException {
        while (true) {
            int tag = reader.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 and tag 16 is field 2, both varints.
            if (tag == 8) {
                this.count = reader.readInt32();
            } else if (tag == 16) {
                this.offset = reader.readInt32();
            } else if (!WireFormatNano.parseUnknownField(reader, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.count != 405) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.count);
        }
        // A negative offset is encoded as a ten-byte varint, so offset -1 adds 11 bytes including
        // its tag.
        if (this.offset != 0) {
            return size + CodedOutputByteBufferNano.computeInt32Size(2, this.offset);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.count != 405) {
            output.writeInt32(1, this.count);
        }
        if (this.offset != 0) {
            output.writeInt32(2, this.offset);
        }
    }
}

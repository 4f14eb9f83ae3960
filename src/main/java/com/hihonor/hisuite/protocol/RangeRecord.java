/*
 * Holds a message type and a start and end index as three integer fields, and converts them to and
 * from protocol buffer wire format. mergeFrom copies each value as read, with no relation enforced
 * between the two indices. writeTo and computeSerializedSize omit msgType when it is 269 and
 * either index when it is 0, checking fields in the same order.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class RangeRecord extends MessageNano {
    public int msgType = 269;
    public int startIndex = 0;
    public int endIndex = 0;

    public RangeRecord() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano reader) throws IOException {
        while (true) {
            int tag = reader.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags 8, 16 and 24 are fields 1, 2 and 3, each a varint.
            if (tag == 8) {
                this.msgType = reader.readInt32();
            } else if (tag == 16) {
                this.startIndex = reader.readInt32();
            } else if (tag == 24) {
                this.endIndex = reader.readInt32();
            } else if (!WireFormatNano.parseUnknownField(reader, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.msgType != 269) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.msgType);
        }
        // An index of 0 costs nothing. For example, startIndex 0 and endIndex 10 encode only field
        // 3, in 2 bytes: one tag byte and one varint byte.
        if (this.startIndex != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.startIndex);
        }
        if (this.endIndex != 0) {
            return size + CodedOutputByteBufferNano.computeInt32Size(3, this.endIndex);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.msgType != 269) {
            output.writeInt32(1, this.msgType);
        }
        if (this.startIndex != 0) {
            output.writeInt32(2, this.startIndex);
        }
        if (this.endIndex != 0) {
            output.writeInt32(3, this.endIndex);
        }
    }
}

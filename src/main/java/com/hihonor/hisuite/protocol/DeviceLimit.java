/*
 * Carries one int32 quota in field 1, with default 157, as a protobuf nano message. mergeFrom
 * overwrites it on each tag 8 it meets, so the last value in the input wins. Both the size and
 * write methods leave the field out while it still equals 157.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class DeviceLimit extends MessageNano {
    public int quota = 157;

    public DeviceLimit() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    this.quota = codedInputStream.readInt32();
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
        int quota = this.quota;
        // Returns 0 for the default, so an untouched DeviceLimit serializes to no bytes; quota 200
        // gives 1 tag byte plus 2 varint bytes, 3 in all.
        return quota != 157 ? 0 + CodedOutputByteBufferNano.computeInt32Size(1, quota) : 0;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int quota = this.quota;
        if (quota != 157) {
            codedOutputStream.writeInt32(1, quota);
        }
    }
}

/*
 * Protobuf nano message with two int32 fields: code (field 1, default 592) and flag (field 2,
 * default 0). Default values are omitted on write and restored on read, so a message with both at
 * their defaults encodes as zero bytes. Code 1 with flag 0 takes 2 bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class StatusMessage5 extends MessageNano {
    public int code = 592;
    public int flag = 0;

    public StatusMessage5() {
        cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int i = this.code;
        if (i != 592) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        int i2 = this.flag;
        return i2 != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(2, i2) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i = this.code;
        if (i != 592) {
            output.writeInt32(1, i);
        }
        int i2 = this.flag;
        if (i2 != 0) {
            output.writeInt32(2, i2);
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.code = input.readInt32();
            } else if (tag == 16) {
                // flag is stored exactly as read, with no range check.
                this.flag = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

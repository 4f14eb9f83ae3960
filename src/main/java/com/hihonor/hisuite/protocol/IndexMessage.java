/*
 * Carries an int32 index at field 1 with default 72 and a boolean active flag at field 2 with
 * default false through protobuf-nano. mergeFrom applies tags in the order they arrive until the
 * input ends. The size and write methods drop fields at their defaults, so active is written only
 * when it is true.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class IndexMessage extends MessageNano {

    public int index = 72;
    public boolean active = false;

    public IndexMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.index = codedInputStream.readInt32();
            } else if (tag == 16) {
                // Tag 16 is field 2 as a varint; readBool treats any nonzero varint as true.
                this.active = codedInputStream.readBool();
            } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int computeInt32Size = 0;
        if (this.index != 72) {
            computeInt32Size += CodedOutputByteBufferNano.computeInt32Size(1, this.index);
        }
        // An active value of true adds two bytes: one tag byte and one value byte.
        return this.active ? computeInt32Size + CodedOutputByteBufferNano.computeBoolSize(2, this.active) : computeInt32Size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        if (this.index != 72) {
            codedOutputStream.writeInt32(1, this.index);
        }
        if (this.active) {
            codedOutputStream.writeBool(2, this.active);
        }
    }
}

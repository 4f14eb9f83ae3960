/*
 * Carries an int32 mode at protobuf field 1 with default 206 and a boolean enabled at field 2 with
 * default false. Parsing runs until readTag returns 0 or parseUnknownField returns false.
 * Serialization writes mode only when it differs from 206, and enabled only when it is true.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ToggleMessage extends MessageNano {

    public int mode = 206;
    public boolean enabled = false;

    public ToggleMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.mode = codedInputStream.readInt32();
            } else if (tag == 16) {
                // readBool reads a varint and treats any nonzero value as true; a later tag 16
                // overrides an earlier one.
                this.enabled = codedInputStream.readBool();
            } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int computeInt32Size = 0;
        if (this.mode != 206) {
            computeInt32Size += CodedOutputByteBufferNano.computeInt32Size(1, this.mode);
        }
        // A true flag adds two bytes, one tag byte and one value byte; false adds none.
        return this.enabled ? computeInt32Size + CodedOutputByteBufferNano.computeBoolSize(2, this.enabled) : computeInt32Size;
    }


    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        if (this.mode != 206) {
            codedOutputStream.writeInt32(1, this.mode);
        }
        if (this.enabled) {
            codedOutputStream.writeBool(2, this.enabled);
        }
    }
}

/*
 * Holds a protobuf-nano message with an int type code (field 1, default 267) and a boolean (field
 * 2), and converts it to and from the wire format. computeSerializedSize and writeTo skip each
 * field still at its default, so a fresh instance encodes to zero bytes. mergeFrom overwrites
 * fields as their tags arrive and skips unknown ones.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class FlagInfo3 extends MessageNano {

    public int messageType = 267;

    public boolean enabled = false;

    public FlagInfo3() {
        // -1 marks the size as not yet computed, so the library calls computeSerializedSize before
        // the size is first used.
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.messageType != 267) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.messageType);
        }
        return this.enabled ? size + CodedOutputByteBufferNano.computeBoolSize(2, this.enabled) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.messageType != 267) {
            output.writeInt32(1, this.messageType);
        }
        boolean enabled = this.enabled;
        if (enabled) {
            output.writeBool(2, enabled);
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
                this.messageType = input.readInt32();
            } else if (tag == 16) {
                this.enabled = input.readBool();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

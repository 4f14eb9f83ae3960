/*
 * Holds an integer type and an on/off flag in protobuf nano wire format. Type 258 and a false flag
 * are defaults and are left out of the output, so a reader restores them from its own
 * initializers.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ToggleConfig extends MessageNano {
    public int type = 258;
    public boolean enabled = false;

    public ToggleConfig() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int readTag = input.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 8) {
                this.type = input.readInt32();
            } else if (readTag != 16) {
                if (!WireFormatNano.parseUnknownField(input, readTag)) {
                    return this;
                }
            } else {
                // Tag 16 is field 2 as a varint read as a boolean; any other tag besides 8 is
                // skipped.
                this.enabled = input.readBool();
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int i = this.type;
        if (i != 258) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        boolean enabled = this.enabled;
        // Only true is written, costing 2 bytes: one tag byte and one value byte.
        return enabled ? size + CodedOutputByteBufferNano.computeBoolSize(2, enabled) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i = this.type;
        if (i != 258) {
            output.writeInt32(1, i);
        }
        boolean enabled = this.enabled;
        if (enabled) {
            output.writeBool(2, enabled);
        }
    }
}

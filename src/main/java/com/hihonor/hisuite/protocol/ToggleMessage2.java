/*
 * Protobuf-nano message with an int type (default 278) and a boolean flag. false is the default,
 * so the flag is written only when it is true.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ToggleMessage2 extends MessageNano {
    public int type = 278;
    public boolean enabled = false;

    public ToggleMessage2() {
        cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (type != 278) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, type);
        }
        if (enabled) {
            // Always 2 here: a 1-byte tag plus a 1-byte value, matching what writeBool emits in
            // writeTo.
            size += CodedOutputByteBufferNano.computeBoolSize(2, enabled);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (type != 278) {
            output.writeInt32(1, type);
        }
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
                type = input.readInt32();
            } else if (tag == 16) {
                // readBool treats any non-zero varint as true. A later tag 16 replaces an earlier
                // one.
                enabled = input.readBool();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

/*
 * Encodes and decodes a two-field protobuf-nano message. type is written as field 1 and mode as
 * field 2, each only when it differs from its default of 511 or 1.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ModeMessage3 extends MessageNano {
    public int type = 511;
    public int mode = 1;

    public ModeMessage3() {
        cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (type != 511) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, type);
        }
        if (mode != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, mode);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (type != 511) {
            output.writeInt32(1, type);
        }
        if (mode != 1) {
            output.writeInt32(2, mode);
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 as a varint. Any int32 is accepted for type, unlike mode below.
            if (tag == 8) {
                type = input.readInt32();
            } else if (tag == 16) {
                int value = input.readInt32();
                // Only 1 and 2 are accepted. Any other mode value is consumed but leaves mode
                // unchanged, so a received 3 decodes as the previous value, which is 1 on a fresh
                // instance.
                if (value == 1 || value == 2) {
                    mode = value;
                }
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

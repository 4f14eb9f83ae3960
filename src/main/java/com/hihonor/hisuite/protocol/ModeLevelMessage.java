/*
 * Holds a type code and a mode number and reads and writes them in the protobuf nano wire format,
 * with tag 8 for field 1 and tag 16 for field 2, both varints. A mode of 0 and the code 281 are
 * left off the wire. A default message therefore serializes to no bytes and reads back as mode 0.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Request 281: the backup mode.
 * Field 1 is the type code; fields are written only when they differ from their defaults.
 */
public final class ModeLevelMessage extends MessageNano {
    public int code = 281;
    public int mode = 0;

    public ModeLevelMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                this.code = input.readInt32();
            } else if (tag == 16) {
                this.mode = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.code != 281) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
        }
        // computeInt32Size counts the tag byte plus the varint: mode 5 takes 2 bytes, while a
        // negative mode is sign-extended to 10 varint bytes, 11 in all.
        if (this.mode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.mode);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.code != 281) {
            output.writeInt32(1, this.code);
        }
        if (this.mode != 0) {
            output.writeInt32(2, this.mode);
        }
    }
}

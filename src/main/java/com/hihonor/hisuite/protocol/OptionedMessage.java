/*
 * Holds a kind code and a level and reads and writes them in the protobuf nano wire format, with
 * field 1 under tag 8 and field 2 under tag 16. The kind is omitted while it equals 416 and the
 * level while it is 0, so both fields are restored to those values when absent.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Reply 416 to the request 415: level 1 when a row changed, 2 otherwise.
 * Field 1 is the type code; fields are written only when they differ from their defaults.
 */
public final class OptionedMessage extends MessageNano {
    public int kind = 416;
    public int level = 0;

    public OptionedMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                this.kind = input.readInt32();
            } else if (tag == 16) {
                this.level = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.kind != 416) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
        }
        // A level of 1 or 2 is non-zero and so is written, costing one tag byte and one varint
        // byte, 2 in all.
        if (this.level != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.level);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.kind != 416) {
            output.writeInt32(1, this.kind);
        }
        if (this.level != 0) {
            output.writeInt32(2, this.level);
        }
    }
}

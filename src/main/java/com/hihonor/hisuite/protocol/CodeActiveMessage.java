/*
 * Holds an int32 code (field 1) and a boolean flag (field 2), and converts them to and from the
 * protobuf nano wire format. mergeFrom reads tagged fields until the input ends.
 * computeSerializedSize and writeTo skip any field still equal to its initial value, so a fresh
 * instance encodes to zero bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class CodeActiveMessage extends MessageNano {
    /**
     * The initial value 27 is also the skip value in both writers, so all three must change
     * together.
     */
    public int code = 27;
    public boolean active = false;

    public CodeActiveMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 at end of input; tag 8 is field 1 as a varint (1<<3|0), and tag 16
            // is field 2 (2<<3|0).
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.code = input.readInt32();
            } else if (tag == 16) {
                this.active = input.readBool();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0 + 0;
        int code = this.code;
        if (code != 27) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        boolean active = this.active;
        // A true flag adds 2 bytes: one tag byte and one byte for the bool.
        return active ? size + CodedOutputByteBufferNano.computeBoolSize(2, active) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int code = this.code;
        if (code != 27) {
            output.writeInt32(1, code);
        }
        boolean active = this.active;
        if (active) {
            output.writeBool(2, active);
        }
    }
}

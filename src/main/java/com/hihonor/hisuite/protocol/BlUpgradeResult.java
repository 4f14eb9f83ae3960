/*
 * Protobuf nano message with an int32 code (field 1, default 472), a mode limited to 1–5 (field 2,
 * default 1) and a nested CodeMessage payload (field 3). Default values and a null payload are not
 * written. computeSerializedSize must test the same conditions as writeTo, or the size won't match
 * the bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class BlUpgradeResult extends MessageNano {
    public int code = 472;
    public int mode = 1;
    public CodeMessage payload = null;

    public BlUpgradeResult() {
        cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int i = this.code;
        if (i != 472) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        int i2 = this.mode;
        if (i2 != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, i2);
        }
        CodeMessage codeMessage = this.payload;
        return codeMessage != null ? size + CodedOutputByteBufferNano.computeMessageSize(3, codeMessage) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i = this.code;
        if (i != 472) {
            output.writeInt32(1, i);
        }
        int i2 = this.mode;
        if (i2 != 1) {
            output.writeInt32(2, i2);
        }
        CodeMessage codeMessage = this.payload;
        if (codeMessage != null) {
            output.writeMessage(3, codeMessage);
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // A tag is the field number times 8 plus the wire type: 8 is field 1 as a varint, 16
            // is field 2 as a varint, and 26 is field 3 length-delimited.
            if (tag == 8) {
                this.code = input.readInt32();
            } else if (tag == 16) {
                int value = input.readInt32();
                // A field-2 value outside 1 to 5 is dropped, and the earlier mode is kept.
                if (value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                    this.mode = value;
                }
            } else if (tag == 26) {
                // A repeated field 3 merges into the existing CodeMessage rather than replacing
                // it.
                if (this.payload == null) {
                    this.payload = new CodeMessage();
                }
                input.readMessage(this.payload);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

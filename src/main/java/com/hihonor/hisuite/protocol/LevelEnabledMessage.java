/*
 * Holds an int32 level, a kind restricted on read to 1 through 8, and a boolean enabled flag as
 * protobuf nano fields 1 to 3. mergeFrom fills the fields from tags 8, 16 and 24 until the input
 * ends. computeSerializedSize and writeTo emit only values that differ from 26, 1 and false
 * respectively, in field-number order.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class LevelEnabledMessage extends MessageNano {
    public int level = 26;
    public int kind = 1;
    public boolean enabled = false;

    public LevelEnabledMessage() {
        // A cachedSize of -1 marks the size as not yet computed, so the library calls
        // computeSerializedSize on first use.
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.level = input.readInt32();
            } else if (tag == 16) {
                int value = input.readInt32();
                // Values outside the known range are ignored.
                switch (value) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        this.kind = value;
                        break;
                }
            } else if (tag == 24) {
                // Tag 24 is field 3 as a varint; readBool treats any nonzero varint as true.
                this.enabled = input.readBool();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0 + 0;
        int level = this.level;
        if (level != 26) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, level);
        }
        int kind = this.kind;
        if (kind != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, kind);
        }
        boolean enabled = this.enabled;
        // Only true is written, adding 2 bytes; false is the initial value and is never encoded.
        return enabled ? size + CodedOutputByteBufferNano.computeBoolSize(3, enabled) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int level = this.level;
        if (level != 26) {
            output.writeInt32(1, level);
        }
        int kind = this.kind;
        if (kind != 1) {
            output.writeInt32(2, kind);
        }
        boolean enabled = this.enabled;
        if (enabled) {
            output.writeBool(3, enabled);
        }
    }
}

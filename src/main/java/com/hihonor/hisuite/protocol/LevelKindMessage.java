/*
 * Carries an int32 level, a kind limited on read to 1 through 5, and an int32 named tag as
 * protobuf nano fields 1 to 3. mergeFrom reads tagged input. computeSerializedSize and writeTo
 * share the same skip rules, so the size matches the bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class LevelKindMessage extends MessageNano {
    public int level = 245;
    public int kind = 1;
    public int tag = 0;

    public LevelKindMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // The loop variable is named wireTag because the field this.tag already uses the name;
            // wireTag 24 sets that field.
            int wireTag = input.readTag();
            if (wireTag == 0) {
                break;
            } else if (wireTag == 8) {
                this.level = input.readInt32();
            } else if (wireTag == 16) {
                int value = input.readInt32();
                // Values outside the known range are ignored.
                if (value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                    this.kind = value;
                }
            } else if (wireTag == 24) {
                this.tag = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, wireTag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0 + 0;
        int level = this.level;
        if (level != 245) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, level);
        }
        int kind = this.kind;
        if (kind != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, kind);
        }
        int tag = this.tag;
        // Here the local tag is the field value, not a wire tag; for example, 5 adds 2 bytes.
        return tag != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(3, tag) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int level = this.level;
        if (level != 245) {
            output.writeInt32(1, level);
        }
        int kind = this.kind;
        if (kind != 1) {
            output.writeInt32(2, kind);
        }
        int tag = this.tag;
        if (tag != 0) {
            output.writeInt32(3, tag);
        }
    }
}

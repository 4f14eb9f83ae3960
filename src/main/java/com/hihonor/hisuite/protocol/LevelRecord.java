/*
 * Holds an integer type and a level limited to 1 through 5, readable and writable in protobuf nano
 * wire format. Both fields are left out of the output when they hold their defaults (type 156,
 * level 1).
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class LevelRecord extends MessageNano {
    public int type = 156;
    public int level = 1;

    public LevelRecord() {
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
                // If the wire carries 7, level keeps whatever it held before, for example the
                // default 1.
                int readInt32 = input.readInt32();
                // Values outside the known range are ignored.
                if (readInt32 == 1 || readInt32 == 2 || readInt32 == 3 || readInt32 == 4 || readInt32 == 5) {
                    this.level = readInt32;
                }
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int i = this.type;
        if (i != 156) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        int level = this.level;
        // A level of 1 adds no bytes, so a reader with the same default restores it; any level
        // from 2 to 5 adds 2 bytes.
        return level != 1 ? size + CodedOutputByteBufferNano.computeInt32Size(2, level) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i = this.type;
        if (i != 156) {
            output.writeInt32(1, i);
        }
        int level = this.level;
        if (level != 1) {
            output.writeInt32(2, level);
        }
    }
}

/*
 * Encodes and decodes a message with an int32 code and an enumerated level whose accepted values
 * are 0 through 11. Each field is written only when it differs from its default, 456 and 0, so a
 * fresh instance serializes to zero bytes. On parsing, a level outside 0 to 11 leaves the previous
 * level in place instead of raising an error.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ChargeState extends MessageNano {

    public int code = 456;
    public int level = 0;

    public ChargeState() {
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano cis) throws IOException {
        while (true) {
            int tag = cis.readTag();
            if (tag == 0) break;
            if (tag == 8) {
                this.code = cis.readInt32();
            } else if (tag == 16) {
                int v = cis.readInt32();
                // values outside the known range are ignored
                switch (v) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        // Example: a level of 12 on the wire skips this assignment, so a new
                        // instance keeps 0.
                        this.level = v;
                        break;
                }
            } else if (!WireFormatNano.parseUnknownField(cis, tag)) break;
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (code != 456) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        // Level 0 is never written, and a reader that finds no field 2 falls back to 0 as well, so
        // the value still round-trips.
        if (level != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, level);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano out) throws IOException {
        if (code != 456) {
            out.writeInt32(1, code);
        }
        if (level != 0) {
            out.writeInt32(2, level);
        }
    }
}

/*
 * Carries a protobuf nano message of three ints (width, mode, level) and two strings, decoded by
 * mergeFrom and encoded by computeSerializedSize plus writeTo. Decoding filters two fields: mode
 * accepts a fixed, scattered set of values and level accepts 1 to 31. Any other value is read and
 * discarded, and the previous value stays. Encoding writes fields in number order and omits each
 * one equal to its default (256, 1, empty, empty, 1), so a fresh instance produces an empty
 * encoding.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class DisplayConfig
        extends MessageNano {
    public int width = 256;
    public int mode = 1;
    public String host = "";
    public String path = "";
    public int level = 1;

    public DisplayConfig() {

        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.width = input.readInt32();
            } else if (tag == 16) {
                // The value is consumed before it is checked, so a rejected mode still moves the
                // stream past this field.
                int value = input.readInt32();
                // Values outside the known set are ignored.
                if (value != -4 && value != -3 && value != -2 && value != -1 && value != 23 && value != 27 && value != 67 && value != 1052 && value != 1058 && value != 1063 && value != 1067 && value != 1500) {
                    // Reached only for values outside the listed set. Values 1 to 9 and 11 to 15
                    // break out and are stored. Anything else, for example 0 or 10, hits the inner
                    // default, whose continue restarts the read loop and skips the assignment
                    // below.
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            break;
                        default:
                            switch (value) {
                                case 11:
                                case 12:
                                case 13:
                                case 14:
                                case 15:
                                    break;
                                default:
                                    continue;
                            }
                            // Leaves the outer switch after an accepted 11 to 15, so execution
                            // reaches the assignment.
                            break;
                    }
                }
                this.mode = value;
            } else if (tag == 26) {
                this.host = input.readString();
            } else if (tag == 34) {
                this.path = input.readString();
            } else if (tag == 40) {
                int value = input.readInt32();
                // There is no default branch, so a value outside 1 to 31, such as 0 or 32, leaves
                // level unchanged.
                switch (value) {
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
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                        this.level = value;
                        break;
                }
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int width = this.width;
        // Width is written only when it differs from 256. A decoder then restores 256 when field 1
        // is absent.
        if (width != 256) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, width);
        }
        int mode = this.mode;
        if (mode != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, mode);
        }
        if (!this.host.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.host);
        }
        if (!this.path.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.path);
        }
        int level = this.level;
        // level is encoded without re-checking the 1 to 31 range. A value assigned directly in
        // code outside that range is written, but this mergeFrom would drop it on the way back in.
        return level != 1 ? size + CodedOutputByteBufferNano.computeInt32Size(5, level) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Emits fields in the same order and under the same default tests as
        // computeSerializedSize, so the bytes written match the computed size.
        int width = this.width;
        if (width != 256) {
            output.writeInt32(1, width);
        }
        int mode = this.mode;
        if (mode != 1) {
            output.writeInt32(2, mode);
        }
        if (!this.host.equals("")) {
            output.writeString(3, this.host);
        }
        if (!this.path.equals("")) {
            output.writeString(4, this.path);
        }
        int level = this.level;
        if (level != 1) {
            output.writeInt32(5, level);
        }
    }
}

/*
 * Holds report settings as a protobuf nano message. These are an int32 interval (default 355),
 * three int32 fields kept within fixed ranges, an int64 timestamp, a list of channel numbers
 * limited to 1-31, and a boolean flag. mergeFrom accepts the channel list both unpacked (one tag
 * 48 per value) and packed (tag 50, one length-delimited block), appending valid values to any
 * already held and dropping the rest. writeTo always writes channels unpacked and writes each
 * scalar only when it differs from its default. computeSerializedSize uses the same conditions so
 * the cached size matches the output.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ReportConfig extends MessageNano {
    public int reportInterval = 355;
    public int priority = 1;
    public int level = 1;
    public int mode = 1;
    public long timestamp = 0;
    /**
     * Starts as the library's shared empty array; mergeFrom only ever replaces it with a new array
     * and never writes into the existing one.
     */
    public int[] channels = WireFormatNano.EMPTY_INT_ARRAY;
    public boolean enabled = false;

    public ReportConfig() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int bt = input.readTag();
            if (bt == 0) {
                return this;
            }
            // Tags are the field number times 8 plus the wire type, so 8 through 56 are fields 1
            // through 7 as varints, except 50, which is field 6 as a length-delimited packed
            // block.
            if (bt == 8) {
                this.reportInterval = input.readInt32();
            } else if (bt == 16) {
                int value = input.readInt32();
                // priority changes only for values 1-6; the empty default branch just consumes the
                // number.
                switch (value) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        this.priority = value;
                        break;
                    default:
                }
            } else if (bt == 24) {
                int value2 = input.readInt32();
                // level accepts only 1-4; for example, a wire value of 5 is read and discarded, so
                // level stays 1 on a fresh message.
                if (value2 == 1 || value2 == 2 || value2 == 3 || value2 == 4) {
                    this.level = value2;
                }
            } else if (bt == 32) {
                int value3 = input.readInt32();
                // mode follows the same rule as priority: only values 1-6 replace it.
                switch (value3) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        this.mode = value3;
                        break;
                    default:
                }
            } else if (bt == 40) {
                this.timestamp = input.readInt64();
            } else if (bt == 48) {
                // arrayLength is the number of field-6 entries getRepeatedFieldArrayLength reports for this run. The array
                // is sized for all of them, though invalid values may leave it partly filled.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
                int[] iArr = new int[arrayLength];
                int i2 = 0;
                for (int i3 = 0; i3 < arrayLength; i3++) {
                    // The first value's tag was already consumed by the outer readTag, but every
                    // later value in the run has its own tag-48 tag, which must be read off first.
                    if (i3 != 0) {
                        input.readTag();
                    }
                    int value4 = input.readInt32();
                    // Only 1-31 are kept, packed to the front of iArr, with i2 counting them; for
                    // example, wire values 3, 40 and 7 give iArr {3, 7, 0} and i2 = 2.
                    switch (value4) {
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
                            int i4 = i2 + 1;
                            iArr[i2] = value4;
                            i2 = i4;
                            break;
                    }
                }
                // A run with no valid value leaves channels untouched.
                if (i2 != 0) {
                    int i5 = this.channels == null ? 0 : this.channels.length;
                    // When channels is empty and every value was valid, iArr is taken as is.
                    // Otherwise a new array of exactly existing plus valid length is built with
                    // the existing entries first, so arrival order is kept.
                    if (i5 == 0 && i2 == iArr.length) {
                        this.channels = iArr;
                    } else {
                        int[] iArr2 = new int[i5 + i2];
                        if (i5 != 0) {
                            System.arraycopy(this.channels, 0, iArr2, 0, i5);
                        }
                        System.arraycopy(iArr, 0, iArr2, i5, i2);
                        this.channels = iArr2;
                    }
                }
            } else if (bt == 50) {
                // Packed values: count the valid ones first, then rewind and copy them.
                int length = input.readInt32();
                // pushLimit confines reads to the packed block. The old limit it returns is
                // restored by popLimit at the end, so later tags are read from the enclosing
                // buffer.
                int limit = input.pushLimit(length);
                int arrayLength2 = 0;
                // m marks the start of the block so the second pass can rewind after counting.
                int m = input.getPosition();
                // The first pass only counts values in 1-31 so the result array can be sized
                // exactly; for example, a block holding 2, 0 and 9 gives arrayLength2 = 2.
                while (input.getBytesUntilLimit() > 0) {
                    switch (input.readInt32()) {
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
                            arrayLength2++;
                            break;
                    }
                }
                // If no value qualifies, no array is built and the cursor already sits at the
                // block's end, so popLimit resumes just past it.
                if (arrayLength2 != 0) {
                    input.rewindToPosition(m);
                    int i6 = this.channels == null ? 0 : this.channels.length;
                    int[] iArr3 = new int[arrayLength2 + i6];
                    if (i6 != 0) {
                        System.arraycopy(this.channels, 0, iArr3, 0, i6);
                    }
                    // The second pass applies the same 1-31 test, so it fills exactly arrayLength2
                    // slots after the existing entries.
                    while (input.getBytesUntilLimit() > 0) {
                        int value5 = input.readInt32();
                        switch (value5) {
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
                                int i7 = i6 + 1;
                                iArr3[i6] = value5;
                                i6 = i7;
                                break;
                        }
                    }
                    this.channels = iArr3;
                }
                // This runs on both branches; without it the block's limit would stay in force for
                // the rest of the message.
                input.popLimit(limit);
            } else if (bt == 56) {
                this.enabled = input.readBool();
            } else if (!WireFormatNano.parseUnknownField(input, bt)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.reportInterval != 355) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.reportInterval);
        }
        if (this.priority != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.priority);
        }
        if (this.level != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.level);
        }
        if (this.mode != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.mode);
        }
        if (this.timestamp != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, this.timestamp);
        }
        // Each channel adds its varint size plus one tag byte for field 6; for example, channels
        // {1, 20} cost (1+1) + (1+1) = 4 bytes.
        if (this.channels != null && this.channels.length > 0) {
            int i = 0;
            for (int i2 = 0; i2 < this.channels.length; i2++) {
                i += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.channels[i2]);
            }
            size = size + i + (this.channels.length * 1);
        }
        // enabled defaults to false, so only true is written, adding 2 bytes.
        if (this.enabled) {
            return size + CodedOutputByteBufferNano.computeBoolSize(7, this.enabled);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.reportInterval != 355) {
            output.writeInt32(1, this.reportInterval);
        }
        if (this.priority != 1) {
            output.writeInt32(2, this.priority);
        }
        if (this.level != 1) {
            output.writeInt32(3, this.level);
        }
        if (this.mode != 1) {
            output.writeInt32(4, this.mode);
        }
        if (this.timestamp != 0) {
            output.writeInt64(5, this.timestamp);
        }
        if (this.channels != null && this.channels.length > 0) {
            for (int i = 0; i < this.channels.length; i++) {
                // Each value gets its own tag rather than a packed block, and mergeFrom's tag-48
                // path reads this form back. Values outside 1-31 that are assigned directly are
                // still written here, but mergeFrom in this class drops them when reading.
                output.writeInt32(6, this.channels[i]);
            }
        }
        if (this.enabled) {
            output.writeBool(7, this.enabled);
        }
    }
}

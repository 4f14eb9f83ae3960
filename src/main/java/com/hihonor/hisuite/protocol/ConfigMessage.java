/*
 * Encodes and decodes a protobuf nano message with three int32 fields, mode (1), format (2) and
 * variant (3), and a repeated nested TimeSample field (4). Each scalar is written only when it
 * differs from its constructor default of 515, 1 or 1. computeSerializedSize follows the same
 * rules, so the size it reports matches the bytes writeTo produces. mergeFrom overwrites mode on
 * each occurrence, accepts only 1 or 2 for format and variant, and appends entries after those
 * already present.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ConfigMessage extends MessageNano {
    /**
     * Set to an empty array by the constructor; writeTo and computeSerializedSize still tolerate a
     * null array and skip null elements.
     */
    public TimeSample[] entries;
    public int format;
    public int mode;
    public int variant;

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int mode2 = this.mode;
        // Mode 515 is the default, so it is omitted, and a reader then keeps 515 from its own
        // constructor.
        if (mode2 != 515) {
            output.writeInt32(1, mode2);
        }
        int format2 = this.format;
        if (format2 != 1) {
            output.writeInt32(2, format2);
        }
        int variant2 = this.variant;
        if (variant2 != 1) {
            output.writeInt32(3, variant2);
        }
        TimeSample[] timeSampleArr = this.entries;
        // Each non-null entry is written as its own length-delimited field 4, in array order.
        if (timeSampleArr != null && timeSampleArr.length > 0) {
            int i = 0;
            while (true) {
                TimeSample[] timeSampleArr2 = this.entries;
                if (i < timeSampleArr2.length) {
                    TimeSample timeSample = timeSampleArr2[i];
                    if (timeSample != null) {
                        output.writeMessage(4, timeSample);
                    }
                    i++;
                } else {
                    return;
                }
            }
        }
    }

    public ConfigMessage() {
        this.mode = 515;
        this.format = 1;
        this.variant = 1;
        this.entries = TimeSample.emptyArray();
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected int computeSerializedSize() {
        // Counts exactly the fields writeTo emits, under the same default and null checks. A
        // mismatch would make the reported size disagree with the encoded bytes.
        int size = 0;
        int i = this.mode;
        if (i != 515) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        int format2 = this.format;
        if (format2 != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, format2);
        }
        int variant2 = this.variant;
        if (variant2 != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, variant2);
        }
        TimeSample[] timeSampleArr = this.entries;
        if (timeSampleArr == null || timeSampleArr.length <= 0) {
            return size;
        }
        int i2 = 0;
        while (true) {
            TimeSample[] timeSampleArr2 = this.entries;
            if (i2 >= timeSampleArr2.length) {
                return size;
            }
            TimeSample timeSample = timeSampleArr2[i2];
            if (timeSample != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, timeSample);
            }
            i2++;
        }
    }

    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.mode = input.readInt32();
            } else if (tag == 16) {
                int serverVersion = input.readInt32();
                // Values other than 1 or 2 are read and discarded, so format keeps its prior
                // value; for example, a 3 on the wire leaves format at 1 on a fresh message.
                if (serverVersion == 1 || serverVersion == 2) {
                    this.format = serverVersion;
                }
            } else if (tag == 24) {
                int serverVersion2 = input.readInt32();
                // Same filter as format: only 1 or 2 replace variant.
                if (serverVersion2 == 1 || serverVersion2 == 2) {
                    this.variant = serverVersion2;
                }
            } else if (tag == 34) {
                // Entries are appended after any existing ones. Every new slot but the last is
                // followed by input.readTag(), and the last one leaves the next tag to the loop.
                int length = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                // For example, with 2 existing entries and 3 consecutive tag-34 fields, newArray
                // has 5 slots. Indices 0 and 1 are copied, indices 2 and 3 are read in the loop,
                // and index 4 is read after it.
                TimeSample[] timeSampleArr = this.entries;
                int i = timeSampleArr == null ? 0 : timeSampleArr.length;
                TimeSample[] newArray = new TimeSample[(length + i)];
                if (i != 0) {
                    System.arraycopy(this.entries, 0, newArray, 0, i);
                }
                while (i < newArray.length - 1) {
                    newArray[i] = new TimeSample();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    i++;
                }
                newArray[i] = new TimeSample();
                input.readMessage(newArray[i]);
                this.entries = newArray;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

/*
 * Holds a protobuf-nano message with three scalar fields and six repeated submessage fields. The
 * scalars are status (field 1), mode (field 2) and timestamp (field 3). Fields 4 to 6 hold
 * RecordMessage arrays and fields 7 to 9 hold DeviceProfile arrays. computeSerializedSize and
 * writeTo both skip scalars at their defaults and null array elements, so the byte count matches
 * the written bytes. mergeFrom appends each incoming run of a repeated field to the array already
 * held. Out of the scalars, only mode is filtered on input.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class SyncSettingsPayload extends MessageNano {
    public RecordMessage[] firstGroup;
    public DeviceProfile[] fifthGroup;
    public DeviceProfile[] fourthGroup;
    public int mode;
    public RecordMessage[] secondGroup;
    public DeviceProfile[] sixthGroup;
    public int status;
    public RecordMessage[] thirdGroup;
    public long timestamp;

    public SyncSettingsPayload() {
        // Each scalar default (517, 1 and 0) is left off the wire. A receiver that sees no field
        // then keeps the same default.
        this.status = 517;
        this.mode = 1;
        this.timestamp = 0;
        this.firstGroup = RecordMessage.emptyArray();
        this.secondGroup = RecordMessage.emptyArray();
        this.thirdGroup = RecordMessage.emptyArray();
        this.fourthGroup = DeviceProfile.emptyArray();
        this.fifthGroup = DeviceProfile.emptyArray();
        this.sixthGroup = DeviceProfile.emptyArray();
        // -1 means no size has been cached yet.
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        // i serves only as the index for the sixth-group loop at the end. i2 holds the running
        // byte total.
        int i = 0;
        int i2 = 0;
        if (this.status != 517) {
            i2 = CodedOutputByteBufferNano.computeInt32Size(1, this.status) + 0;
        }
        if (this.mode != 1) {
            // Mode is sized whenever it differs from 1, even though mergeFrom would only accept 2.
            // Example: mode 2 costs 2 bytes, tag 16 plus a one-byte varint.
            i2 += CodedOutputByteBufferNano.computeInt32Size(2, this.mode);
        }
        if (this.timestamp != 0) {
            // Example: timestamp 1 costs 2 bytes, tag 24 plus varint 1. Any negative value takes
            // the full 10-byte varint.
            i2 += CodedOutputByteBufferNano.computeInt64Size(3, this.timestamp);
        }
        if (this.firstGroup != null && this.firstGroup.length > 0) {
            int i3 = 0;
            while (true) {
                // i4 and i5 copy the total and the index on each pass. The total is stored back to
                // i2 at the end of the pass, so i2 is current when the loop breaks.
                int i4 = i2;
                int i5 = i3;
                if (i5 >= this.firstGroup.length) {
                    break;
                }
                RecordMessage recordMessage = this.firstGroup[i5];
                if (recordMessage != null) {
                    // Each non-null element adds its tag byte, its length varint and its own size.
                    // Null slots add nothing, matching writeTo.
                    i4 += CodedOutputByteBufferNano.computeMessageSize(4, recordMessage);
                }
                i3 = i5 + 1;
                i2 = i4;
            }
        }
        if (this.secondGroup != null && this.secondGroup.length > 0) {
            // Unlike the loop above, this total is kept in i6 and copied back to i2 only after the
            // whole array is counted.
            int i6 = i2;
            int i7 = 0;
            while (true) {
                int i8 = i7;
                if (i8 >= this.secondGroup.length) {
                    break;
                }
                RecordMessage recordMessage2 = this.secondGroup[i8];
                if (recordMessage2 != null) {
                    i6 += CodedOutputByteBufferNano.computeMessageSize(5, recordMessage2);
                }
                i7 = i8 + 1;
            }
            i2 = i6;
        }
        if (this.thirdGroup != null && this.thirdGroup.length > 0) {
            // The third group counts in the same way, with tag 6 for each non-null RecordMessage.
            int i9 = i2;
            int i10 = 0;
            while (true) {
                int i11 = i10;
                if (i11 >= this.thirdGroup.length) {
                    break;
                }
                RecordMessage recordMessage3 = this.thirdGroup[i11];
                if (recordMessage3 != null) {
                    i9 += CodedOutputByteBufferNano.computeMessageSize(6, recordMessage3);
                }
                i10 = i11 + 1;
            }
            i2 = i9;
        }
        if (this.fourthGroup != null && this.fourthGroup.length > 0) {
            // The fourth to sixth groups repeat the pattern with DeviceProfile elements under
            // field numbers 7, 8 and 9.
            int i12 = i2;
            int i13 = 0;
            while (true) {
                int i14 = i13;
                if (i14 >= this.fourthGroup.length) {
                    break;
                }
                DeviceProfile deviceProfile = this.fourthGroup[i14];
                if (deviceProfile != null) {
                    i12 += CodedOutputByteBufferNano.computeMessageSize(7, deviceProfile);
                }
                i13 = i14 + 1;
            }
            i2 = i12;
        }
        if (this.fifthGroup != null && this.fifthGroup.length > 0) {
            int i15 = i2;
            int i16 = 0;
            while (true) {
                int i17 = i16;
                if (i17 >= this.fifthGroup.length) {
                    break;
                }
                DeviceProfile deviceProfile2 = this.fifthGroup[i17];
                if (deviceProfile2 != null) {
                    i15 += CodedOutputByteBufferNano.computeMessageSize(8, deviceProfile2);
                }
                i16 = i17 + 1;
            }
            i2 = i15;
        }
        // An empty or null sixth group returns the total at once. Otherwise the final loop returns
        // from inside once the index reaches the length.
        if (this.sixthGroup == null || this.sixthGroup.length <= 0) {
            return i2;
        }
        while (true) {
            // i is still 0 here, since nothing above changes it, so counting starts at the first
            // element.
            int i18 = i;
            if (i18 >= this.sixthGroup.length) {
                return i2;
            }
            DeviceProfile deviceProfile3 = this.sixthGroup[i18];
            if (deviceProfile3 != null) {
                i2 += CodedOutputByteBufferNano.computeMessageSize(9, deviceProfile3);
            }
            i = i18 + 1;
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int i = codedInputStream.readTag();
            int a2;
            RecordMessage[] recordMessageArr;
            switch (i) {
                case 0:
                    return this;
                case 8:
                    this.status = codedInputStream.readInt32();
                    break;
                case 16:
                    // The value is read off the stream whatever it is, so the stream stays aligned
                    // even when the value is dropped. A rejected value leaves mode as it was
                    // before this tag.
                    int g = codedInputStream.readInt32();
                    // only modes 1 and 2 are accepted, others are ignored
                    switch (g) {
                        case 1:
                        case 2:
                            this.mode = g;
                            break;
                        default:
                            break;
                    }
                    break;
                case 24:
                    // Timestamp is read as a plain int64 varint, with no range check.
                    this.timestamp = codedInputStream.readInt64();
                    break;
                case 34:
                    // Counts how many consecutive tag-34 fields follow without consuming them, so
                    // firstGroup is resized once for the whole run.
                    a2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputStream, 34);
                    recordMessageArr = this.firstGroup;
                    int length = recordMessageArr == null ? 0 : recordMessageArr.length;
                    // The new array is the old length plus the incoming count. Held elements are
                    // copied to the front, so parsing appends rather than replaces. Example: 3
                    // held and 2 incoming gives length 5, with slots 3 and 4 filled here.
                    RecordMessage[] recordMessageArr3 = new RecordMessage[(length + a2)];
                    if (length != 0) {
                        System.arraycopy(this.firstGroup, 0, recordMessageArr3, 0, length);
                    }
                    // The readTag after each element consumes the repeated tag 34 that the
                    // look-ahead already counted. The final element is read outside the loop and
                    // gets no readTag, leaving the next distinct tag for the outer switch.
                    while (length < recordMessageArr3.length - 1) {
                        recordMessageArr3[length] = new RecordMessage();
                        codedInputStream.readMessage(recordMessageArr3[length]);
                        codedInputStream.readTag();
                        length++;
                    }
                    recordMessageArr3[length] = new RecordMessage();
                    codedInputStream.readMessage(recordMessageArr3[length]);
                    this.firstGroup = recordMessageArr3;
                    break;
                case 42:
                    // Tag 42 is field 5, length-delimited, and it is appended into secondGroup by
                    // the same resize-then-fill steps.
                    a2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputStream, 42);
                    recordMessageArr = this.secondGroup;
                    int length2 = recordMessageArr == null ? 0 : recordMessageArr.length;
                    RecordMessage[] recordMessageArr4 = new RecordMessage[(length2 + a2)];
                    if (length2 != 0) {
                        System.arraycopy(this.secondGroup, 0, recordMessageArr4, 0, length2);
                    }
                    while (length2 < recordMessageArr4.length - 1) {
                        recordMessageArr4[length2] = new RecordMessage();
                        codedInputStream.readMessage(recordMessageArr4[length2]);
                        codedInputStream.readTag();
                        length2++;
                    }
                    recordMessageArr4[length2] = new RecordMessage();
                    codedInputStream.readMessage(recordMessageArr4[length2]);
                    this.secondGroup = recordMessageArr4;
                    break;
                case 50:
                    // Tag 50 is field 6. The steps match, and they append into thirdGroup.
                    a2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputStream, 50);
                    recordMessageArr = this.thirdGroup;
                    int length3 = recordMessageArr == null ? 0 : recordMessageArr.length;
                    RecordMessage[] recordMessageArr5 = new RecordMessage[(length3 + a2)];
                    if (length3 != 0) {
                        System.arraycopy(this.thirdGroup, 0, recordMessageArr5, 0, length3);
                    }
                    while (length3 < recordMessageArr5.length - 1) {
                        recordMessageArr5[length3] = new RecordMessage();
                        codedInputStream.readMessage(recordMessageArr5[length3]);
                        codedInputStream.readTag();
                        length3++;
                    }
                    recordMessageArr5[length3] = new RecordMessage();
                    codedInputStream.readMessage(recordMessageArr5[length3]);
                    this.thirdGroup = recordMessageArr5;
                    break;
                case 58:
                    // Tag 58 is field 7, the first DeviceProfile array. It grows in the same way,
                    // so earlier elements stay in front.
                    a2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputStream, 58);
                    DeviceProfile[] deviceProfileArr = this.fourthGroup;
                    int length4 = deviceProfileArr == null ? 0 : deviceProfileArr.length;
                    DeviceProfile[] deviceProfileArr2 = new DeviceProfile[(length4 + a2)];
                    if (length4 != 0) {
                        System.arraycopy(this.fourthGroup, 0, deviceProfileArr2, 0, length4);
                    }
                    while (length4 < deviceProfileArr2.length - 1) {
                        deviceProfileArr2[length4] = new DeviceProfile();
                        codedInputStream.readMessage(deviceProfileArr2[length4]);
                        codedInputStream.readTag();
                        length4++;
                    }
                    deviceProfileArr2[length4] = new DeviceProfile();
                    codedInputStream.readMessage(deviceProfileArr2[length4]);
                    this.fourthGroup = deviceProfileArr2;
                    break;
                case 66:
                    // Tag 66 is field 8, appended into fifthGroup.
                    a2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputStream, 66);
                    DeviceProfile[] deviceProfileArr3 = this.fifthGroup;
                    int length5 = deviceProfileArr3 == null ? 0 : deviceProfileArr3.length;
                    DeviceProfile[] deviceProfileArr4 = new DeviceProfile[(length5 + a2)];
                    if (length5 != 0) {
                        System.arraycopy(this.fifthGroup, 0, deviceProfileArr4, 0, length5);
                    }
                    while (length5 < deviceProfileArr4.length - 1) {
                        deviceProfileArr4[length5] = new DeviceProfile();
                        codedInputStream.readMessage(deviceProfileArr4[length5]);
                        codedInputStream.readTag();
                        length5++;
                    }
                    deviceProfileArr4[length5] = new DeviceProfile();
                    codedInputStream.readMessage(deviceProfileArr4[length5]);
                    this.fifthGroup = deviceProfileArr4;
                    break;
                case 74:
                    // Tag 74 is field 9, appended into sixthGroup. It is the last known tag;
                    // anything else goes to the default branch.
                    a2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputStream, 74);
                    DeviceProfile[] deviceProfileArr5 = this.sixthGroup;
                    int length6 = deviceProfileArr5 == null ? 0 : deviceProfileArr5.length;
                    DeviceProfile[] deviceProfileArr6 = new DeviceProfile[(length6 + a2)];
                    if (length6 != 0) {
                        System.arraycopy(this.sixthGroup, 0, deviceProfileArr6, 0, length6);
                    }
                    while (length6 < deviceProfileArr6.length - 1) {
                        deviceProfileArr6[length6] = new DeviceProfile();
                        codedInputStream.readMessage(deviceProfileArr6[length6]);
                        codedInputStream.readTag();
                        length6++;
                    }
                    deviceProfileArr6[length6] = new DeviceProfile();
                    codedInputStream.readMessage(deviceProfileArr6[length6]);
                    this.sixthGroup = deviceProfileArr6;
                    break;
                default:
                    // Unknown fields are skipped and parsing continues. A false return, given for
                    // an end-group tag, ends the message early while keeping what was read.
                    if (WireFormatNano.parseUnknownField(codedInputStream, i)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        // Fields are written in number order; computeSerializedSize() must count the same fields under the same
        // conditions.
        if (this.status != 517) {
            codedOutputStream.writeInt32(1, this.status);
        }
        // Mode is written when it differs from 1, matching the size check, so a value of 2 is sent
        // and 1 never is.
        if (this.mode != 1) {
            codedOutputStream.writeInt32(2, this.mode);
        }
        if (this.timestamp != 0) {
            codedOutputStream.writeInt64(3, this.timestamp);
        }
        // Each group is written only if it is non-null and non-empty. Its null slots are skipped,
        // so a group of only nulls writes nothing and is sized as zero.
        if (this.firstGroup != null && this.firstGroup.length > 0) {
            for (int i = 0; i < this.firstGroup.length; i++) {
                RecordMessage recordMessage = this.firstGroup[i];
                if (recordMessage != null) {
                    codedOutputStream.writeMessage(4, recordMessage);
                }
            }
        }
        if (this.secondGroup != null && this.secondGroup.length > 0) {
            for (int i2 = 0; i2 < this.secondGroup.length; i2++) {
                RecordMessage recordMessage2 = this.secondGroup[i2];
                if (recordMessage2 != null) {
                    codedOutputStream.writeMessage(5, recordMessage2);
                }
            }
        }
        if (this.thirdGroup != null && this.thirdGroup.length > 0) {
            for (int i3 = 0; i3 < this.thirdGroup.length; i3++) {
                RecordMessage recordMessage3 = this.thirdGroup[i3];
                if (recordMessage3 != null) {
                    codedOutputStream.writeMessage(6, recordMessage3);
                }
            }
        }
        if (this.fourthGroup != null && this.fourthGroup.length > 0) {
            for (int i4 = 0; i4 < this.fourthGroup.length; i4++) {
                DeviceProfile deviceProfile = this.fourthGroup[i4];
                if (deviceProfile != null) {
                    codedOutputStream.writeMessage(7, deviceProfile);
                }
            }
        }
        if (this.fifthGroup != null && this.fifthGroup.length > 0) {
            for (int i5 = 0; i5 < this.fifthGroup.length; i5++) {
                DeviceProfile deviceProfile2 = this.fifthGroup[i5];
                if (deviceProfile2 != null) {
                    codedOutputStream.writeMessage(8, deviceProfile2);
                }
            }
        }
        // The sixth group is written last under field 9, in step with the final loop of
        // computeSerializedSize.
        if (this.sixthGroup != null && this.sixthGroup.length > 0) {
            for (int i6 = 0; i6 < this.sixthGroup.length; i6++) {
                DeviceProfile deviceProfile3 = this.sixthGroup[i6];
                if (deviceProfile3 != null) {
                    codedOutputStream.writeMessage(9, deviceProfile3);
                }
            }
        }
    }
}

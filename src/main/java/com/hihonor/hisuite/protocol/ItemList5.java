/*
 * Encodes and decodes a protobuf-nano message holding three int modes, three repeated
 * RecordMessage lists, three repeated DeviceProfile lists, two repeated int64 lists and an int
 * type code whose default is 516. computeSerializedSize and writeTo walk the fields in
 * field-number order with the same skip rules (default scalars, null or empty arrays, null
 * elements), so the byte count the first returns matches what the second writes. mergeFrom appends
 * each repeated entry it reads to the existing array instead of replacing it. It accepts the int64
 * lists in both one-tag-per-value and packed form. Mode fields keep their old value when an
 * out-of-range number arrives.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ItemList5 extends MessageNano {
    /**
     * Field 1; sent only when it differs from 516, and a decoded message without field 1 keeps
     * 516.
     */
    public int messageType = 516;

    /**
     * Field 2; mergeFrom only stores 1 or 2, so any other wire value leaves this unchanged.
     */
    public int firstMode = 1;

    /**
     * Field 3; on decode it has the same 1-or-2 filter as firstMode.
     */
    public int secondMode = 1;

    /**
     * Repeated fields 4, 5 and 6 start as a shared zero-length array; decoding always replaces the
     * array with a new, longer one rather than writing into this shared instance.
     */
    public RecordMessage[] firstRecords = RecordMessage.emptyArray();

    public RecordMessage[] secondRecords = RecordMessage.emptyArray();

    public RecordMessage[] thirdRecords = RecordMessage.emptyArray();

    /**
     * Field 7; written as one unpacked varint per element, but mergeFrom also accepts the packed
     * encoding.
     */
    public long[] firstValues = WireFormatNano.EMPTY_LONG_ARRAY;

    /**
     * Repeated fields 8, 9 and 10; null elements are skipped when sizing and writing.
     */
    public DeviceProfile[] firstProfiles = DeviceProfile.emptyArray();

    public DeviceProfile[] secondProfiles = DeviceProfile.emptyArray();

    public DeviceProfile[] thirdProfiles = DeviceProfile.emptyArray();

    /**
     * Field 11; follows the same encoding rules as firstValues.
     */
    public long[] secondValues = WireFormatNano.EMPTY_LONG_ARRAY;

    /**
     * Field 12; mergeFrom accepts only 1 through 5.
     */
    public int thirdMode = 1;

    public ItemList5() {
        // -1 marks the cached size as unknown until computeSerializedSize runs.
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        // Each non-default field adds the bytes its tag and value take. writeTo must apply the
        // same tests in the same way, or a buffer sized from this result will not fit the output.
        int secondValuesSize = 0;
        int size = 0;
        if (this.messageType != 516) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.messageType);
        }
        if (this.firstMode != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.firstMode);
        }
        if (this.secondMode != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.secondMode);
        }
        // Here size is borrowed as the loop index while the running total moves to total, then
        // size is set back to the total at the end; a null element adds nothing. For two records
        // whose bodies are 3 and 5 bytes, each adds one tag byte plus one length byte, giving 5 +
        // 7 = 12.
        if (this.firstRecords != null && this.firstRecords.length > 0) {
            int total = size;
            size = 0;
            while (true) {
                RecordMessage[] records = this.firstRecords;
                if (size >= records.length) {
                    break;
                }
                RecordMessage record = records[size];
                if (record != null) {
                    total += CodedOutputByteBufferNano.computeMessageSize(4, record);
                }
                size++;
            }
            size = total;
        }
        // The field 5 list is counted the same way as field 4.
        if (this.secondRecords != null && this.secondRecords.length > 0) {
            int total = size;
            size = 0;
            while (true) {
                RecordMessage[] records = this.secondRecords;
                if (size >= records.length) {
                    break;
                }
                RecordMessage record = records[size];
                if (record != null) {
                    total += CodedOutputByteBufferNano.computeMessageSize(5, record);
                }
                size++;
            }
            size = total;
        }
        // The field 6 list uses the same index-borrowing loop.
        if (this.thirdRecords != null && this.thirdRecords.length > 0) {
            int total = size;
            size = 0;
            while (true) {
                RecordMessage[] records = this.thirdRecords;
                if (size >= records.length) {
                    break;
                }
                RecordMessage record = records[size];
                if (record != null) {
                    total += CodedOutputByteBufferNano.computeMessageSize(6, record);
                }
                size++;
            }
            size = total;
        }
        // Values are first sized without tags: a negative long takes 10 bytes as a varint, a small
        // non-negative one fewer. For {1, 300, -1} that is 1 + 2 + 10 = 13, plus 3 tag bytes,
        // giving 16.
        if (this.firstValues != null && this.firstValues.length > 0) {
            int firstValuesSize = 0;
            for (int i = 0; i < this.firstValues.length; i++) {
                firstValuesSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.firstValues[i]);
            }
            // One tag byte per unpacked value.
            size = size + firstValuesSize + (this.firstValues.length * 1);
        }
        // Fields 8 to 10 repeat the message-list sizing with DeviceProfile elements.
        if (this.firstProfiles != null && this.firstProfiles.length > 0) {
            int total = size;
            size = 0;
            while (true) {
                DeviceProfile[] profiles = this.firstProfiles;
                if (size >= profiles.length) {
                    break;
                }
                DeviceProfile profile = profiles[size];
                if (profile != null) {
                    total += CodedOutputByteBufferNano.computeMessageSize(8, profile);
                }
                size++;
            }
            size = total;
        }
        if (this.secondProfiles != null && this.secondProfiles.length > 0) {
            int total = size;
            size = 0;
            while (true) {
                DeviceProfile[] profiles = this.secondProfiles;
                if (size >= profiles.length) {
                    break;
                }
                DeviceProfile profile = profiles[size];
                if (profile != null) {
                    total += CodedOutputByteBufferNano.computeMessageSize(9, profile);
                }
                size++;
            }
            size = total;
        }
        if (this.thirdProfiles != null && this.thirdProfiles.length > 0) {
            int total = size;
            size = 0;
            while (true) {
                DeviceProfile[] profiles = this.thirdProfiles;
                if (size >= profiles.length) {
                    break;
                }
                DeviceProfile profile = profiles[size];
                if (profile != null) {
                    total += CodedOutputByteBufferNano.computeMessageSize(10, profile);
                }
                size++;
            }
            size = total;
        }
        // secondValues uses the same tagless sizing; its tag (field 11, wire type 0, value 88)
        // fits in one byte, which is why each element adds exactly 1.
        if (this.secondValues != null && this.secondValues.length > 0) {
            for (int i = 0; i < this.secondValues.length; i++) {
                secondValuesSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.secondValues[i]);
            }
            size = size + secondValuesSize + (this.secondValues.length * 1);
        }
        // Field 12 is counted last, matching its place at the end of writeTo.
        return this.thirdMode != 1 ? size + CodedOutputByteBufferNano.computeInt32Size(12, this.thirdMode) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in ascending field number, each under the same condition used when
        // sizing.
        if (this.messageType != 516) {
            output.writeInt32(1, this.messageType);
        }
        if (this.firstMode != 1) {
            output.writeInt32(2, this.firstMode);
        }
        if (this.secondMode != 1) {
            output.writeInt32(3, this.secondMode);
        }
        // Null entries are skipped, so they never reach the wire and a decoded copy has only the
        // non-null elements.
        if (this.firstRecords != null && this.firstRecords.length > 0) {
            int i = 0;
            while (true) {
                RecordMessage[] records = this.firstRecords;
                if (i >= records.length) {
                    break;
                }
                RecordMessage record = records[i];
                if (record != null) {
                    output.writeMessage(4, record);
                }
                i++;
            }
        }
        if (this.secondRecords != null && this.secondRecords.length > 0) {
            int i = 0;
            while (true) {
                RecordMessage[] records = this.secondRecords;
                if (i >= records.length) {
                    break;
                }
                RecordMessage record = records[i];
                if (record != null) {
                    output.writeMessage(5, record);
                }
                i++;
            }
        }
        if (this.thirdRecords != null && this.thirdRecords.length > 0) {
            int i = 0;
            while (true) {
                RecordMessage[] records = this.thirdRecords;
                if (i >= records.length) {
                    break;
                }
                RecordMessage record = records[i];
                if (record != null) {
                    output.writeMessage(6, record);
                }
                i++;
            }
        }
        // Each value is written with its own tag 7 in unpacked form; this method produces no
        // packed output.
        if (this.firstValues != null && this.firstValues.length > 0) {
            for (int i = 0; i < this.firstValues.length; i++) {
                output.writeInt64(7, this.firstValues[i]);
            }
        }
        if (this.firstProfiles != null && this.firstProfiles.length > 0) {
            for (int i = 0; i < this.firstProfiles.length; i++) {
                DeviceProfile profile = this.firstProfiles[i];
                if (profile != null) {
                    output.writeMessage(8, profile);
                }
            }
        }
        if (this.secondProfiles != null && this.secondProfiles.length > 0) {
            for (int i = 0; i < this.secondProfiles.length; i++) {
                DeviceProfile profile = this.secondProfiles[i];
                if (profile != null) {
                    output.writeMessage(9, profile);
                }
            }
        }
        if (this.thirdProfiles != null && this.thirdProfiles.length > 0) {
            for (int i = 0; i < this.thirdProfiles.length; i++) {
                DeviceProfile profile = this.thirdProfiles[i];
                if (profile != null) {
                    output.writeMessage(10, profile);
                }
            }
        }
        // Field 11 values are also written unpacked, one tag each.
        if (this.secondValues != null && this.secondValues.length > 0) {
            for (int i = 0; i < this.secondValues.length; i++) {
                output.writeInt64(11, this.secondValues[i]);
            }
        }
        if (this.thirdMode != 1) {
            output.writeInt32(12, this.thirdMode);
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads tags until the input ends (tag 0) or parseUnknownField returns false on an
        // end-group tag; other unknown fields are skipped. A tag is the field number times 8 plus
        // the wire type, so 8 is field 1 as a varint and 34 is field 4 as a length-delimited
        // message.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.messageType = input.readInt32();
                    break;
                // The varint is consumed whatever its value, but only 1 or 2 is stored; a 3, for
                // example, is dropped and firstMode keeps its prior value.
                case 16: {
                    int value = input.readInt32();
                    if (value != 1 && value != 2) {
                        break;
                    } else {
                        this.firstMode = value;
                        break;
                    }
                }
                case 24: {
                    int value = input.readInt32();
                    if (value != 1 && value != 2) {
                        break;
                    } else {
                        this.secondMode = value;
                        break;
                    }
                }
                // getRepeatedFieldArrayLength counts this tag plus the run of identical tags right
                // after it, then rewinds, so one bigger array is built per run. Existing entries
                // are kept and new ones appended: with 2 already held and 3 on the wire, the array
                // grows to 5 and indexes 2, 3 and 4 are filled.
                case 34: {
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int length = this.firstRecords == null ? 0 : this.firstRecords.length;
                    RecordMessage[] records = new RecordMessage[length + count];
                    if (length != 0) {
                        System.arraycopy(this.firstRecords, 0, records, 0, length);
                    }
                    // Every entry but the last is followed by readTag to consume the next
                    // identical tag. The last is read without it, so the outer loop's readTag sees
                    // the following field.
                    while (length < records.length - 1) {
                        records[length] = new RecordMessage();
                        input.readMessage(records[length]);
                        input.readTag();
                        length++;
                    }
                    records[length] = new RecordMessage();
                    input.readMessage(records[length]);
                    this.firstRecords = records;
                    break;
                }
                case 42: {
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int length = this.secondRecords == null ? 0 : this.secondRecords.length;
                    RecordMessage[] records = new RecordMessage[length + count];
                    if (length != 0) {
                        System.arraycopy(this.secondRecords, 0, records, 0, length);
                    }
                    while (length < records.length - 1) {
                        records[length] = new RecordMessage();
                        input.readMessage(records[length]);
                        input.readTag();
                        length++;
                    }
                    records[length] = new RecordMessage();
                    input.readMessage(records[length]);
                    this.secondRecords = records;
                    break;
                }
                case 50: {
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    int length = this.thirdRecords == null ? 0 : this.thirdRecords.length;
                    RecordMessage[] records = new RecordMessage[length + count];
                    if (length != 0) {
                        System.arraycopy(this.thirdRecords, 0, records, 0, length);
                    }
                    while (length < records.length - 1) {
                        records[length] = new RecordMessage();
                        input.readMessage(records[length]);
                        input.readTag();
                        length++;
                    }
                    records[length] = new RecordMessage();
                    input.readMessage(records[length]);
                    this.thirdRecords = records;
                    break;
                }
                // This is the unpacked int64 run for field 7; it is appended after any values
                // already held, including values decoded earlier from the packed form.
                case 56: {
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 56);
                    int length = this.firstValues == null ? 0 : this.firstValues.length;
                    long[] values = new long[length + count];
                    if (length != 0) {
                        System.arraycopy(this.firstValues, 0, values, 0, length);
                    }
                    while (length < values.length - 1) {
                        values[length] = input.readInt64();
                        input.readTag();
                        length++;
                    }
                    values[length] = input.readInt64();
                    this.firstValues = values;
                    break;
                }
                case 58: {
                    // Packed form: count the values first, then rewind and read them.
                    int byteLength = input.readInt32();
                    // pushLimit confines reads to the packed payload and returns the outer limit,
                    // which popLimit restores at the end. Without it, the counting loop would run
                    // on into the next field.
                    int oldLimit = input.pushLimit(byteLength);
                    int startPosition = input.getPosition();
                    int count = 0;
                    // Counting pass: each readInt64 advances by one varint until the payload is
                    // used up; a 4-byte payload holding 1, 300 and 1 yields count 3.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        count++;
                    }
                    // Rewinding to the payload start lets the second pass read the same values
                    // into the array sized from count.
                    input.rewindToPosition(startPosition);
                    int length = this.firstValues == null ? 0 : this.firstValues.length;
                    long[] values = new long[length + count];
                    if (length != 0) {
                        System.arraycopy(this.firstValues, 0, values, 0, length);
                    }
                    // There is no readTag here, unlike the unpacked case, because packed values
                    // carry no tags between them.
                    while (length < values.length) {
                        values[length] = input.readInt64();
                        length++;
                    }
                    this.firstValues = values;
                    input.popLimit(oldLimit);
                    break;
                }
                // DeviceProfile runs for fields 8, 9 and 10 follow the same grow-and-append steps
                // as the RecordMessage runs.
                case 66: {
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                    int length = this.firstProfiles == null ? 0 : this.firstProfiles.length;
                    DeviceProfile[] profiles = new DeviceProfile[length + count];
                    if (length != 0) {
                        System.arraycopy(this.firstProfiles, 0, profiles, 0, length);
                    }
                    while (length < profiles.length - 1) {
                        profiles[length] = new DeviceProfile();
                        input.readMessage(profiles[length]);
                        input.readTag();
                        length++;
                    }
                    profiles[length] = new DeviceProfile();
                    input.readMessage(profiles[length]);
                    this.firstProfiles = profiles;
                    break;
                }
                case 74: {
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                    int length = this.secondProfiles == null ? 0 : this.secondProfiles.length;
                    DeviceProfile[] profiles = new DeviceProfile[length + count];
                    if (length != 0) {
                        System.arraycopy(this.secondProfiles, 0, profiles, 0, length);
                    }
                    while (length < profiles.length - 1) {
                        profiles[length] = new DeviceProfile();
                        input.readMessage(profiles[length]);
                        input.readTag();
                        length++;
                    }
                    profiles[length] = new DeviceProfile();
                    input.readMessage(profiles[length]);
                    this.secondProfiles = profiles;
                    break;
                }
                case 82: {
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                    int length = this.thirdProfiles == null ? 0 : this.thirdProfiles.length;
                    DeviceProfile[] profiles = new DeviceProfile[length + count];
                    if (length != 0) {
                        System.arraycopy(this.thirdProfiles, 0, profiles, 0, length);
                    }
                    while (length < profiles.length - 1) {
                        profiles[length] = new DeviceProfile();
                        input.readMessage(profiles[length]);
                        input.readTag();
                        length++;
                    }
                    profiles[length] = new DeviceProfile();
                    input.readMessage(profiles[length]);
                    this.thirdProfiles = profiles;
                    break;
                }
                // The unpacked run for field 11 is appended the same way as field 7.
                case 88: {
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 88);
                    int length = this.secondValues == null ? 0 : this.secondValues.length;
                    long[] values = new long[length + count];
                    if (length != 0) {
                        System.arraycopy(this.secondValues, 0, values, 0, length);
                    }
                    while (length < values.length - 1) {
                        values[length] = input.readInt64();
                        input.readTag();
                        length++;
                    }
                    values[length] = input.readInt64();
                    this.secondValues = values;
                    break;
                }
                case 90: {
                    // Packed form: count the values first, then rewind and read them.
                    int byteLength = input.readInt32();
                    int oldLimit = input.pushLimit(byteLength);
                    int startPosition = input.getPosition();
                    int count = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        count++;
                    }
                    input.rewindToPosition(startPosition);
                    int length = this.secondValues == null ? 0 : this.secondValues.length;
                    long[] values = new long[length + count];
                    if (length != 0) {
                        System.arraycopy(this.secondValues, 0, values, 0, length);
                    }
                    while (length < values.length) {
                        values[length] = input.readInt64();
                        length++;
                    }
                    this.secondValues = values;
                    // The outer limit must be restored before the next tag is read, or later
                    // fields would fall outside the readable range.
                    input.popLimit(oldLimit);
                    break;
                }
                // Values outside 1 to 5 are read and discarded, leaving thirdMode as it was.
                case 96: {
                    int value = input.readInt32();
                    if (value != 1 && value != 2 && value != 3 && value != 4 && value != 5) {
                        break;
                    }
                    this.thirdMode = value;
                    break;
                }
                // Unrecognised tags are skipped; a false result, from an end-group tag, ends
                // decoding of this message early.
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }
}

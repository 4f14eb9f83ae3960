/*
 * Holds a profile message of sixteen fields, mixing scalars, strings, bytes, two single nested
 * messages and six repeated fields, and converts it to and from the protobuf nano wire format.
 * mergeFrom switches on each tag and either replaces a scalar, merges into a nested message, or
 * appends to an array. Field 8 is accepted both one value per tag and in packed form, but writeTo
 * always emits it one value per tag. writeTo and computeSerializedSize use the same default and
 * emptiness tests, so the computed size matches the written bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;
import java.util.Arrays;

public final class DeviceProfile extends MessageNano {
    private static volatile DeviceProfile[] cachedEmpty;
    /**
     * writeTo skips version when it is 170, and timestamp when it is 0.
     */
    public int version = 170;
    public long timestamp = 0;
    public String name = "";
    public String summary = "";
    /**
     * header and extension start null, and writeTo writes each of them only when it is set.
     */
    public ItemDetail header = null;
    public TaggedRecord[] chunks = TaggedRecord.getCachedArray();
    public NamedValueMessage[] records = NamedValueMessage.emptyArray();
    /**
     * hashes may be filled from tag 64 or the packed tag 66; either way the values are appended
     * after any already present.
     */
    public long[] hashes = WireFormatNano.EMPTY_LONG_ARRAY;
    public StatusMessage4[] properties = StatusMessage4.emptyArray();
    /**
     * digest is compared by content with Arrays.equals, so any zero-length array is treated as
     * unset when writing.
     */
    public byte[] digest = WireFormatNano.EMPTY_BYTES;
    public String label = "";
    public ErrorDetail2[] attributes = ErrorDetail2.emptyArray();
    public String owner = "";
    public String[] tags = WireFormatNano.EMPTY_STRING_ARRAY;
    public AccountInfo2 extension = null;
    public String remark = "";

    public DeviceProfile() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // Tags are field number times 8 plus wire type; for example, 26 is field 3
                    // length-delimited and 64 is field 8 varint.
                    this.version = input.readInt32();
                    break;
                case 16:
                    this.timestamp = input.readInt64();
                    break;
                case 26:
                    this.name = input.readString();
                    break;
                case 34:
                    this.summary = input.readString();
                    break;
                case 42:
                    // An existing header is kept and readMessage merges into it, so repeated
                    // occurrences of field 5 combine instead of replacing each other.
                    if (this.header == null) {
                        this.header = new ItemDetail();
                    }
                    input.readMessage(this.header);
                    break;
                case 50:
                    // The count from getRepeatedFieldArrayLength includes the element whose tag was already read. Elements
                    // are appended after any the array already holds, so a field split across the
                    // stream accumulates. For example, 2 existing chunks plus a run of 3 gives an
                    // array of 5.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    TaggedRecord[] oldChunks = this.chunks;
                    int i = oldChunks == null ? 0 : oldChunks.length;
                    TaggedRecord[] newArray = new TaggedRecord[arrayLength + i];
                    if (i != 0) {
                        System.arraycopy(this.chunks, 0, newArray, 0, i);
                    }
                    // Each element except the last consumes the following tag, which must belong
                    // to the same run that getRepeatedFieldArrayLength counted. The last element is read after the loop so
                    // that the next tag is left for the outer switch.
                    while (i < newArray.length - 1) {
                        newArray[i] = new TaggedRecord();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new TaggedRecord();
                    input.readMessage(newArray[i]);
                    this.chunks = newArray;
                    break;
                case 58:
                    // Same appending scheme as chunks, for tag 58 into records.
                    int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                    NamedValueMessage[] oldRecords = this.records;
                    int i2 = oldRecords == null ? 0 : oldRecords.length;
                    NamedValueMessage[] newArray2 = new NamedValueMessage[arrayLength2 + i2];
                    if (i2 != 0) {
                        System.arraycopy(this.records, 0, newArray2, 0, i2);
                    }
                    while (i2 < newArray2.length - 1) {
                        newArray2[i2] = new NamedValueMessage();
                        input.readMessage(newArray2[i2]);
                        input.readTag();
                        i2++;
                    }
                    newArray2[i2] = new NamedValueMessage();
                    input.readMessage(newArray2[i2]);
                    this.records = newArray2;
                    break;
                case 64:
                    // Uses the same run-counting scheme as chunks, but it reads raw int64 values
                    // instead of messages.
                    int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 64);
                    long[] oldHashes = this.hashes;
                    int i3 = oldHashes == null ? 0 : oldHashes.length;
                    long[] newArray3 = new long[arrayLength3 + i3];
                    if (i3 != 0) {
                        System.arraycopy(this.hashes, 0, newArray3, 0, i3);
                    }
                    while (i3 < newArray3.length - 1) {
                        newArray3[i3] = input.readInt64();
                        input.readTag();
                        i3++;
                    }
                    newArray3[i3] = input.readInt64();
                    this.hashes = newArray3;
                    break;
                case 66:
                    // packed encoding: count the values first, then rewind and read them
                    int limit = input.pushLimit(input.readInt32());
                    int start = input.getPosition();
                    int arrayLength4 = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength4++;
                    }
                    input.rewindToPosition(start);
                    long[] currentHashes = this.hashes;
                    int i4 = currentHashes == null ? 0 : currentHashes.length;
                    long[] newArray4 = new long[arrayLength4 + i4];
                    if (i4 != 0) {
                        System.arraycopy(this.hashes, 0, newArray4, 0, i4);
                    }
                    while (i4 < newArray4.length) {
                        newArray4[i4] = input.readInt64();
                        i4++;
                    }
                    this.hashes = newArray4;
                    input.popLimit(limit);
                    break;
                case 74:
                    // Same appending scheme as chunks, for tag 74 into properties.
                    int arrayLength5 = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                    StatusMessage4[] oldProperties = this.properties;
                    int i5 = oldProperties == null ? 0 : oldProperties.length;
                    StatusMessage4[] newArray5 = new StatusMessage4[arrayLength5 + i5];
                    if (i5 != 0) {
                        System.arraycopy(this.properties, 0, newArray5, 0, i5);
                    }
                    while (i5 < newArray5.length - 1) {
                        newArray5[i5] = new StatusMessage4();
                        input.readMessage(newArray5[i5]);
                        input.readTag();
                        i5++;
                    }
                    newArray5[i5] = new StatusMessage4();
                    input.readMessage(newArray5[i5]);
                    this.properties = newArray5;
                    break;
                case 82:
                    // Unlike the repeated fields, digest is replaced on each occurrence rather
                    // than appended.
                    this.digest = input.readBytes();
                    break;
                case 90:
                    this.label = input.readString();
                    break;
                case 98:
                    // Same appending scheme as chunks, for tag 98 into attributes.
                    int arrayLength6 = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                    ErrorDetail2[] oldAttributes = this.attributes;
                    int i6 = oldAttributes == null ? 0 : oldAttributes.length;
                    ErrorDetail2[] newArray6 = new ErrorDetail2[arrayLength6 + i6];
                    if (i6 != 0) {
                        System.arraycopy(this.attributes, 0, newArray6, 0, i6);
                    }
                    while (i6 < newArray6.length - 1) {
                        newArray6[i6] = new ErrorDetail2();
                        input.readMessage(newArray6[i6]);
                        input.readTag();
                        i6++;
                    }
                    newArray6[i6] = new ErrorDetail2();
                    input.readMessage(newArray6[i6]);
                    this.attributes = newArray6;
                    break;
                case 106:
                    this.owner = input.readString();
                    break;
                case 114:
                    // Same run-counting scheme, reading strings into tags.
                    int arrayLength7 = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
                    String[] oldTags = this.tags;
                    int i7 = oldTags == null ? 0 : oldTags.length;
                    String[] newArray7 = new String[arrayLength7 + i7];
                    if (i7 != 0) {
                        System.arraycopy(this.tags, 0, newArray7, 0, i7);
                    }
                    while (i7 < newArray7.length - 1) {
                        newArray7[i7] = input.readString();
                        input.readTag();
                        i7++;
                    }
                    newArray7[i7] = input.readString();
                    this.tags = newArray7;
                    break;
                case 122:
                    // An existing extension is merged into, as header is.
                    if (this.extension == null) {
                        this.extension = new AccountInfo2();
                    }
                    input.readMessage(this.extension);
                    break;
                // 130 is field 16 length-delimited; because the value is above 127, the tag takes
                // two bytes as a varint.
                case 130:
                    this.remark = input.readString();
                    break;
                default:
                    // Unknown tags are skipped. If parseUnknownField reports that it cannot skip a tag, parsing
                    // stops and the fields read so far are kept.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    /**
     * Double-checked lazy initialization. The field is volatile, which makes the unlocked first
     * check safe to publish; the lock on InternalNano.LAZY_INIT_LOCK guards only the first creation.
     */
    public static DeviceProfile[] emptyArray() {
        if (cachedEmpty == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmpty == null) {
                    cachedEmpty = new DeviceProfile[0];
                }
            }
        }
        return cachedEmpty;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int version = this.version;
        // Scalars and strings are written only when they differ from their field defaults: 170 for
        // version, 0 for timestamp and the empty string for text.
        if (version != 170) {
            output.writeInt32(1, version);
        }
        long timestamp = this.timestamp;
        if (timestamp != 0) {
            output.writeInt64(2, timestamp);
        }
        if (!this.name.equals("")) {
            output.writeString(3, this.name);
        }
        if (!this.summary.equals("")) {
            output.writeString(4, this.summary);
        }
        ItemDetail itemDetail = this.header;
        if (itemDetail != null) {
            output.writeMessage(5, itemDetail);
        }
        TaggedRecord[] chunks = this.chunks;
        // tagIndex is used only by the tags loop further down, where it starts from 0.
        int tagIndex = 0;
        if (chunks != null && chunks.length > 0) {
            int i3 = 0;
            while (true) {
                TaggedRecord[] currentChunks = this.chunks;
                if (i3 >= currentChunks.length) {
                    break;
                }
                TaggedRecord chunk = currentChunks[i3];
                // Null entries in every repeated message field are skipped, so they take no space.
                if (chunk != null) {
                    output.writeMessage(6, chunk);
                }
                i3++;
            }
        }
        NamedValueMessage[] records = this.records;
        if (records != null && records.length > 0) {
            int i4 = 0;
            while (true) {
                NamedValueMessage[] currentRecords = this.records;
                if (i4 >= currentRecords.length) {
                    break;
                }
                NamedValueMessage record = currentRecords[i4];
                if (record != null) {
                    output.writeMessage(7, record);
                }
                i4++;
            }
        }
        // Each hash is written with its own field-8 tag, never packed, even when it was read in
        // packed form.
        long[] hashes = this.hashes;
        if (hashes != null && hashes.length > 0) {
            int i5 = 0;
            while (true) {
                long[] currentHashes = this.hashes;
                if (i5 >= currentHashes.length) {
                    break;
                }
                output.writeInt64(8, currentHashes[i5]);
                i5++;
            }
        }
        StatusMessage4[] properties = this.properties;
        if (properties != null && properties.length > 0) {
            int i6 = 0;
            while (true) {
                StatusMessage4[] currentProperties = this.properties;
                if (i6 >= currentProperties.length) {
                    break;
                }
                StatusMessage4 property = currentProperties[i6];
                if (property != null) {
                    output.writeMessage(9, property);
                }
                i6++;
            }
        }
        if (!Arrays.equals(this.digest, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(10, this.digest);
        }
        if (!this.label.equals("")) {
            output.writeString(11, this.label);
        }
        ErrorDetail2[] attributes = this.attributes;
        if (attributes != null && attributes.length > 0) {
            int i7 = 0;
            while (true) {
                ErrorDetail2[] currentAttributes = this.attributes;
                if (i7 >= currentAttributes.length) {
                    break;
                }
                ErrorDetail2 attribute = currentAttributes[i7];
                if (attribute != null) {
                    output.writeMessage(12, attribute);
                }
                i7++;
            }
        }
        if (!this.owner.equals("")) {
            output.writeString(13, this.owner);
        }
        String[] tags = this.tags;
        if (tags != null && tags.length > 0) {
            while (true) {
                String[] currentTags = this.tags;
                if (tagIndex >= currentTags.length) {
                    break;
                }
                String str = currentTags[tagIndex];
                // Null strings in tags are skipped, and computeSerializedSize counts only the
                // non-null ones.
                if (str != null) {
                    output.writeString(14, str);
                }
                tagIndex++;
            }
        }
        AccountInfo2 accountInfo2 = this.extension;
        if (accountInfo2 != null) {
            output.writeMessage(15, accountInfo2);
        }
        if (!this.remark.equals("")) {
            output.writeString(16, this.remark);
        }
    }

    @Override
    protected int computeSerializedSize() {
        // Each test here must match the one in writeTo; if one changes alone, the cached size and
        // the bytes written disagree.
        int size = 0;
        int version = this.version;
        if (version != 170) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, version);
        }
        long timestamp = this.timestamp;
        if (timestamp != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, timestamp);
        }
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
        }
        if (!this.summary.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.summary);
        }
        ItemDetail itemDetail = this.header;
        if (itemDetail != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, itemDetail);
        }
        TaggedRecord[] chunks = this.chunks;
        if (chunks != null && chunks.length > 0) {
            int i2 = 0;
            while (true) {
                TaggedRecord[] currentChunks = this.chunks;
                if (i2 >= currentChunks.length) {
                    break;
                }
                TaggedRecord chunk = currentChunks[i2];
                if (chunk != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, chunk);
                }
                i2++;
            }
        }
        NamedValueMessage[] records = this.records;
        if (records != null && records.length > 0) {
            int i3 = 0;
            while (true) {
                NamedValueMessage[] currentRecords = this.records;
                if (i3 >= currentRecords.length) {
                    break;
                }
                NamedValueMessage record = currentRecords[i3];
                if (record != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(7, record);
                }
                i3++;
            }
        }
        long[] hashes = this.hashes;
        if (hashes != null && hashes.length > 0) {
            int i4 = 0;
            int dataSize = 0;
            long[] currentHashes;
            while (true) {
                currentHashes = this.hashes;
                if (i4 >= currentHashes.length) {
                    break;
                }
                dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(currentHashes[i4]);
                i4++;
            }
            // The tag for field 8 fits in one byte, so each value adds one tag byte to its varint
            // size. For example, hashes {1, 300} give 1+2 data bytes plus 2 tag bytes, 5 in total.
            size = size + dataSize + (currentHashes.length * 1);
        }
        StatusMessage4[] properties = this.properties;
        if (properties != null && properties.length > 0) {
            int i5 = 0;
            while (true) {
                StatusMessage4[] currentProperties = this.properties;
                if (i5 >= currentProperties.length) {
                    break;
                }
                StatusMessage4 property = currentProperties[i5];
                if (property != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(9, property);
                }
                i5++;
            }
        }
        if (!Arrays.equals(this.digest, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(10, this.digest);
        }
        if (!this.label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.label);
        }
        ErrorDetail2[] attributes = this.attributes;
        if (attributes != null && attributes.length > 0) {
            int i6 = 0;
            while (true) {
                ErrorDetail2[] currentAttributes = this.attributes;
                if (i6 >= currentAttributes.length) {
                    break;
                }
                ErrorDetail2 attribute = currentAttributes[i6];
                if (attribute != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(12, attribute);
                }
                i6++;
            }
        }
        if (!this.owner.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.owner);
        }
        String[] tags = this.tags;
        if (tags != null && tags.length > 0) {
            int i7 = 0;
            int dataSize2 = 0;
            int dataCount = 0;
            while (true) {
                String[] currentTags = this.tags;
                if (i7 >= currentTags.length) {
                    break;
                }
                String str = currentTags[i7];
                if (str != null) {
                    dataCount++;
                    dataSize2 += CodedOutputByteBufferNano.computeStringSizeNoTag(str);
                }
                i7++;
            }
            // Only non-null tags are counted, which matches the writer. Each one costs one tag
            // byte for field 14 plus its length-prefixed string size from computeStringSizeNoTag.
            size = size + dataSize2 + (dataCount * 1);
        }
        AccountInfo2 accountInfo2 = this.extension;
        if (accountInfo2 != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(15, accountInfo2);
        }
        if (!this.remark.equals("")) {
            // remark is the last field, so its size is added and returned directly.
            return size + CodedOutputByteBufferNano.computeStringSize(16, this.remark);
        }
        return size;
    }
}

/*
 * Encodes and decodes a protobuf-nano message with five scalar fields (1, 2, 4, 5, 6) and nine
 * repeated fields (3 and 7 to 14) of strings, int64 and int32 values. mergeFrom appends incoming
 * repeated values after those already in each array, and accepts both the one-tag-per-value and
 * the packed form for every numeric repeated field. computeSerializedSize and writeTo visit the
 * fields in the same ascending order with the same skip checks, so the reported size matches the
 * written bytes. Both methods emit numeric lists one tag per value. Scalars at their defaults
 * (471, zero, false) are left out.
 */
package com.hihonor.hisuite.protocol;

public final class DeviceInfo2 extends com.google.protobuf.nano.MessageNano {

    /**
     * Defaults to 471 rather than 0. Field 1 is omitted only when level is exactly 471, so a
     * decoded message with no field 1 reads back as 471.
     */
    public int level = 471;
    public int count = 0;
    public String[] names = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
    public boolean enabled = false;
    public boolean active = false;
    public int mode = 0;
    /**
     * Field 7 is parsed from tag 56 (one varint per tag) and from tag 58 (packed), but writeTo
     * emits it only as tag 56 entries.
     */
    public long[] sizes = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
    public String[] tags = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
    public long[] offsets = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
    public String[] labels = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
    public long[] values = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
    public int[] codes = com.google.protobuf.nano.WireFormatNano.EMPTY_INT_ARRAY;
    public int[] indexes = com.google.protobuf.nano.WireFormatNano.EMPTY_INT_ARRAY;
    public int[] ranks = com.google.protobuf.nano.WireFormatNano.EMPTY_INT_ARRAY;

    /**
     * cachedSize starts at -1, the same as in every message class here.
     */
    public DeviceInfo2() {
        this.cachedSize = -1;
    }

    @Override
    public com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        // Each pass reads one tag and dispatches on it. Tag 0 means the input is exhausted and
        // ends the parse with whatever has been read.
        while (true) {
            int tag = input.readTag();
            // A tag is the field number times 8 plus the wire type. So 26 is field 3 with wire
            // type 2 (length-delimited), and 56 is field 7 with wire type 0 (varint).
            switch (tag) {
                case 0:
                    return this;
                // A scalar tag overwrites the earlier value, so the last field 1 in the input
                // wins; the same holds for tags 16, 32, 40 and 48.
                case 8:
                    this.level = input.readInt32();
                    break;
                case 16:
                    this.count = input.readInt32();
                    break;
                case 26:
                    // The library counts this tag's back-to-back run, including the entry whose
                    // tag was just read, and rewinds. For example, 2 stored names plus a run of 3
                    // gives a 5-slot array, with the old names kept at slots 0 and 1.
                    int length = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    String[] newNames = new String[((this.names == null ? 0 : this.names.length) + length)];
                    if (this.names != null) {
                        System.arraycopy(this.names, 0, newNames, 0, this.names.length);
                    }
                    int pos = newNames.length - 1;
                    int i = this.names == null ? 0 : this.names.length;
                    // Slots 2 and 3 are read here, each followed by readTag to consume the next
                    // tag 26 already counted. Slot 4 is read after the loop with no tag read, so
                    // the tag after the run is left for the outer loop.
                    while (i < pos) {
                        newNames[i] = input.readString();
                        input.readTag();
                        i++;
                    }
                    newNames[i] = input.readString();
                    this.names = newNames;
                    break;
                case 32:
                    this.enabled = input.readBool();
                    break;
                case 40:
                    this.active = input.readBool();
                    break;
                case 48:
                    this.mode = input.readInt32();
                    break;
                case 56:
                    int length2 = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 56);
                    long[] newSizes = new long[((this.sizes == null ? 0 : this.sizes.length) + length2)];
                    if (this.sizes != null) {
                        System.arraycopy(this.sizes, 0, newSizes, 0, this.sizes.length);
                    }
                    // The variable i is declared in the case 26 group and shares the whole switch
                    // scope. The same goes for i2, i5, i8, i10, i12 and i14, which the packed
                    // cases reuse. Moving a declaring case, or enclosing it in braces, breaks the
                    // cases that reuse its name.
                    i = newSizes.length - 1;
                    int i2 = this.sizes == null ? 0 : this.sizes.length;
                    while (i2 < i) {
                        newSizes[i2] = input.readInt64();
                        input.readTag();
                        i2++;
                    }
                    newSizes[i2] = input.readInt64();
                    this.sizes = newSizes;
                    break;
                case 58:
                    // Packed field: count the elements first, then rewind and read them.
                    int limit = input.pushLimit(input.readInt32());
                    // The pushed limit is the packed byte length, so getBytesUntilLimit reaches 0
                    // at the payload's end. For example, a 3-byte payload holding 1 and 300 (a
                    // 2-byte varint) counts 2 values.
                    i = input.getPosition();
                    int arrayLength = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    // Rewinding to the payload start lets the second pass read exactly arrayLength
                    // values into the slots after the existing ones.
                    input.rewindToPosition(i);
                    long[] newSizes2 = new long[((this.sizes == null ? 0 : this.sizes.length) + arrayLength)];
                    if (this.sizes != null) {
                        System.arraycopy(this.sizes, 0, newSizes2, 0, this.sizes.length);
                    }
                    i2 = this.sizes == null ? 0 : this.sizes.length;
                    while (i2 < newSizes2.length) {
                        newSizes2[i2] = input.readInt64();
                        i2++;
                    }
                    this.sizes = newSizes2;
                    // popLimit restores the enclosing limit that pushLimit returned. If it were
                    // left pushed, the next readTag would see the payload's end as the end of
                    // input and the parse would stop there.
                    input.popLimit(limit);
                    break;
                // Tag 66 is field 8 with wire type 2. Strings have no packed form, so tags has
                // only this one-tag-per-value case, using the same count, copy and fill steps as
                // names.
                case 66:
                    int length3 = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                    String[] newTags = new String[((this.tags == null ? 0 : this.tags.length) + length3)];
                    if (this.tags != null) {
                        System.arraycopy(this.tags, 0, newTags, 0, this.tags.length);
                    }
                    int pos2 = newTags.length - 1;
                    int i3 = this.tags == null ? 0 : this.tags.length;
                    while (i3 < pos2) {
                        newTags[i3] = input.readString();
                        input.readTag();
                        i3++;
                    }
                    newTags[i3] = input.readString();
                    this.tags = newTags;
                    break;
                // Tag 72 is field 9 as individual varints, and tag 74 below is the same field
                // packed. Both append to offsets, so input that mixes the two forms keeps every
                // value in arrival order.
                case 72:
                    int length4 = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 72);
                    long[] newOffsets = new long[((this.offsets == null ? 0 : this.offsets.length) + length4)];
                    if (this.offsets != null) {
                        System.arraycopy(this.offsets, 0, newOffsets, 0, this.offsets.length);
                    }
                    int i4 = newOffsets.length - 1;
                    int i5 = this.offsets == null ? 0 : this.offsets.length;
                    while (i5 < i4) {
                        newOffsets[i5] = input.readInt64();
                        input.readTag();
                        i5++;
                    }
                    newOffsets[i5] = input.readInt64();
                    this.offsets = newOffsets;
                    break;
                case 74:
                    // The counting pass discards the values it reads. Only the pass after the
                    // rewind stores them, so the input bytes of this payload are decoded twice.
                    int limit2 = input.pushLimit(input.readInt32());
                    i5 = input.getPosition();
                    int arrayLength2 = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength2++;
                    }
                    input.rewindToPosition(i5);
                    long[] newOffsets2 = new long[((this.offsets == null ? 0 : this.offsets.length) + arrayLength2)];
                    if (this.offsets != null) {
                        System.arraycopy(this.offsets, 0, newOffsets2, 0, this.offsets.length);
                    }
                    i5 = this.offsets == null ? 0 : this.offsets.length;
                    while (i5 < newOffsets2.length) {
                        newOffsets2[i5] = input.readInt64();
                        i5++;
                    }
                    this.offsets = newOffsets2;
                    input.popLimit(limit2);
                    break;
                // Tag 82 is field 10, string labels, with no packed variant; it follows the same
                // count, copy and fill steps as names.
                case 82:
                    int length5 = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                    String[] newLabels = new String[((this.labels == null ? 0 : this.labels.length) + length5)];
                    if (this.labels != null) {
                        System.arraycopy(this.labels, 0, newLabels, 0, this.labels.length);
                    }
                    int pos3 = newLabels.length - 1;
                    int i6 = this.labels == null ? 0 : this.labels.length;
                    while (i6 < pos3) {
                        newLabels[i6] = input.readString();
                        input.readTag();
                        i6++;
                    }
                    newLabels[i6] = input.readString();
                    this.labels = newLabels;
                    break;
                // Tag 88 is field 11 in unpacked form; tag 90 below is its packed form, and both
                // extend values.
                case 88:
                    int length6 = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 88);
                    long[] newValues = new long[((this.values == null ? 0 : this.values.length) + length6)];
                    if (this.values != null) {
                        System.arraycopy(this.values, 0, newValues, 0, this.values.length);
                    }
                    int i7 = newValues.length - 1;
                    int i8 = this.values == null ? 0 : this.values.length;
                    while (i8 < i7) {
                        newValues[i8] = input.readInt64();
                        input.readTag();
                        i8++;
                    }
                    newValues[i8] = input.readInt64();
                    this.values = newValues;
                    break;
                case 90:
                    int limit3 = input.pushLimit(input.readInt32());
                    i8 = input.getPosition();
                    int arrayLength3 = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength3++;
                    }
                    input.rewindToPosition(i8);
                    long[] newValues2 = new long[((this.values == null ? 0 : this.values.length) + arrayLength3)];
                    if (this.values != null) {
                        System.arraycopy(this.values, 0, newValues2, 0, this.values.length);
                    }
                    i8 = this.values == null ? 0 : this.values.length;
                    while (i8 < newValues2.length) {
                        newValues2[i8] = input.readInt64();
                        i8++;
                    }
                    this.values = newValues2;
                    input.popLimit(limit3);
                    break;
                // Tags 96 and 98 are field 12 in unpacked and packed form; both read int32 varints
                // with readInt32 and append to codes.
                case 96:
                    int length7 = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 96);
                    int[] newCodes = new int[((this.codes == null ? 0 : this.codes.length) + length7)];
                    if (this.codes != null) {
                        System.arraycopy(this.codes, 0, newCodes, 0, this.codes.length);
                    }
                    int i9 = newCodes.length - 1;
                    int i10 = this.codes == null ? 0 : this.codes.length;
                    while (i10 < i9) {
                        newCodes[i10] = input.readInt32();
                        input.readTag();
                        i10++;
                    }
                    newCodes[i10] = input.readInt32();
                    this.codes = newCodes;
                    break;
                case 98:
                    // The packed count needs a full scan because varints vary in length, so the
                    // byte length alone cannot give the number of codes.
                    int limit4 = input.pushLimit(input.readInt32());
                    i10 = input.getPosition();
                    int arrayLength4 = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt32();
                        arrayLength4++;
                    }
                    input.rewindToPosition(i10);
                    int[] newCodes2 = new int[((this.codes == null ? 0 : this.codes.length) + arrayLength4)];
                    if (this.codes != null) {
                        System.arraycopy(this.codes, 0, newCodes2, 0, this.codes.length);
                    }
                    i10 = this.codes == null ? 0 : this.codes.length;
                    while (i10 < newCodes2.length) {
                        newCodes2[i10] = input.readInt32();
                        i10++;
                    }
                    this.codes = newCodes2;
                    input.popLimit(limit4);
                    break;
                // Tags 104 and 106 carry field 13 (indexes) unpacked and packed, with the same
                // append behaviour as codes.
                case 104:
                    int length8 = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 104);
                    int[] newIndexes = new int[((this.indexes == null ? 0 : this.indexes.length) + length8)];
                    if (this.indexes != null) {
                        System.arraycopy(this.indexes, 0, newIndexes, 0, this.indexes.length);
                    }
                    int i11 = newIndexes.length - 1;
                    int i12 = this.indexes == null ? 0 : this.indexes.length;
                    while (i12 < i11) {
                        newIndexes[i12] = input.readInt32();
                        input.readTag();
                        i12++;
                    }
                    newIndexes[i12] = input.readInt32();
                    this.indexes = newIndexes;
                    break;
                case 106:
                    int limit5 = input.pushLimit(input.readInt32());
                    i12 = input.getPosition();
                    int arrayLength5 = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt32();
                        arrayLength5++;
                    }
                    input.rewindToPosition(i12);
                    int[] newIndexes2 = new int[((this.indexes == null ? 0 : this.indexes.length) + arrayLength5)];
                    if (this.indexes != null) {
                        System.arraycopy(this.indexes, 0, newIndexes2, 0, this.indexes.length);
                    }
                    i12 = this.indexes == null ? 0 : this.indexes.length;
                    while (i12 < newIndexes2.length) {
                        newIndexes2[i12] = input.readInt32();
                        i12++;
                    }
                    this.indexes = newIndexes2;
                    input.popLimit(limit5);
                    break;
                // Tags 112 and 114 carry field 14 (ranks) unpacked and packed. As with every
                // repeated field here, later entries extend ranks rather than replace it.
                case 112:
                    int length9 = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 112);
                    int[] newRanks = new int[((this.ranks == null ? 0 : this.ranks.length) + length9)];
                    if (this.ranks != null) {
                        System.arraycopy(this.ranks, 0, newRanks, 0, this.ranks.length);
                    }
                    int i13 = newRanks.length - 1;
                    int i14 = this.ranks == null ? 0 : this.ranks.length;
                    while (i14 < i13) {
                        newRanks[i14] = input.readInt32();
                        input.readTag();
                        i14++;
                    }
                    newRanks[i14] = input.readInt32();
                    this.ranks = newRanks;
                    break;
                case 114:
                    int limit6 = input.pushLimit(input.readInt32());
                    i14 = input.getPosition();
                    int arrayLength6 = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt32();
                        arrayLength6++;
                    }
                    input.rewindToPosition(i14);
                    int[] newRanks2 = new int[((this.ranks == null ? 0 : this.ranks.length) + arrayLength6)];
                    if (this.ranks != null) {
                        System.arraycopy(this.ranks, 0, newRanks2, 0, this.ranks.length);
                    }
                    i14 = this.ranks == null ? 0 : this.ranks.length;
                    while (i14 < newRanks2.length) {
                        newRanks2[i14] = input.readInt32();
                        i14++;
                    }
                    this.ranks = newRanks2;
                    input.popLimit(limit6);
                    break;
                // Any other tag is skipped by parseUnknownField and its data discarded. A false
                // result, which the library gives for an end-group tag, stops the parse and
                // returns what has been read.
                default:
                    if (com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    /**
     * Must count exactly what writeTo emits, field by field under the same conditions, or a buffer
     * sized from it would have the wrong length.
     */
    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.level != 471) {
            size = 0 + com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(1, this.level);
        }
        if (this.count != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(2, this.count);
        }
        // Each non-null name costs a 1-byte tag (field 3 fits in one byte) plus its length prefix
        // and UTF-8 bytes. For example, names {"a", null, "bc"} give dataSize 2 + 3 = 5 and
        // dataCount 2, adding 7 bytes.
        if (this.names != null && this.names.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (String element : this.names) {
                if (element != null) {
                    dataCount++;
                    dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size = (size + dataSize) + (dataCount * 1);
        }
        if (this.enabled) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(4, this.enabled);
        }
        if (this.active) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(5, this.active);
        }
        if (this.mode != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(6, this.mode);
        }
        // dataSize2 is shared by every repeated block below and reset to 0 at the start of each
        // one.
        int dataSize2;
        if (this.sizes != null && this.sizes.length > 0) {
            dataSize2 = 0;
            for (long element : this.sizes) {
                dataSize2 += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
            }
            // Every int64 entry is counted, since a long array holds no nulls. For example, sizes
            // {1, 300} add data bytes 1 + 2 and 2 tag bytes, 5 in all.
            size = (size + dataSize2) + (this.sizes.length * 1);
        }
        if (this.tags != null && this.tags.length > 0) {
            dataSize2 = 0;
            int dataCount2 = 0;
            for (String element2 : this.tags) {
                if (element2 != null) {
                    dataCount2++;
                    dataSize2 += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSizeNoTag(element2);
                }
            }
            size = (size + dataSize2) + (dataCount2 * 1);
        }
        if (this.offsets != null && this.offsets.length > 0) {
            dataSize2 = 0;
            for (long element : this.offsets) {
                dataSize2 += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
            }
            size = (size + dataSize2) + (this.offsets.length * 1);
        }
        if (this.labels != null && this.labels.length > 0) {
            dataSize2 = 0;
            int dataCount3 = 0;
            for (String element3 : this.labels) {
                if (element3 != null) {
                    dataCount3++;
                    dataSize2 += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSizeNoTag(element3);
                }
            }
            size = (size + dataSize2) + (dataCount3 * 1);
        }
        if (this.values != null && this.values.length > 0) {
            dataSize2 = 0;
            for (long element : this.values) {
                dataSize2 += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
            }
            size = (size + dataSize2) + (this.values.length * 1);
        }
        // computeInt32SizeNoTag sign-extends a negative int32 such as -1 to a 10-byte varint, so
        // codes {-1} adds 11 bytes.
        if (this.codes != null && this.codes.length > 0) {
            dataSize2 = 0;
            for (int element : this.codes) {
                dataSize2 += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
            }
            size = (size + dataSize2) + (this.codes.length * 1);
        }
        if (this.indexes != null && this.indexes.length > 0) {
            dataSize2 = 0;
            for (int element : this.indexes) {
                dataSize2 += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
            }
            size = (size + dataSize2) + (this.indexes.length * 1);
        }
        // ranks is the last field, so when it is empty or null the running total is returned
        // directly.
        if (this.ranks == null || this.ranks.length <= 0) {
            return size;
        }
        dataSize2 = 0;
        for (int i = 0; i < this.ranks.length; i++) {
            dataSize2 += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32SizeNoTag(this.ranks[i]);
        }
        return (size + dataSize2) + (this.ranks.length * 1);
    }

    /**
     * The order and skip checks here must stay in step with computeSerializedSize. Changing a
     * default such as 471 means changing it in both methods and in the field initializer.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
        if (this.level != 471) {
            output.writeInt32(1, this.level);
        }
        if (this.count != 0) {
            output.writeInt32(2, this.count);
        }
        // Null entries are skipped here, matching the dataCount used for sizing. A names array
        // with nulls therefore decodes back as a shorter array.
        if (this.names != null && this.names.length > 0) {
            for (int i = 0; i < this.names.length; i++) {
                String element = this.names[i];
                if (element != null) {
                    output.writeString(3, element);
                }
            }
        }
        if (this.enabled) {
            output.writeBool(4, this.enabled);
        }
        if (this.active) {
            output.writeBool(5, this.active);
        }
        if (this.mode != 0) {
            output.writeInt32(6, this.mode);
        }
        // Each value goes out as tag 56, so of the two forms mergeFrom accepts for field 7, this
        // writer produces only the one-tag-per-value form.
        if (this.sizes != null && this.sizes.length > 0) {
            for (long element2 : this.sizes) {
                output.writeInt64(7, element2);
            }
        }
        if (this.tags != null && this.tags.length > 0) {
            for (int i2 = 0; i2 < this.tags.length; i2++) {
                String element3 = this.tags[i2];
                if (element3 != null) {
                    output.writeString(8, element3);
                }
            }
        }
        if (this.offsets != null && this.offsets.length > 0) {
            for (long element4 : this.offsets) {
                output.writeInt64(9, element4);
            }
        }
        if (this.labels != null && this.labels.length > 0) {
            for (int i3 = 0; i3 < this.labels.length; i3++) {
                String element5 = this.labels[i3];
                if (element5 != null) {
                    output.writeString(10, element5);
                }
            }
        }
        if (this.values != null && this.values.length > 0) {
            for (long element6 : this.values) {
                output.writeInt64(11, element6);
            }
        }
        if (this.codes != null && this.codes.length > 0) {
            for (int element7 : this.codes) {
                output.writeInt32(12, element7);
            }
        }
        if (this.indexes != null && this.indexes.length > 0) {
            for (int element8 : this.indexes) {
                output.writeInt32(13, element8);
            }
        }
        if (this.ranks != null && this.ranks.length > 0) {
            for (int i4 = 0; i4 < this.ranks.length; i4++) {
                output.writeInt32(14, this.ranks[i4]);
            }
        }
    }
}

package com.hihonor.hisuite.protocol;

/**
 * Message with fourteen fields numbered 1 to 14. Each field is written only when it differs from
 * its declared default, and each field's reader, size and writer code must stay in step.
 */
public final class DeviceInfo2 extends a.b.a.a.f {

    /**
     * 471 is the default: the size and write methods leave level out when it equals 471, so a
     * reader that never sees field 1 keeps 471.
     */
    public int level = 471;
    public int count = 0;
    public String[] names = a.b.a.a.h.c;
    public boolean enabled = false;
    public boolean active = false;
    public int mode = 0;
    public long[] sizes = a.b.a.a.h.b;
    public String[] tags = a.b.a.a.h.c;
    public long[] offsets = a.b.a.a.h.b;
    public String[] labels = a.b.a.a.h.c;
    public long[] values = a.b.a.a.h.b;
    public int[] codes = a.b.a.a.h.a;
    public int[] indexes = a.b.a.a.h.a;
    public int[] ranks = a.b.a.a.h.a;

    /**
     * a_3 starts at -1, the same as in every message class here.
     */
    public DeviceInfo2() {
        this.a_3 = -1;
    }

    @Override
    public a.b.a.a.f a(a.b.a.a.a_2 input) {
        while (true) {
            int tag = input.i();
            // Each tag is field number times 8 plus wire type. For example, 26 is field 3 with
            // type 2 (length-delimited), and 56 is field 7 with type 0 (varint).
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.level = input.g();
                    break;
                case 16:
                    this.count = input.g();
                    break;
                case 26:
                    // Counts this tag and the run of identical tags that follow it, so one
                    // allocation covers the whole run. For example, three names on top of two
                    // existing ones give an array of 5.
                    int length = a.b.a.a.h.a(input, 26);
                    String[] newNames = new String[((this.names == null ? 0 : this.names.length) + length)];
                    if (this.names != null) {
                        System.arraycopy(this.names, 0, newNames, 0, this.names.length);
                    }
                    int pos = newNames.length - 1;
                    int i = this.names == null ? 0 : this.names.length;
                    // Between elements, the next tag is consumed because it is known to repeat.
                    // The last element is read after the loop so that the tag following the run is
                    // left for the outer switch.
                    while (i < pos) {
                        newNames[i] = input.h();
                        input.i();
                        i++;
                    }
                    newNames[i] = input.h();
                    this.names = newNames;
                    break;
                case 32:
                    this.enabled = input.c();
                    break;
                case 40:
                    this.active = input.c();
                    break;
                case 48:
                    this.mode = input.g();
                    break;
                case 56:
                    int length2 = a.b.a.a.h.a(input, 56);
                    long[] newSizes = new long[((this.sizes == null ? 0 : this.sizes.length) + length2)];
                    if (this.sizes != null) {
                        System.arraycopy(this.sizes, 0, newSizes, 0, this.sizes.length);
                    }
                    i = newSizes.length - 1;
                    int i2 = this.sizes == null ? 0 : this.sizes.length;
                    while (i2 < i) {
                        newSizes[i2] = input.e();
                        input.i();
                        i2++;
                    }
                    newSizes[i2] = input.e();
                    this.sizes = newSizes;
                    break;
                // Field 7 also accepts the packed form (tag 58 is type 2). Both encodings append
                // to sizes, so a reader must handle either one.
                case 58:
                    // Packed field: count the elements first, then rewind and read them.
                    int limit = input.c(input.g());
                    i = input.b();
                    int arrayLength = 0;
                    while (input.a() > 0) {
                        input.e();
                        arrayLength++;
                    }
                    // Rewinds to the start of the payload so the same values are read again, this
                    // time into the array.
                    input.e(i);
                    long[] newSizes2 = new long[((this.sizes == null ? 0 : this.sizes.length) + arrayLength)];
                    if (this.sizes != null) {
                        System.arraycopy(this.sizes, 0, newSizes2, 0, this.sizes.length);
                    }
                    i2 = this.sizes == null ? 0 : this.sizes.length;
                    while (i2 < newSizes2.length) {
                        newSizes2[i2] = input.e();
                        i2++;
                    }
                    this.sizes = newSizes2;
                    // Restores the outer limit. Without this step, the rest of the message would
                    // be cut off at the end of the packed block.
                    input.b(limit);
                    break;
                case 66:
                    int length3 = a.b.a.a.h.a(input, 66);
                    String[] newTags = new String[((this.tags == null ? 0 : this.tags.length) + length3)];
                    if (this.tags != null) {
                        System.arraycopy(this.tags, 0, newTags, 0, this.tags.length);
                    }
                    int pos2 = newTags.length - 1;
                    int i3 = this.tags == null ? 0 : this.tags.length;
                    while (i3 < pos2) {
                        newTags[i3] = input.h();
                        input.i();
                        i3++;
                    }
                    newTags[i3] = input.h();
                    this.tags = newTags;
                    break;
                case 72:
                    int length4 = a.b.a.a.h.a(input, 72);
                    long[] newOffsets = new long[((this.offsets == null ? 0 : this.offsets.length) + length4)];
                    if (this.offsets != null) {
                        System.arraycopy(this.offsets, 0, newOffsets, 0, this.offsets.length);
                    }
                    int i4 = newOffsets.length - 1;
                    int i5 = this.offsets == null ? 0 : this.offsets.length;
                    while (i5 < i4) {
                        newOffsets[i5] = input.e();
                        input.i();
                        i5++;
                    }
                    newOffsets[i5] = input.e();
                    this.offsets = newOffsets;
                    break;
                // This is the packed form of field 9, following the same count, rewind and read
                // steps as tag 58.
                case 74:
                    int limit2 = input.c(input.g());
                    i5 = input.b();
                    int arrayLength2 = 0;
                    while (input.a() > 0) {
                        input.e();
                        arrayLength2++;
                    }
                    input.e(i5);
                    long[] newOffsets2 = new long[((this.offsets == null ? 0 : this.offsets.length) + arrayLength2)];
                    if (this.offsets != null) {
                        System.arraycopy(this.offsets, 0, newOffsets2, 0, this.offsets.length);
                    }
                    i5 = this.offsets == null ? 0 : this.offsets.length;
                    while (i5 < newOffsets2.length) {
                        newOffsets2[i5] = input.e();
                        i5++;
                    }
                    this.offsets = newOffsets2;
                    input.b(limit2);
                    break;
                case 82:
                    int length5 = a.b.a.a.h.a(input, 82);
                    String[] newLabels = new String[((this.labels == null ? 0 : this.labels.length) + length5)];
                    if (this.labels != null) {
                        System.arraycopy(this.labels, 0, newLabels, 0, this.labels.length);
                    }
                    int pos3 = newLabels.length - 1;
                    int i6 = this.labels == null ? 0 : this.labels.length;
                    while (i6 < pos3) {
                        newLabels[i6] = input.h();
                        input.i();
                        i6++;
                    }
                    newLabels[i6] = input.h();
                    this.labels = newLabels;
                    break;
                case 88:
                    int length6 = a.b.a.a.h.a(input, 88);
                    long[] newValues = new long[((this.values == null ? 0 : this.values.length) + length6)];
                    if (this.values != null) {
                        System.arraycopy(this.values, 0, newValues, 0, this.values.length);
                    }
                    int i7 = newValues.length - 1;
                    int i8 = this.values == null ? 0 : this.values.length;
                    while (i8 < i7) {
                        newValues[i8] = input.e();
                        input.i();
                        i8++;
                    }
                    newValues[i8] = input.e();
                    this.values = newValues;
                    break;
                // This is the packed form of field 11.
                case 90:
                    int limit3 = input.c(input.g());
                    i8 = input.b();
                    int arrayLength3 = 0;
                    while (input.a() > 0) {
                        input.e();
                        arrayLength3++;
                    }
                    input.e(i8);
                    long[] newValues2 = new long[((this.values == null ? 0 : this.values.length) + arrayLength3)];
                    if (this.values != null) {
                        System.arraycopy(this.values, 0, newValues2, 0, this.values.length);
                    }
                    i8 = this.values == null ? 0 : this.values.length;
                    while (i8 < newValues2.length) {
                        newValues2[i8] = input.e();
                        i8++;
                    }
                    this.values = newValues2;
                    input.b(limit3);
                    break;
                case 96:
                    int length7 = a.b.a.a.h.a(input, 96);
                    int[] newCodes = new int[((this.codes == null ? 0 : this.codes.length) + length7)];
                    if (this.codes != null) {
                        System.arraycopy(this.codes, 0, newCodes, 0, this.codes.length);
                    }
                    int i9 = newCodes.length - 1;
                    int i10 = this.codes == null ? 0 : this.codes.length;
                    while (i10 < i9) {
                        newCodes[i10] = input.g();
                        input.i();
                        i10++;
                    }
                    newCodes[i10] = input.g();
                    this.codes = newCodes;
                    break;
                case 98:
                    // This is the packed form of field 12 (varint ints). The counting pass has to
                    // use the same reader, g, as the filling pass, or the element count would not
                    // match.
                    int limit4 = input.c(input.g());
                    i10 = input.b();
                    int arrayLength4 = 0;
                    while (input.a() > 0) {
                        input.g();
                        arrayLength4++;
                    }
                    input.e(i10);
                    int[] newCodes2 = new int[((this.codes == null ? 0 : this.codes.length) + arrayLength4)];
                    if (this.codes != null) {
                        System.arraycopy(this.codes, 0, newCodes2, 0, this.codes.length);
                    }
                    i10 = this.codes == null ? 0 : this.codes.length;
                    while (i10 < newCodes2.length) {
                        newCodes2[i10] = input.g();
                        i10++;
                    }
                    this.codes = newCodes2;
                    input.b(limit4);
                    break;
                case 104:
                    int length8 = a.b.a.a.h.a(input, 104);
                    int[] newIndexes = new int[((this.indexes == null ? 0 : this.indexes.length) + length8)];
                    if (this.indexes != null) {
                        System.arraycopy(this.indexes, 0, newIndexes, 0, this.indexes.length);
                    }
                    int i11 = newIndexes.length - 1;
                    int i12 = this.indexes == null ? 0 : this.indexes.length;
                    while (i12 < i11) {
                        newIndexes[i12] = input.g();
                        input.i();
                        i12++;
                    }
                    newIndexes[i12] = input.g();
                    this.indexes = newIndexes;
                    break;
                case 106:
                    // This is the packed form of field 13.
                    int limit5 = input.c(input.g());
                    i12 = input.b();
                    int arrayLength5 = 0;
                    while (input.a() > 0) {
                        input.g();
                        arrayLength5++;
                    }
                    input.e(i12);
                    int[] newIndexes2 = new int[((this.indexes == null ? 0 : this.indexes.length) + arrayLength5)];
                    if (this.indexes != null) {
                        System.arraycopy(this.indexes, 0, newIndexes2, 0, this.indexes.length);
                    }
                    i12 = this.indexes == null ? 0 : this.indexes.length;
                    while (i12 < newIndexes2.length) {
                        newIndexes2[i12] = input.g();
                        i12++;
                    }
                    this.indexes = newIndexes2;
                    input.b(limit5);
                    break;
                case 112:
                    int length9 = a.b.a.a.h.a(input, 112);
                    int[] newRanks = new int[((this.ranks == null ? 0 : this.ranks.length) + length9)];
                    if (this.ranks != null) {
                        System.arraycopy(this.ranks, 0, newRanks, 0, this.ranks.length);
                    }
                    int i13 = newRanks.length - 1;
                    int i14 = this.ranks == null ? 0 : this.ranks.length;
                    while (i14 < i13) {
                        newRanks[i14] = input.g();
                        input.i();
                        i14++;
                    }
                    newRanks[i14] = input.g();
                    this.ranks = newRanks;
                    break;
                case 114:
                    // This is the packed form of field 14.
                    int limit6 = input.c(input.g());
                    i14 = input.b();
                    int arrayLength6 = 0;
                    while (input.a() > 0) {
                        input.g();
                        arrayLength6++;
                    }
                    input.e(i14);
                    int[] newRanks2 = new int[((this.ranks == null ? 0 : this.ranks.length) + arrayLength6)];
                    if (this.ranks != null) {
                        System.arraycopy(this.ranks, 0, newRanks2, 0, this.ranks.length);
                    }
                    i14 = this.ranks == null ? 0 : this.ranks.length;
                    while (i14 < newRanks2.length) {
                        newRanks2[i14] = input.g();
                        i14++;
                    }
                    this.ranks = newRanks2;
                    input.b(limit6);
                    break;
                default:
                    // Unknown fields are skipped. If skipping fails, parsing stops and returns
                    // what has been read so far.
                    if (a.b.a.a.h.b(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        // This mirrors the write method: the size of level counts only when level is not 471.
        if (this.level != 471) {
            size = 0 + a.b.a.a.c.c(1, this.level);
        }
        if (this.count != 0) {
            size += a.b.a.a.c.c(2, this.count);
        }
        if (this.names != null && this.names.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (String element : this.names) {
                // Null entries are left out of both the size and the output, so only non-null
                // entries add a tag byte.
                if (element != null) {
                    dataCount++;
                    dataSize += a.b.a.a.c.a(element);
                }
            }
            // Fields 3 to 14 have tags below 128, so each one-byte tag is added as dataCount * 1.
            size = (size + dataSize) + (dataCount * 1);
        }
        if (this.enabled) {
            size += a.b.a.a.c.b(4, this.enabled);
        }
        if (this.active) {
            size += a.b.a.a.c.b(5, this.active);
        }
        if (this.mode != 0) {
            size += a.b.a.a.c.c(6, this.mode);
        }
        int dataSize2;
        if (this.sizes != null && this.sizes.length > 0) {
            dataSize2 = 0;
            for (long element : this.sizes) {
                dataSize2 += a.b.a.a.c.b(element);
            }
            // Unlike the string arrays, every long entry is counted, because primitives can't be
            // null.
            size = (size + dataSize2) + (this.sizes.length * 1);
        }
        if (this.tags != null && this.tags.length > 0) {
            dataSize2 = 0;
            int dataCount2 = 0;
            for (String element2 : this.tags) {
                if (element2 != null) {
                    dataCount2++;
                    dataSize2 += a.b.a.a.c.a(element2);
                }
            }
            size = (size + dataSize2) + (dataCount2 * 1);
        }
        if (this.offsets != null && this.offsets.length > 0) {
            dataSize2 = 0;
            for (long element : this.offsets) {
                dataSize2 += a.b.a.a.c.b(element);
            }
            size = (size + dataSize2) + (this.offsets.length * 1);
        }
        if (this.labels != null && this.labels.length > 0) {
            dataSize2 = 0;
            int dataCount3 = 0;
            for (String element3 : this.labels) {
                if (element3 != null) {
                    dataCount3++;
                    dataSize2 += a.b.a.a.c.a(element3);
                }
            }
            size = (size + dataSize2) + (dataCount3 * 1);
        }
        if (this.values != null && this.values.length > 0) {
            dataSize2 = 0;
            for (long element : this.values) {
                dataSize2 += a.b.a.a.c.b(element);
            }
            size = (size + dataSize2) + (this.values.length * 1);
        }
        if (this.codes != null && this.codes.length > 0) {
            dataSize2 = 0;
            for (int element : this.codes) {
                dataSize2 += a.b.a.a.c.c(element);
            }
            size = (size + dataSize2) + (this.codes.length * 1);
        }
        if (this.indexes != null && this.indexes.length > 0) {
            dataSize2 = 0;
            for (int element : this.indexes) {
                dataSize2 += a.b.a.a.c.c(element);
            }
            size = (size + dataSize2) + (this.indexes.length * 1);
        }
        // An early return when ranks is empty gives the same result as skipping the block.
        if (this.ranks == null || this.ranks.length <= 0) {
            return size;
        }
        dataSize2 = 0;
        for (int i = 0; i < this.ranks.length; i++) {
            dataSize2 += a.b.a.a.c.c(this.ranks[i]);
        }
        return (size + dataSize2) + (this.ranks.length * 1);
    }

    @Override
    public void a(a.b.a.a.c output) throws a.b.a.a.b_2 {
        if (this.level != 471) {
            output.a(1, this.level);
        }
        if (this.count != 0) {
            output.a(2, this.count);
        }
        if (this.names != null && this.names.length > 0) {
            for (int i = 0; i < this.names.length; i++) {
                String element = this.names[i];
                if (element != null) {
                    output.a(3, element);
                }
            }
        }
        if (this.enabled) {
            output.a(4, this.enabled);
        }
        if (this.active) {
            output.a(5, this.active);
        }
        if (this.mode != 0) {
            output.a(6, this.mode);
        }
        if (this.sizes != null && this.sizes.length > 0) {
            for (long element2 : this.sizes) {
                output.a(7, element2);
            }
        }
        if (this.tags != null && this.tags.length > 0) {
            for (int i2 = 0; i2 < this.tags.length; i2++) {
                String element3 = this.tags[i2];
                if (element3 != null) {
                    output.a(8, element3);
                }
            }
        }
        if (this.offsets != null && this.offsets.length > 0) {
            for (long element4 : this.offsets) {
                output.a(9, element4);
            }
        }
        if (this.labels != null && this.labels.length > 0) {
            for (int i3 = 0; i3 < this.labels.length; i3++) {
                String element5 = this.labels[i3];
                if (element5 != null) {
                    output.a(10, element5);
                }
            }
        }
        if (this.values != null && this.values.length > 0) {
            for (long element6 : this.values) {
                output.a(11, element6);
            }
        }
        if (this.codes != null && this.codes.length > 0) {
            for (int element7 : this.codes) {
                output.a(12, element7);
            }
        }
        if (this.indexes != null && this.indexes.length > 0) {
            for (int element8 : this.indexes) {
                output.a(13, element8);
            }
        }
        if (this.ranks != null && this.ranks.length > 0) {
            for (int i4 = 0; i4 < this.ranks.length; i4++) {
                output.a(14, this.ranks[i4]);
            }
        }
    }
}

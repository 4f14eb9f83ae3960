/*
 * Converts a protobuf message to and from its wire form. The message has an int32 version (field
 * 1), an int32 count (field 2), repeated name strings (field 3), a label string (field 4) and
 * repeated value strings (field 5). mergeFrom fills the fields from a tagged input stream, and
 * each merge appends to the two arrays. computeSerializedSize and writeTo must skip the same
 * default-valued fields and emit the rest in the same field order, so that the size cached by
 * MessageNano matches the bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class CategoryList extends MessageNano {
    public String label;
    public String[] names;
    public String[] values;
    /**
     * Starting version, and also the value writeTo leaves out, so a reader that sees no field 1
     * ends up with 570 from this initializer.
     */
    public int version = 570;
    public int count = 0;

    public CategoryList() {
        // Both arrays share the library's empty array, so a fresh message serializes to zero
        // bytes: version and count are at their defaults, label is empty and neither array has
        // entries.
        String[] emptyStrings = WireFormatNano.EMPTY_STRING_ARRAY;
        this.names = emptyStrings;
        this.label = "";
        this.values = emptyStrings;
        // -1 marks the serialized size as not yet computed for MessageNano.
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number shifted left by three plus the wire type: 8 and 16 are
            // varint fields 1 and 2, and 26, 34 and 42 are length-delimited fields 3, 4 and 5.
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.version = input.readInt32();
            } else if (tag == 16) {
                this.count = input.readInt32();
            } else if (tag == 26) {
                // Appends the repeated entries to the existing array
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                String[] oldNames = this.names;
                int index = oldNames == null ? 0 : oldNames.length;
                // getRepeatedFieldArrayLength counts the run of consecutive tag-26 entries,
                // including the one whose tag was just read, and rewinds the input; e.g. 2
                // existing names plus a run of 3 gives a 5-slot array with the old names copied to
                // slots 0 and 1.
                String[] newNames = new String[(arrayLength + index)];
                if (index != 0) {
                    System.arraycopy(oldNames, 0, newNames, 0, index);
                }
                // Inner readTag() calls move past the repeated tag between elements; after the last
                // element, the outer loop reads the next tag.
                while (index < newNames.length - 1) {
                    newNames[index] = input.readString();
                    input.readTag();
                    index++;
                }
                newNames[index] = input.readString();
                this.names = newNames;
            } else if (tag == 34) {
                this.label = input.readString();
            } else if (tag == 42) {
                // Same append scheme as the names branch, for tag 42 into values.
                int valueArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                String[] oldValues = this.values;
                int valueIndex = oldValues == null ? 0 : oldValues.length;
                String[] newValues = new String[(valueArrayLength + valueIndex)];
                if (valueIndex != 0) {
                    System.arraycopy(oldValues, 0, newValues, 0, valueIndex);
                }
                while (valueIndex < newValues.length - 1) {
                    newValues[valueIndex] = input.readString();
                    input.readTag();
                    valueIndex++;
                }
                newValues[valueIndex] = input.readString();
                this.values = newValues;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int versionValue = this.version;
        // An int32 field costs a tag byte plus its varint; e.g. version 1000 takes 1 + 2 = 3
        // bytes, and a negative value takes 1 + 10.
        if (versionValue != 570) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, versionValue);
        }
        int countValue = this.count;
        if (countValue != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, countValue);
        }
        String[] nameArray = this.names;
        if (nameArray != null && nameArray.length > 0) {
            int index = 0;
            int nameDataSize = 0;
            // Worked example: names {"ab", null, "xyz"} give nameCount 2 and nameDataSize
            // (1+2)+(1+3) = 7, so 9 bytes are added; the null entry is skipped here and in writeTo
            // alike.
            int nameCount = 0;
            while (true) {
                String[] currentNames = this.names;
                if (index >= currentNames.length) {
                    break;
                }
                String element = currentNames[index];
                if (element != null) {
                    nameCount++;
                    nameDataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
                index++;
            }
            // One tag byte per non-null string
            size = size + nameDataSize + (nameCount * 1);
        }
        // label is dereferenced here, so it has to be non-null whenever the size is computed or
        // the message is written.
        if (!this.label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.label);
        }
        String[] valueArray = this.values;
        // With no values, the size summed so far is the final result.
        if (valueArray == null || valueArray.length <= 0) {
            return size;
        }
        int valueIndex = 0;
        int valueDataSize = 0;
        int valueCount = 0;
        while (true) {
            String[] currentValues = this.values;
            if (valueIndex < currentValues.length) {
                String element2 = currentValues[valueIndex];
                if (element2 != null) {
                    valueCount++;
                    valueDataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element2);
                }
                valueIndex++;
            } else {
                // Each non-null value adds its length-prefixed bytes plus one tag byte for field
                // 5.
                return size + valueDataSize + (valueCount * 1);
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Each non-null name or value goes out as its own tagged string, not as a packed block,
        // which is the form mergeFrom's append loops read back.
        int versionValue = this.version;
        if (versionValue != 570) {
            output.writeInt32(1, versionValue);
        }
        int countValue = this.count;
        if (countValue != 0) {
            output.writeInt32(2, countValue);
        }
        String[] nameArray = this.names;
        if (nameArray != null && nameArray.length > 0) {
            int index = 0;
            while (true) {
                String[] currentNames = this.names;
                if (index >= currentNames.length) {
                    break;
                }
                String element = currentNames[index];
                if (element != null) {
                    output.writeString(3, element);
                }
                index++;
            }
        }
        if (!this.label.equals("")) {
            output.writeString(4, this.label);
        }
        String[] valueArray = this.values;
        if (valueArray != null && valueArray.length > 0) {
            int valueIndex = 0;
            while (true) {
                String[] currentValues = this.values;
                if (valueIndex >= currentValues.length) {
                    break;
                }
                String element2 = currentValues[valueIndex];
                if (element2 != null) {
                    output.writeString(5, element2);
                }
                valueIndex++;
            }
        }
    }
}

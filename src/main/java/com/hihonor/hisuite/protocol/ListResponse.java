/*
 * Protobuf nano message with an int32 version (field 1, default 47), a level limited to 1–5 (field
 * 2, default 1) and repeated string tags (field 3). Defaults are left out on writing. Null
 * elements of tags are skipped both when sizing and when writing, so the two methods must keep the
 * same checks. mergeFrom appends each run of field-3 strings to the tags already present.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ListResponse extends MessageNano {
    public int version = 47;
    public int level = 1;
    /**
     * Starts as the library's shared empty array; mergeFrom replaces it with a new array rather
     * than writing into it.
     */
    public String[] tags = WireFormatNano.EMPTY_STRING_ARRAY;

    public ListResponse() {
        cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int i = this.version;
        if (i != 47) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        int i2 = this.level;
        if (i2 != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, i2);
        }
        String[] strArr = this.tags;
        // Example: tags {"a", null, "bc"} gives a dataSize of 2 + 3 (length byte plus characters)
        // and 2 tag bytes, so 7 bytes are added.
        if (strArr != null && strArr.length > 0) {
            int dataSize = 0;
            int i3 = 0;
            int i4 = 0;
            while (true) {
                String[] strArr2 = this.tags;
                if (i3 >= strArr2.length) {
                    // Each non-null tag costs its data size plus one byte for tag 26; null
                    // elements are skipped here and in writeTo(), so the two stay in step.
                    return size + dataSize + (i4 * 1);
                }
                String element = strArr2[i3];
                if (element != null) {
                    i4++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
                i3++;
            }
        } else {
            return size;
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i = this.version;
        if (i != 47) {
            output.writeInt32(1, i);
        }
        int i2 = this.level;
        if (i2 != 1) {
            output.writeInt32(2, i2);
        }
        String[] strArr = this.tags;
        if (strArr != null && strArr.length > 0) {
            int i3 = 0;
            while (true) {
                String[] strArr2 = this.tags;
                if (i3 < strArr2.length) {
                    String element = strArr2[i3];
                    if (element != null) {
                        output.writeString(3, element);
                    }
                    i3++;
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.version = input.readInt32();
            } else if (tag == 16) {
                int value = input.readInt32();
                // A level outside 1 to 5 is dropped, and the earlier value is kept.
                if (value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                    this.level = value;
                }
            } else if (tag == 26) {
                // getRepeatedFieldArrayLength counts the consecutive tag-26 fields starting at the
                // current one and rewinds the input. The new array holds the old tags followed by
                // that many slots.
                int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                String[] strArr = this.tags;
                int i = 0;
                int currentSize = strArr == null ? 0 : strArr.length;
                String[] newArray = new String[(length + currentSize)];
                if (currentSize != 0) {
                    System.arraycopy(this.tags, 0, newArray, 0, currentSize);
                }
                // Example: with 2 old tags and a run of 3, the array has 5 slots. The loop fills
                // slots 2 and 3 and reads the next 26 tag after each; slot 4 is filled after the
                // loop, leaving the tag that follows the run for the outer readTag.
                while (true) {
                    i = currentSize;
                    if (i >= newArray.length - 1) {
                        break;
                    }
                    newArray[i] = input.readString();
                    input.readTag();
                    currentSize = i + 1;
                }
                newArray[i] = input.readString();
                this.tags = newArray;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

/*
 * Encodes an int code (field 1, default 371), a string name (field 2) and a repeated list of tag
 * strings (field 3) as a protobuf nano message. mergeFrom appends each run of tag-26 strings to
 * the current array instead of replacing it. computeSerializedSize adds up the strings' payload
 * sizes plus one tag byte per non-null element. writeTo writes each non-null element as its own
 * field-3 entry, so both methods must skip the same nulls to keep the cached size right.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TagList2 extends MessageNano {
    public int code = 371;
    public String name = "";
    /**
     * Starts as the library's shared empty array; merging allocates a new array rather than
     * writing into it.
     */
    public String[] tags = WireFormatNano.EMPTY_STRING_ARRAY;

    public TagList2() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    this.code = codedInputStream.readInt32();
                } else if (tag == 18) {
                    this.name = codedInputStream.readString();
                } else if (tag == 26) {
                    // 一次读入连续出现的同号元素，追加到现有数组之后
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputStream, 26);
                    String[] oldTags = this.tags;
                    int length = oldTags == null ? 0 : oldTags.length;
                    // Example: existing {"a"} plus a run of 2 new strings gives a 3-slot array;
                    // the loop fills slot 1 and the final read fills slot 2.
                    String[] mergedTags = new String[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(oldTags, 0, mergedTags, 0, length);
                    }
                    // Between elements the next tag is consumed and discarded, since the count
                    // already proved it is 26; the last element's trailing tag is left for the
                    // outer readTag.
                    while (length < mergedTags.length - 1) {
                        mergedTags[length] = codedInputStream.readString();
                        codedInputStream.readTag();
                        length++;
                    }
                    mergedTags[length] = codedInputStream.readString();
                    this.tags = mergedTags;
                } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int code = this.code;
        int index = 0;
        int size = code != 371 ? 0 + CodedOutputByteBufferNano.computeInt32Size(1, code) : 0;
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        String[] tags = this.tags;
        if (tags == null || tags.length <= 0) {
            return size;
        }
        // dataSize sums each element's length prefix and bytes; count holds the non-null elements,
        // whose tags are added at the end.
        int dataSize = 0;
        int count = 0;
        while (true) {
            String[] currentTags = this.tags;
            // Example: tags {"ab", null, "c"} give dataSize (1+2)+(1+1) = 5 and count 2, adding 7
            // bytes.
            if (index >= currentTags.length) {
                // 每个元素的标签占 1 字节
                return size + dataSize + (count * 1);
            }
            String value = currentTags[index];
            // A null element adds neither bytes nor a tag, matching writeTo, which skips it too.
            if (value != null) {
                count++;
                // computeStringSizeNoTag gives the length prefix plus the string bytes, without a tag. The tags are
                // added by count.
                dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(value);
            }
            index++;
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int code = this.code;
        if (code != 371) {
            codedOutputStream.writeInt32(1, code);
        }
        if (!this.name.equals("")) {
            codedOutputStream.writeString(2, this.name);
        }
        String[] tags = this.tags;
        if (tags != null && tags.length > 0) {
            int index = 0;
            while (true) {
                String[] currentTags = this.tags;
                if (index < currentTags.length) {
                    String value = currentTags[index];
                    if (value != null) {
                        codedOutputStream.writeString(3, value);
                    }
                    index++;
                } else {
                    return;
                }
            }
        }
    }
}

/*
 * Reads and writes an int32 and a list of strings as a protobuf nano message. Strings arrive as
 * unpacked field-2 entries and are appended to names. writeTo writes each non-null entry the same
 * way, one tag per string. computeSerializedSize counts only non-null entries, matching writeTo,
 * so null slots in names do not throw the size off.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Message with tag (field 1, default 57) and a repeated string field 2. The field starts as the
 * shared empty array WireFormatNano.EMPTY_STRING_ARRAY, not null.
 */
public final class TagList extends MessageNano
{
    public int tag;
    public String[] names;
    
    public TagList() {
        this.tag = 57;
        this.names = WireFormatNano.EMPTY_STRING_ARRAY;
        this.cachedSize = -1;
    }
    
    @Override
    public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // The local variable tag shadows the field of the same name, so in this method the
            // field can only be reached as this.tag.
            final int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 8: {
                    // The field tag holds the value of field 1, not a wire tag.
                    this.tag = input.readInt32();
                    continue;
                }
                // getRepeatedFieldArrayLength counts consecutive tag-18 strings. Each string except the last is followed
                // by input.readTag() to consume the next repeated tag. Values are appended after the
                // existing names.
                case 18: {
                    final int j = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // A null names array is treated as empty, so parsing still works after a
                    // caller has set names to null.
                    final int i = (this.names == null) ? 0 : this.names.length;
                    final String[] newArray = new String[i + j];
                    if (i != 0) {
                        System.arraycopy(this.names, 0, newArray, 0, i);
                    }
                    int k = i;
                    for (; k < newArray.length - 1; ++k) {
                        newArray[k] = input.readString();
                        input.readTag();
                    }
                    newArray[k] = input.readString();
                    this.names = newArray;
                    continue;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }
    
    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.tag != 57) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.tag);
        }
        // Because of the null check, a names array set to null is sized and written as an empty
        // list.
        if (this.names != null && this.names.length > 0) {
            int dataSize = 0;
            int dataCount = 0;
            for (int i = 0; i < this.names.length; ++i) {
                final String element = this.names[i];
                if (element != null) {
                    ++dataCount;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // There is one tag byte per counted string, since tag 18 fits in one byte. Names {"a",
            // null, "bc"} give dataSize 2 + 3 = 5 and dataCount 2, so 7 bytes.
            size += 1 * dataCount;
        }
        return size;
    }
    
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (this.tag != 57) {
            output.writeInt32(1, this.tag);
        }
        if (this.names != null && this.names.length > 0) {
            for (int i = 0; i < this.names.length; ++i) {
                final String element = this.names[i];
                if (element != null) {
                    output.writeString(2, element);
                }
            }
        }
    }
}

/*
 * Encodes an int32 category (default 579), a repeated string tag list and a single label string as
 * a protobuf nano message. mergeFrom appends each run of field-2 strings to tags and overwrites
 * category and label, so repeated merges accumulate tags but keep the last label.
 * computeSerializedSize and writeTo skip null tag entries and default-valued fields in the same
 * way, so the size cached by the base class agrees with the bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TagInfo extends MessageNano {
    public int category = 579;
    public String[] tags = WireFormatNano.EMPTY_STRING_ARRAY;
    public String label = "";

    public TagInfo() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.category = input.readInt32();
            } else if (tag == 18) {
                // This counts the run of consecutive tag-18 entries starting here and grows the
                // array once by that count, with existing tags first; for example, 1 held tag plus
                // a run of 2 gives 3.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                int i = this.tags == null ? 0 : this.tags.length;
                String[] newArray = new String[(i + arrayLength)];
                if (i != 0) {
                    System.arraycopy(this.tags, 0, newArray, 0, i);
                }
                // All strings but the last are followed by a read of the next tag, already known
                // to be 18. The last string is read without it, so the outer loop sees the tag
                // that follows.
                while (i < newArray.length - 1) {
                    newArray[i] = input.readString();
                    input.readTag();
                    i++;
                }
                newArray[i] = input.readString();
                this.tags = newArray;
            } else if (tag == 26) {
                this.label = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.category != 579) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.category);
        }
        if (this.tags != null && this.tags.length > 0) {
            int i = 0;
            int i2 = 0;
            for (int i3 = 0; i3 < this.tags.length; i3++) {
                String element = this.tags[i3];
                if (element != null) {
                    i2++;
                    i += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            // Each non-null element adds one tag byte; for example, tags {"x", null, "yz"} give (2
            // + 3) + 2 = 7.
            size = size + i + (i2 * 1);
        }
        // label must be non-null here and in writeTo because equals is called on it.
        if (!this.label.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(3, this.label);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.category != 579) {
            output.writeInt32(1, this.category);
        }
        if (this.tags != null && this.tags.length > 0) {
            for (int i = 0; i < this.tags.length; i++) {
                String element = this.tags[i];
                if (element != null) {
                    output.writeString(2, element);
                }
            }
        }
        if (!this.label.equals("")) {
            output.writeString(3, this.label);
        }
    }
}

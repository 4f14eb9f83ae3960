/*
 * Encodes an int32 type (default 241), an int32 state limited to 0-7, and a repeated string list
 * as a protobuf nano message. mergeFrom appends each run of field-3 strings to items rather than
 * replacing them, so merging twice accumulates entries. State values outside 0-7 are read and
 * dropped, leaving the previous state. computeSerializedSize and writeTo both skip null array
 * elements, which keeps the counted size equal to the bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ItemList3 extends MessageNano {
    public int type = 241;
    public int state = 0;
    public String[] items = WireFormatNano.EMPTY_STRING_ARRAY;

    public ItemList3() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.type = input.readInt32();
            } else if (tag == 16) {
                int value = input.readInt32();
                // Out-of-range values fall through the switch with no default, so the varint is
                // consumed but the current state stays.
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        this.state = value;
                        break;
                }
            } else if (tag == 26) {
                // getRepeatedFieldArrayLength counts the consecutive tag-26 entries from here,
                // including this one, so the array grows once per run; for example, 2 held items
                // plus 3 incoming give length 5.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                // A null items array is treated as empty.
                int i = this.items == null ? 0 : this.items.length;
                String[] newArray = new String[(i + arrayLength)];
                if (i != 0) {
                    System.arraycopy(this.items, 0, newArray, 0, i);
                }
                // Every element but the last reads its string and then the next tag, which is
                // known to be 26. The final string is read outside the loop, so the tag after the
                // run is left for the outer readTag.
                while (i < newArray.length - 1) {
                    newArray[i] = input.readString();
                    input.readTag();
                    i++;
                }
                newArray[i] = input.readString();
                this.items = newArray;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.type != 241) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.type);
        }
        if (this.state != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.state);
        }
        if (this.items != null && this.items.length > 0) {
            int i = 0;
            int i2 = 0;
            for (int i3 = 0; i3 < this.items.length; i3++) {
                String element = this.items[i3];
                if (element != null) {
                    i2++;
                    i += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            // Each non-null element adds its length-prefixed bytes plus one tag byte, since tag 26
            // fits in one byte; for example, items {"ab", null} give 3 + 1 = 4.
            size = size + i + (i2 * 1);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.type != 241) {
            output.writeInt32(1, this.type);
        }
        if (this.state != 0) {
            output.writeInt32(2, this.state);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                String element = this.items[i];
                if (element != null) {
                    output.writeString(3, element);
                }
            }
        }
    }
}

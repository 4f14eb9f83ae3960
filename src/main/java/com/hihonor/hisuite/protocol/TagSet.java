/*
 * Reads and writes a protobuf nano message with an int code (field 1), an int mode (field 2)
 * accepted only as 1 through 4, and a repeated string names (field 3). mergeFrom overwrites the
 * two ints and appends each run of field-3 strings to names, so strings from separate runs, or
 * from merging twice, build up in arrival order. writeTo omits code at 367 and mode at 1 and emits
 * every non-null name. computeSerializedSize counts exactly the same bytes, because the base class
 * sizes its buffer from it.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TagSet extends MessageNano {
    public int code;
    public int mode;
    public String[] names;

    public TagSet() {
        code = 367;
        mode = 1;
        names = WireFormatNano.EMPTY_STRING_ARRAY;
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                code = input.readInt32();
            } else if (tag == 16) {
                int value = input.readInt32();
                // Values other than 1 to 4 are consumed and ignored; for example, a mode set to 5
                // before writing decodes back as the previous mode, which is 1 on a fresh object.
                if (value == 1 || value == 2 || value == 3 || value == 4) {
                    mode = value;
                }
            } else if (tag == 26) {
                // The returned count includes the current tag; with names holding {"a"} and two
                // adjacent field-3 tags, updated gets length 3.
                int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                int currentLength = names == null ? 0 : names.length;
                String[] updated = new String[currentLength + length];
                if (currentLength != 0) {
                    System.arraycopy(names, 0, updated, 0, currentLength);
                }
                int index;
                for (index = currentLength; index < updated.length - 1; index++) {
                    updated[index] = input.readString();
                    input.readTag();
                }
                updated[index] = input.readString();
                names = updated;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (code != 367) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        if (mode != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, mode);
        }
        if (names != null && names.length > 0) {
            int total = 0;
            int count = 0;
            for (int index = 0; index < names.length; index++) {
                String name = names[index];
                if (name != null) {
                    count++;
                    total += CodedOutputByteBufferNano.computeStringSizeNoTag(name);
                }
            }
            // Each field-3 tag is one byte, so each non-null name adds 1; for example, {"ab", "c"}
            // gives 3 + 2 value bytes plus 2 tag bytes, 7 in total.
            size += total + count * 1;
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
        if (code != 367) {
            output.writeInt32(1, code);
        }
        if (mode != 1) {
            output.writeInt32(2, mode);
        }
        if (names != null && names.length > 0) {
            for (int index = 0; index < names.length; index++) {
                String name = names[index];
                if (name != null) {
                    output.writeString(3, name);
                }
            }
        }
    }
}

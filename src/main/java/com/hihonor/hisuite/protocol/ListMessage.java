/*
 * Carries a versioned list of strings through protobuf-nano: an int32 version (field 1), an
 * enum-like kind limited to 1–4 (field 2), repeated strings (field 3) and two booleans (fields 4
 * and 5). mergeFrom appends each run of field-3 strings to whatever items already holds, so
 * merging two inputs joins their lists. computeSerializedSize and writeTo emit only non-default
 * fields and skip null entries in items, which keeps the computed size equal to the bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ListMessage extends MessageNano {

    public int version = 357;
    public int kind = 1;
    public String[] items = WireFormatNano.EMPTY_STRING_ARRAY;
    public boolean visible = true;
    public boolean forced = false;

    public ListMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.version = codedInputStream.readInt32();
            } else if (tag == 16) {
                int readInt32 = codedInputStream.readInt32();
                // Kind values outside 1 to 4 are ignored, and the previous kind stays in place.
                if (readInt32 == 1 || readInt32 == 2 || readInt32 == 3 || readInt32 == 4) {
                    this.kind = readInt32;
                }
            } else if (tag == 26) {
                // getRepeatedFieldArrayLength counts this string plus every tag-26 string that
                // directly follows it, then rewinds the input, so the whole run can be stored in
                // one new array.
                int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputStream, 26);
                String[] strArr = this.items;
                int length = strArr == null ? 0 : strArr.length;
                String[] strArr2 = new String[(repeatedFieldArrayLength + length)];
                if (length != 0) {
                    System.arraycopy(this.items, 0, strArr2, 0, length);
                }
                // This loop reads all but the last string of the run and consumes the next tag
                // after each one. The last string is read without a tag read, because the main
                // loop reads the tag that follows. Example: with 2 existing items and a run of 3,
                // the array has 5 slots, this loop fills slots 2 and 3, and the next line fills
                // slot 4.
                while (length < strArr2.length - 1) {
                    strArr2[length] = codedInputStream.readString();
                    codedInputStream.readTag();
                    length++;
                }
                strArr2[length] = codedInputStream.readString();
                this.items = strArr2;
            } else if (tag == 32) {
                this.visible = codedInputStream.readBool();
            } else if (tag == 40) {
                this.forced = codedInputStream.readBool();
            } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int serializedSize = 0;
        if (this.version != 357) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(1, this.version);
        }
        if (this.kind != 1) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(2, this.kind);
        }
        String[] strArr = this.items;
        if (strArr != null && strArr.length > 0) {
            int i = 0;
            int i2 = 0;
            int i3 = 0;
            while (true) {
                String[] strArr2 = this.items;
                if (i >= strArr2.length) {
                    break;
                }
                String str = strArr2[i];
                if (str != null) {
                    i3++;
                    i2 += CodedOutputByteBufferNano.computeStringSizeNoTag(str);
                }
                i++;
            }
            // Tag 26 fits in one varint byte, so each non-null string adds one tag byte plus its
            // length prefix and its UTF-8 bytes.
            serializedSize = serializedSize + i2 + (i3 * 1);
        }
        // visible defaults to true, so it is written only when false, which is the reverse of the
        // forced field below.
        if (!this.visible) {
            serializedSize += CodedOutputByteBufferNano.computeBoolSize(4, this.visible);
        }
        return this.forced ? serializedSize + CodedOutputByteBufferNano.computeBoolSize(5, this.forced) : serializedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        if (this.version != 357) {
            codedOutputStream.writeInt32(1, this.version);
        }
        if (this.kind != 1) {
            codedOutputStream.writeInt32(2, this.kind);
        }
        String[] strArr = this.items;
        if (strArr != null && strArr.length > 0) {
            int i = 0;
            while (true) {
                String[] strArr2 = this.items;
                if (i >= strArr2.length) {
                    break;
                }
                String str = strArr2[i];
                if (str != null) {
                    codedOutputStream.writeString(3, str);
                }
                i++;
            }
        }
        if (!this.visible) {
            codedOutputStream.writeBool(4, this.visible);
        }
        if (this.forced) {
            codedOutputStream.writeBool(5, this.forced);
        }
    }
}

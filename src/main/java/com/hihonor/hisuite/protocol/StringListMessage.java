/*
 * Carries kind as int32 field 1 and a repeated string list, tags, as field 3 in the nano protobuf
 * format. computeSerializedSize and writeTo both walk tags in order and skip null entries, and
 * each string goes out under its own tag 26 rather than as a packed block. mergeFrom appends each
 * run of consecutive field-3 strings to the existing array, so parsing into an object that already
 * holds tags keeps the old ones. kind is left out of the output when it is 581.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class StringListMessage extends MessageNano {
    public int kind = 581;
    /**
     * Starts as the library's shared empty string array. mergeFrom replaces it with a new array
     * rather than writing into it.
     */
    public String[] tags = WireFormatNano.EMPTY_STRING_ARRAY;

    public StringListMessage() {
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int serializedSize = 0;
        int i2 = this.kind;
        if (i2 != 581) {
            serializedSize = 0 + CodedOutputByteBufferNano.computeInt32Size(1, i2);
        }
        String[] strArr = this.tags;
        // A null or empty tags array adds nothing beyond the kind bytes.
        if (strArr == null || strArr.length <= 0) {
            return serializedSize;
        }
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        while (true) {
            String[] strArr2 = this.tags;
            if (i3 >= strArr2.length) {
                // Each non-null string costs its own encoded size computeStringSizeNoTag(str) plus one tag byte. Two
                // strings of sizes 4 and 6 therefore add 4+6+2*1 = 12 bytes.
                return serializedSize + i5 + (i4 * 1);
            }
            String str = strArr2[i3];
            // Null entries are neither counted nor sized, which matches writeTo, where they
            // produce no entry.
            if (str != null) {
                i4++;
                i5 += CodedOutputByteBufferNano.computeStringSizeNoTag(str);
            }
            i3++;
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int i = this.kind;
        if (i != 581) {
            codedOutputStream.writeInt32(1, i);
        }
        String[] strArr = this.tags;
        if (strArr != null && strArr.length > 0) {
            int i2 = 0;
            while (true) {
                String[] strArr2 = this.tags;
                if (i2 >= strArr2.length) {
                    break;
                }
                String str = strArr2[i2];
                if (str != null) {
                    // Tag 26 is field 3 with wire type 2. The one tag byte per string is what the
                    // i4 * 1 term in the size method counts.
                    codedOutputStream.writeString(3, str);
                }
                i2++;
            }
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int readTag = codedInputStream.readTag();
            if (readTag == 0) {
                break;
            } else if (readTag == 8) {
                this.kind = codedInputStream.readInt32();
            } else if (readTag != 26) {
                if (!WireFormatNano.parseUnknownField(codedInputStream, readTag)) {
                    break;
                }
            } else {
                // getRepeatedFieldArrayLength reports how many consecutive tag-26 strings follow. The new values are
                // appended after any tags already present, so repeated parses accumulate.
                int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputStream, 26);
                String[] strArr = this.tags;
                // A null tags is treated as empty, so the new array holds only the strings just
                // read.
                int length = strArr == null ? 0 : strArr.length;
                // With 1 existing tag and 2 new strings, the array has 3 slots. Slot 0 is copied,
                // slot 1 is read in the loop, and slot 2 is read after it.
                String[] strArr2 = new String[repeatedFieldArrayLength + length];
                if (length != 0) {
                    System.arraycopy(strArr, 0, strArr2, 0, length);
                }
                // Every element except the last consumes the following tag with readTag(). The last one
                // does not, because the main loop reads the next tag itself.
                while (length < strArr2.length - 1) {
                    strArr2[length] = codedInputStream.readString();
                    codedInputStream.readTag();
                    length++;
                }
                strArr2[length] = codedInputStream.readString();
                this.tags = strArr2;
            }
        }
        return this;
    }
}

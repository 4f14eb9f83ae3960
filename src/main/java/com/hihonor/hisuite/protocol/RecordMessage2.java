/*
 * Encodes a fourteen-field protobuf-nano record made of int32, int64, bool and string scalars plus
 * one repeated string field, entries, at field 3. mergeFrom switches on each raw tag, overwrites
 * the matching scalar, and appends runs of field-3 strings to the existing entries. A tag that
 * matches no case falls out of the switch to parseUnknownField. computeSerializedSize and writeTo
 * walk the fields in number order and omit each one still at its default; they must make identical
 * choices because the computed size is cached as the length of the written bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class RecordMessage2 extends MessageNano {

    /**
     * 451 is the value both serializers compare against, so a revision of 451 is never written.
     */
    public int revision = 451;
    public int status = 0;
    public String[] entries = WireFormatNano.EMPTY_STRING_ARRAY;
    public boolean hidden = false;
    public boolean locked = false;
    public int priority = 0;
    public long startTime = 0;
    public String label = "";
    public long endTime = 0;
    public String owner = "";
    public long size = 0;
    public int retries = 0;
    public int maxRetries = 0;
    public int errorCode = 0;

    public RecordMessage2() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            // Each case value is the field number times eight plus the wire type, which is 0 for
            // varints and 2 for strings; so 66 is field 8 and 112 is field 14.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.revision = codedInputStream.readInt32();
                    // continue goes back to read the next tag. Without it, control would reach the
                    // unknown-field handling below, treat the already-consumed tag as unknown, and
                    // skip bytes that belong to the next field.
                    continue;
                case 16:
                    this.status = codedInputStream.readInt32();
                    continue;
                case 26:
                    // This counts the current entry plus the tag-26 entries that directly follow
                    // it, then rewinds, so the new array can hold both the old entries and the
                    // whole run.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputStream, 26);
                    String[] strArr = this.entries;
                    int length = strArr == null ? 0 : strArr.length;
                    String[] strArr2 = new String[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.entries, 0, strArr2, 0, length);
                    }
                    // Each pass reads a string and then the next tag, which the count has shown to
                    // be 26. The final string is read without a tag read, so the switch reads the
                    // tag that follows. Example: with 1 old entry and a run of 2, the array has 3
                    // slots, this loop fills slot 1, and the next line fills slot 2.
                    while (length < strArr2.length - 1) {
                        strArr2[length] = codedInputStream.readString();
                        codedInputStream.readTag();
                        length++;
                    }
                    strArr2[length] = codedInputStream.readString();
                    this.entries = strArr2;
                    continue;
                case 32:
                    this.hidden = codedInputStream.readBool();
                    continue;
                case 40:
                    this.locked = codedInputStream.readBool();
                    continue;
                case 48:
                    this.priority = codedInputStream.readInt32();
                    continue;
                case 56:
                    // startTime, endTime and size are int64 varints, so values beyond the int
                    // range are read in full.
                    this.startTime = codedInputStream.readInt64();
                    continue;
                case 66:
                    this.label = codedInputStream.readString();
                    continue;
                case 72:
                    this.endTime = codedInputStream.readInt64();
                    continue;
                case 82:
                    this.owner = codedInputStream.readString();
                    continue;
                case 88:
                    this.size = codedInputStream.readInt64();
                    continue;
                case 96:
                    this.retries = codedInputStream.readInt32();
                    continue;
                case 104:
                    this.maxRetries = codedInputStream.readInt32();
                    continue;
                case 112:
                    this.errorCode = codedInputStream.readInt32();
                    continue;
            }
            // This is reached only for tags that no case matched; a false from parseUnknownField,
            // as on an end-group tag, ends the parse with the fields read so far.
            if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int serializedSize = 0;
        if (this.revision != 451) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(1, this.revision);
        }
        if (this.status != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
        }
        String[] strArr = this.entries;
        if (strArr != null && strArr.length > 0) {
            int i = 0;
            int i2 = 0;
            int i3 = 0;
            while (true) {
                String[] strArr2 = this.entries;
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
            // Each non-null entry adds one tag byte for field 3 plus its length prefix and its
            // UTF-8 bytes; with entries {"ab", null}, this adds 1 + 1 + 2 = 4 bytes.
            serializedSize = serializedSize + i2 + (i3 * 1);
        }
        // These booleans are written only when true, and each one then adds two bytes.
        if (this.hidden) {
            serializedSize += CodedOutputByteBufferNano.computeBoolSize(4, this.hidden);
        }
        if (this.locked) {
            serializedSize += CodedOutputByteBufferNano.computeBoolSize(5, this.locked);
        }
        if (this.priority != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(6, this.priority);
        }
        if (this.startTime != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt64Size(7, this.startTime);
        }
        // label and owner are left out when empty, so an empty string and an unset one encode the
        // same way.
        if (!this.label.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(8, this.label);
        }
        if (this.endTime != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt64Size(9, this.endTime);
        }
        if (!this.owner.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(10, this.owner);
        }
        if (this.size != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt64Size(11, this.size);
        }
        if (this.retries != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(12, this.retries);
        }
        if (this.maxRetries != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(13, this.maxRetries);
        }
        return this.errorCode != 0 ? serializedSize + CodedOutputByteBufferNano.computeInt32Size(14, this.errorCode) : serializedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        if (this.revision != 451) {
            codedOutputStream.writeInt32(1, this.revision);
        }
        if (this.status != 0) {
            codedOutputStream.writeInt32(2, this.status);
        }
        String[] strArr = this.entries;
        if (strArr != null && strArr.length > 0) {
            int i = 0;
            while (true) {
                String[] strArr2 = this.entries;
                if (i >= strArr2.length) {
                    break;
                }
                String str = strArr2[i];
                // Null entries are skipped here just as in computeSerializedSize, which keeps the
                // size and the written bytes in step.
                if (str != null) {
                    codedOutputStream.writeString(3, str);
                }
                i++;
            }
        }
        if (this.hidden) {
            codedOutputStream.writeBool(4, this.hidden);
        }
        if (this.locked) {
            codedOutputStream.writeBool(5, this.locked);
        }
        if (this.priority != 0) {
            codedOutputStream.writeInt32(6, this.priority);
        }
        if (this.startTime != 0) {
            codedOutputStream.writeInt64(7, this.startTime);
        }
        if (!this.label.equals("")) {
            codedOutputStream.writeString(8, this.label);
        }
        if (this.endTime != 0) {
            codedOutputStream.writeInt64(9, this.endTime);
        }
        if (!this.owner.equals("")) {
            codedOutputStream.writeString(10, this.owner);
        }
        if (this.size != 0) {
            codedOutputStream.writeInt64(11, this.size);
        }
        if (this.retries != 0) {
            codedOutputStream.writeInt32(12, this.retries);
        }
        if (this.maxRetries != 0) {
            codedOutputStream.writeInt32(13, this.maxRetries);
        }
        if (this.errorCode != 0) {
            codedOutputStream.writeInt32(14, this.errorCode);
        }
    }
}

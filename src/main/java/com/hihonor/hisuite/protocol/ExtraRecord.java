/*
 * Protobuf nano message of fifteen scalar fields, numbered 1 to 15, holding int32, int64, bool and
 * string values. Each field is written only when it differs from its default (251 for kind, empty
 * for strings, zero or false otherwise). mergeFrom reads fields back by tag, so an omitted field
 * keeps its default on the receiving side. emptyArray returns a shared zero-length array built
 * once under the library's lazy-init lock.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ExtraRecord extends MessageNano {
    /**
     * Lazily created zero-length array shared by every caller of emptyArray; it is volatile so the
     * double-checked creation is seen by other threads.
     */
    private static volatile ExtraRecord[] cachedEmpty;
    /**
     * Defaults to 251, so 251 is never written, and a message without field 1 reads back as 251.
     */
    public int kind = 251;
    public String name = "";
    public String email = "";
    public String phone = "";
    public int type = 0;
    public int flags = 0;
    public boolean starred = false;
    public int state = 0;
    public long createdAt = 0;
    public long updatedAt = 0;
    public boolean deleted = false;
    public String note = "";
    public int level = 0;
    public String source = "";
    public boolean hidden = false;

    public ExtraRecord() {
        cachedSize = -1;
    }

    /**
     * Must test the same fields under the same conditions as writeTo(), or the computed size won't
     * match the bytes written. String fields must not be null, since equals is called on them.
     */
    @Override
    protected int computeSerializedSize() {
        // Example: kind 1 and name "ab", with every other field at its default, give 2 bytes for
        // field 1 (tag byte and varint byte) plus 4 for field 2 (tag, length and two characters),
        // so 6. A negative int32 or int64 takes 10 varint bytes.
        int size = 0;
        int i = this.kind;
        if (i != 251) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (!this.email.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.email);
        }
        if (!this.phone.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.phone);
        }
        int i2 = this.type;
        if (i2 != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, i2);
        }
        int i3 = this.flags;
        if (i3 != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, i3);
        }
        boolean z = this.starred;
        if (z) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, z);
        }
        int i4 = this.state;
        if (i4 != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, i4);
        }
        long j = this.createdAt;
        if (j != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(9, j);
        }
        long j2 = this.updatedAt;
        if (j2 != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(10, j2);
        }
        boolean z2 = this.deleted;
        if (z2) {
            size += CodedOutputByteBufferNano.computeBoolSize(11, z2);
        }
        if (!this.note.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.note);
        }
        int i5 = this.level;
        if (i5 != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(13, i5);
        }
        if (!this.source.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.source);
        }
        boolean z3 = this.hidden;
        return z3 ? size + CodedOutputByteBufferNano.computeBoolSize(15, z3) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Writes go in ascending field-number order, using the same default checks as
        // computeSerializedSize.
        int i = this.kind;
        if (i != 251) {
            output.writeInt32(1, i);
        }
        if (!this.name.equals("")) {
            output.writeString(2, this.name);
        }
        if (!this.email.equals("")) {
            output.writeString(3, this.email);
        }
        if (!this.phone.equals("")) {
            output.writeString(4, this.phone);
        }
        int i2 = this.type;
        if (i2 != 0) {
            output.writeInt32(5, i2);
        }
        int i3 = this.flags;
        if (i3 != 0) {
            output.writeInt32(6, i3);
        }
        boolean z = this.starred;
        if (z) {
            output.writeBool(7, z);
        }
        int i4 = this.state;
        if (i4 != 0) {
            output.writeInt32(8, i4);
        }
        long j = this.createdAt;
        if (j != 0) {
            output.writeInt64(9, j);
        }
        long j2 = this.updatedAt;
        if (j2 != 0) {
            output.writeInt64(10, j2);
        }
        boolean z2 = this.deleted;
        if (z2) {
            output.writeBool(11, z2);
        }
        if (!this.note.equals("")) {
            output.writeString(12, this.note);
        }
        int i5 = this.level;
        if (i5 != 0) {
            output.writeInt32(13, i5);
        }
        if (!this.source.equals("")) {
            output.writeString(14, this.source);
        }
        boolean z3 = this.hidden;
        if (z3) {
            output.writeBool(15, z3);
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // String fields use wire type 2 (tags 18, 26, 34, 98, 114) and the rest use varints. A
        // field seen twice keeps the later value. Tag 0 ends the input; unknown tags are skipped
        // by parseUnknownField, and a false return from it stops parsing with the fields read so
        // far.
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.kind = input.readInt32();
            } else if (tag == 18) {
                this.name = input.readString();
            } else if (tag == 26) {
                this.email = input.readString();
            } else if (tag == 34) {
                this.phone = input.readString();
            } else if (tag == 40) {
                this.type = input.readInt32();
            } else if (tag == 48) {
                this.flags = input.readInt32();
            } else if (tag == 56) {
                this.starred = input.readBool();
            } else if (tag == 64) {
                this.state = input.readInt32();
            } else if (tag == 72) {
                this.createdAt = input.readInt64();
            } else if (tag == 80) {
                this.updatedAt = input.readInt64();
            } else if (tag == 88) {
                this.deleted = input.readBool();
            } else if (tag == 98) {
                this.note = input.readString();
            } else if (tag == 104) {
                this.level = input.readInt32();
            } else if (tag == 114) {
                this.source = input.readString();
            } else if (tag == 120) {
                this.hidden = input.readBool();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static ExtraRecord[] emptyArray() {
        // The outer check avoids the lock once the array exists; the inner check stops two threads
        // from each creating one.
        if (cachedEmpty == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmpty == null) {
                    cachedEmpty = new ExtraRecord[0];
                }
            }
        }
        return cachedEmpty;
    }
}

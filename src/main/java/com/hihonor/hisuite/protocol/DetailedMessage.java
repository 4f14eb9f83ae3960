/*
 * Carries eight fields in the nano protobuf format: kind, format, offset, flags, level, type and
 * sequence as fields 1 to 7, and the string data as field 8. Output skips any field still at its
 * default: 519 for kind, 1 for format and level, 0 for the other numbers and the empty string for
 * data. computeSerializedSize must add exactly the fields that writeTo emits. On input, format and
 * level are limited to small ranges while the other fields take any value, and fields absent from
 * the input keep their current values.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class DetailedMessage extends MessageNano {
    public String data = "";
    public int flags = 0;
    public int format = 1;
    public int kind = 519;
    public int level = 1;
    /**
     * offset and sequence are 64-bit int64 fields, so a negative value costs a 10-byte varint.
     */
    public long offset = 0;
    public long sequence = 0;
    public int type = 0;

    public DetailedMessage() {
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int serializedSize = 0;
        int i = this.kind;
        if (i != 519) {
            serializedSize = 0 + CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        int i2 = this.format;
        if (i2 != 1) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(2, i2);
        }
        long j = this.offset;
        if (j != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt64Size(3, j);
        }
        int i3 = this.flags;
        if (i3 != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(4, i3);
        }
        int i4 = this.level;
        if (i4 != 1) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(5, i4);
        }
        int i5 = this.type;
        if (i5 != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(6, i5);
        }
        long j2 = this.sequence;
        if (j2 != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt64Size(7, j2);
        }
        // data is compared with equals, so it must not be null when the size is computed or the
        // message is written.
        return !this.data.equals("") ? serializedSize + CodedOutputByteBufferNano.computeStringSize(8, this.data) : serializedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int i = this.kind;
        if (i != 519) {
            codedOutputStream.writeInt32(1, i);
        }
        int i2 = this.format;
        if (i2 != 1) {
            codedOutputStream.writeInt32(2, i2);
        }
        long j = this.offset;
        if (j != 0) {
            codedOutputStream.writeInt64(3, j);
        }
        int i3 = this.flags;
        if (i3 != 0) {
            codedOutputStream.writeInt32(4, i3);
        }
        int i4 = this.level;
        if (i4 != 1) {
            codedOutputStream.writeInt32(5, i4);
        }
        int i5 = this.type;
        if (i5 != 0) {
            codedOutputStream.writeInt32(6, i5);
        }
        long j2 = this.sequence;
        if (j2 != 0) {
            codedOutputStream.writeInt64(7, j2);
        }
        if (!this.data.equals("")) {
            codedOutputStream.writeString(8, this.data);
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
            } else if (readTag == 16) {
                int readInt32 = codedInputStream.readInt32();
                // format keeps only 1 or 2. Any other value is read and dropped, and the field
                // keeps its previous value.
                if (readInt32 == 1 || readInt32 == 2) {
                    this.format = readInt32;
                }
            } else if (readTag == 24) {
                this.offset = codedInputStream.readInt64();
            } else if (readTag == 32) {
                this.flags = codedInputStream.readInt32();
            } else if (readTag == 40) {
                int readInt322 = codedInputStream.readInt32();
                // level keeps only 1 through 5, so a value such as 0 or 6 is read and ignored.
                if (readInt322 == 1 || readInt322 == 2 || readInt322 == 3 || readInt322 == 4 || readInt322 == 5) {
                    this.level = readInt322;
                }
            } else if (readTag == 48) {
                this.type = codedInputStream.readInt32();
            } else if (readTag == 56) {
                this.sequence = codedInputStream.readInt64();
            } else if (readTag != 66) {
                if (!WireFormatNano.parseUnknownField(codedInputStream, readTag)) {
                    break;
                }
            } else {
                this.data = codedInputStream.readString();
            }
        }
        return this;
    }
}

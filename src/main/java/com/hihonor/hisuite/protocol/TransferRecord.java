/*
 * Encodes eight fields as a protobuf nano message: kind, status, title, summary, startTime,
 * priority, flagged and endTime, numbered 1 to 8 in that order. mergeFrom maps each tag to its
 * field, reads the two times as 64-bit varints and keeps priority only within 1..5.
 * computeSerializedSize and writeTo walk the fields in the same order. Each leaves out a value at
 * its default (kind 18, priority 1, zero, false or empty), so the precomputed size matches the
 * bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TransferRecord extends MessageNano {
    /**
     * The default is 18 rather than 0, so kind 0 is written explicitly while 18 is not.
     */
    public int kind = 18;
    public int status = 0;
    public String title = "";
    public String summary = "";
    public long startTime = 0;
    /**
     * Only 1..5 are kept when parsing; other wire values leave the current priority.
     */
    public int priority = 1;
    public boolean flagged = false;
    public long endTime = 0;

    public TransferRecord() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    this.kind = codedInputStream.readInt32();
                } else if (tag == 16) {
                    this.status = codedInputStream.readInt32();
                } else if (tag == 26) {
                    this.title = codedInputStream.readString();
                } else if (tag == 34) {
                    this.summary = codedInputStream.readString();
                } else if (tag == 40) {
                    // Tag 40 is field 5 as a varint; readInt64 keeps the full 64-bit value.
                    this.startTime = codedInputStream.readInt64();
                } else if (tag == 48) {
                    // The value is read into a local so that one outside 1..5 leaves this.priority
                    // untouched.
                    int priority = codedInputStream.readInt32();
                    // 忽略未知的枚举值
                    if (priority == 1 || priority == 2 || priority == 3 || priority == 4 || priority == 5) {
                        this.priority = priority;
                    }
                } else if (tag == 56) {
                    this.flagged = codedInputStream.readBool();
                } else if (tag == 64) {
                    this.endTime = codedInputStream.readInt64();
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
        int kind = this.kind;
        int size = 0;
        if (kind != 18) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, kind);
        }
        int status = this.status;
        if (status != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, status);
        }
        if (!this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
        }
        if (!this.summary.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.summary);
        }
        long startTime = this.startTime;
        if (startTime != 0) {
            // The long versions computeInt64Size and writeInt64 are used for the time fields. The int overload would
            // miscount or truncate them.
            size += CodedOutputByteBufferNano.computeInt64Size(5, startTime);
        }
        int priority = this.priority;
        if (priority != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, priority);
        }
        boolean flagged = this.flagged;
        if (flagged) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, flagged);
        }
        long endTime = this.endTime;
        // Example: endTime 1 costs tag 64 plus one varint byte, 2 bytes; a negative time takes 10
        // varint bytes plus the tag.
        return endTime != 0 ? size + CodedOutputByteBufferNano.computeInt64Size(8, endTime) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int kind = this.kind;
        if (kind != 18) {
            codedOutputStream.writeInt32(1, kind);
        }
        int status = this.status;
        if (status != 0) {
            codedOutputStream.writeInt32(2, status);
        }
        if (!this.title.equals("")) {
            codedOutputStream.writeString(3, this.title);
        }
        if (!this.summary.equals("")) {
            codedOutputStream.writeString(4, this.summary);
        }
        long startTime = this.startTime;
        if (startTime != 0) {
            codedOutputStream.writeInt64(5, startTime);
        }
        int priority = this.priority;
        if (priority != 1) {
            codedOutputStream.writeInt32(6, priority);
        }
        boolean flagged = this.flagged;
        if (flagged) {
            codedOutputStream.writeBool(7, flagged);
        }
        long endTime = this.endTime;
        if (endTime != 0) {
            codedOutputStream.writeInt64(8, endTime);
        }
    }
}

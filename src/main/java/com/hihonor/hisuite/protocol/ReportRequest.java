/*
 * Encodes several fields as a protobuf nano message: an int code (field 1, default 272), an
 * enum-like type limited to 1..4 (field 2, default 1), a string message (field 3) and an optional
 * nested TimeRecord payload (field 4). mergeFrom fills these as tags arrive. computeSerializedSize
 * and writeTo skip each value at its default and the payload while it is null. They must list the
 * same fields so the cached size matches the output.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ReportRequest extends MessageNano {
    public int code = 272;
    public int type = 1;
    public String message = "";
    /**
     * Null means absent; the payload is only sent once it is set.
     */
    public TimeRecord payload = null;

    public ReportRequest() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    this.code = codedInputStream.readInt32();
                } else if (tag == 16) {
                    // The value is read into a local so that one outside 1..4 leaves this.type
                    // untouched.
                    int type = codedInputStream.readInt32();
                    // 忽略未知的枚举值
                    if (type == 1 || type == 2 || type == 3 || type == 4) {
                        this.type = type;
                    }
                } else if (tag == 26) {
                    this.message = codedInputStream.readString();
                } else if (tag == 34) {
                    // An existing payload is reused, so a second field-4 entry in the input merges
                    // into the first rather than replacing it.
                    if (this.payload == null) {
                        this.payload = new TimeRecord();
                    }
                    // readMessage reads the length prefix and hands that many bytes to the
                    // payload's mergeFrom.
                    codedInputStream.readMessage(this.payload);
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
        int size = 0;
        int code = this.code;
        if (code != 272) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        int type = this.type;
        if (type != 1) {
            // Example: type 3 adds 2 bytes, tag 16 and one varint byte.
            size += CodedOutputByteBufferNano.computeInt32Size(2, type);
        }
        if (!this.message.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.message);
        }
        TimeRecord timeRecord = this.payload;
        // A non-null payload is always counted, even when all its own fields are at defaults; it
        // then costs 2 bytes, tag 34 and length 0.
        return timeRecord != null ? size + CodedOutputByteBufferNano.computeMessageSize(4, timeRecord) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int code = this.code;
        if (code != 272) {
            codedOutputStream.writeInt32(1, code);
        }
        int type = this.type;
        if (type != 1) {
            codedOutputStream.writeInt32(2, type);
        }
        if (!this.message.equals("")) {
            codedOutputStream.writeString(3, this.message);
        }
        TimeRecord timeRecord = this.payload;
        if (timeRecord != null) {
            codedOutputStream.writeMessage(4, timeRecord);
        }
    }
}

/*
 * Carries an int32 code, an int32 kind, an optional nested TaskRecord2 and an int64 stamp as
 * protobuf nano fields 1 to 4. mergeFrom fills them from tagged input. computeSerializedSize and
 * writeTo emit only fields that differ from their initial values, or, for body, fields that are
 * non-null. The two writers must test the same conditions, because the library sizes its output
 * from computeSerializedSize before calling writeTo.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class CodeBodyStampMessage extends MessageNano {
    public int code = 419;
    public int kind = 1;
    public TaskRecord2 body = null;
    public long stamp = 0;

    public CodeBodyStampMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.code = input.readInt32();
            } else if (tag == 16) {
                // Unlike some sibling messages, kind is stored here for any int32 read, with no
                // range filter.
                this.kind = input.readInt32();
            } else if (tag == 26) {
                // Tag 26 is field 3 with wire type 2, a length-prefixed message. Reusing an
                // existing body makes a repeated field 3 merge into it instead of replacing it.
                if (this.body == null) {
                    this.body = new TaskRecord2();
                }
                input.readMessage(this.body);
            } else if (tag == 32) {
                this.stamp = input.readInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0 + 0;
        int code = this.code;
        if (code != 419) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        int kind = this.kind;
        if (kind != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, kind);
        }
        TaskRecord2 body = this.body;
        if (body != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, body);
        }
        long stamp = this.stamp;
        // For example, stamp 300 adds 3 bytes: one tag byte and two varint bytes.
        return stamp != 0 ? size + CodedOutputByteBufferNano.computeInt64Size(4, stamp) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int code = this.code;
        if (code != 419) {
            output.writeInt32(1, code);
        }
        int kind = this.kind;
        if (kind != 1) {
            output.writeInt32(2, kind);
        }
        TaskRecord2 body = this.body;
        if (body != null) {
            output.writeMessage(3, body);
        }
        long stamp = this.stamp;
        if (stamp != 0) {
            output.writeInt64(4, stamp);
        }
    }
}

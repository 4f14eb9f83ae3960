/*
 * Carries an int32 status and an optional nested TaskRecord2 as protobuf nano fields 1 and 2.
 * mergeFrom reads tags 8 and 18 and creates the nested record on demand. computeSerializedSize and
 * writeTo emit status only when it is not 401, and extra only when it is non-null.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class StatusMessage extends MessageNano {
    public int status = 401;
    public TaskRecord2 extra = null;

    public StatusMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.status = input.readInt32();
            } else if (tag == 18) {
                // Keeping an existing extra means a repeated field 2 merges into the same record.
                if (this.extra == null) {
                    this.extra = new TaskRecord2();
                }
                input.readMessage(this.extra);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0 + 0;
        int status = this.status;
        if (status != 401) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, status);
        }
        TaskRecord2 extra = this.extra;
        // The nested size is one tag byte plus a varint length plus the TaskRecord2's own
        // serialized size.
        return extra != null ? size + CodedOutputByteBufferNano.computeMessageSize(2, extra) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int status = this.status;
        if (status != 401) {
            // Fields are written in field-number order, matching the order in which the size was
            // computed.
            output.writeInt32(1, status);
        }
        TaskRecord2 extra = this.extra;
        if (extra != null) {
            output.writeMessage(2, extra);
        }
    }
}

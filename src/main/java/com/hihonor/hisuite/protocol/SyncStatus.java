/*
 * Reads and writes a protobuf nano message with an int status (field 1), an int level (field 2)
 * limited to 1 through 5, and an optional TaskRecord2 submessage (field 3). status and level are
 * written only when they differ from their constants, and info only when it is non-null.
 * computeSerializedSize applies the same tests as writeTo, so the precomputed size fits the
 * output. A null info therefore means the submessage is absent on both read and write.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class SyncStatus extends MessageNano {
    private static final int DEFAULT_STATUS = 403;
    private static final int DEFAULT_LEVEL = 1;

    public int status;
    public int level;
    public TaskRecord2 info;

    public SyncStatus() {
        status = DEFAULT_STATUS;
        level = DEFAULT_LEVEL;
        info = null;
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                status = input.readInt32();
            } else if (tag == 16) {
                // The value is read before it is checked, so an out-of-range level such as 9 still
                // advances the stream and leaves level unchanged.
                int value = input.readInt32();
                // only levels 1..5 are accepted
                switch (value) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        level = value;
                        break;
                }
            } else if (tag == 26) {
                // An existing info is reused, so a second field-3 occurrence merges into the first
                // rather than replacing it; info is created only when the tag first appears.
                if (info == null) {
                    info = new TaskRecord2();
                }
                input.readMessage(info);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (status != DEFAULT_STATUS) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, status);
        }
        if (level != DEFAULT_LEVEL) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, level);
        }
        if (info != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, info);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
        if (status != DEFAULT_STATUS) {
            output.writeInt32(1, status);
        }
        if (level != DEFAULT_LEVEL) {
            output.writeInt32(2, level);
        }
        if (info != null) {
            output.writeMessage(3, info);
        }
    }
}

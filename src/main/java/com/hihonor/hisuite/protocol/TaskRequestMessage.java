/*
 * Protobuf-nano message combining four scalar fields with two nested messages, DeviceRecord on
 * field 5 and SyncRecord on field 6. Scalars are written only when they differ from their
 * defaults, and nested messages only when non-null. computeSerializedSize and writeTo use the same
 * field order and conditions. mergeFrom creates a nested message the first time its tag appears
 * and merges into that same object on later appearances.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TaskRequestMessage extends MessageNano {
    public int type = 354;
    public int level = 1;
    public String title = "";
    public int count = 0;
    public DeviceRecord header = null;
    public SyncRecord extras = null;

    public TaskRequestMessage() {
        cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (type != 354) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, type);
        }
        if (level != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, level);
        }
        if (!title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, title);
        }
        if (count != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, count);
        }
        if (header != null) {
            // computeMessageSize adds the tag, a length varint and the nested message's own
            // serialized size. That size is cached in the nested message, and writeMessage uses it
            // as the length prefix.
            size += CodedOutputByteBufferNano.computeMessageSize(5, header);
        }
        if (extras != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, extras);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (type != 354) {
            output.writeInt32(1, type);
        }
        if (level != 1) {
            output.writeInt32(2, level);
        }
        if (!title.equals("")) {
            output.writeString(3, title);
        }
        if (count != 0) {
            output.writeInt32(4, count);
        }
        if (header != null) {
            output.writeMessage(5, header);
        }
        if (extras != null) {
            output.writeMessage(6, extras);
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                type = input.readInt32();
            } else if (tag == 16) {
                int value = input.readInt32();
                // level accepts 1 to 4 only. For example, a received 5 is dropped and level stays
                // 1 on a fresh instance.
                if (value == 1 || value == 2 || value == 3 || value == 4) {
                    level = value;
                }
            } else if (tag == 26) {
                title = input.readString();
            } else if (tag == 32) {
                count = input.readInt32();
            } else if (tag == 42) {
                // Reusing an existing header means repeated field-5 entries merge into one
                // DeviceRecord, following protobuf's rule for embedded messages, rather than the
                // last one replacing the first.
                if (header == null) {
                    header = new DeviceRecord();
                }
                // readMessage reads the length prefix and limits the nested parse to that many
                // bytes, so the nested mergeFrom stops at the end of its own data.
                input.readMessage(header);
            } else if (tag == 50) {
                if (extras == null) {
                    extras = new SyncRecord();
                }
                input.readMessage(extras);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

/*
 * Maps six fields, two of them nested DeviceRecord and SyncRecord messages, between Java fields
 * and the protocol buffer wire format. mergeFrom reads each tag, keeps priority only within 1 to 4
 * and mode only as 1 or 2, and merges fields 5 and 6 into the existing nested objects when
 * present. computeSerializedSize and writeTo walk fields 1 to 6 in order and emit each one only
 * when it differs from its default. They use identical tests so the size computed first matches
 * the bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TaskInfoMessage extends MessageNano {
    /**
     * The defaults are sequence 364, priority 1, timestamp 0, mode 1, and null for both nested
     * records; a field holding its default is not written.
     */
    public int sequence = 364;
    public int priority = 1;
    public long timestamp = 0;
    public int mode = 1;
    public DeviceRecord header = null;
    public SyncRecord body = null;

    public TaskInfoMessage() {
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano messageInput) throws IOException {
        while (true) {
            int nextTag = messageInput.readTag();
            if (nextTag == 0) {
                return this;
            }
            if (nextTag == 8) {
                sequence = messageInput.readInt32();
            } else if (nextTag == 16) {
                int value = messageInput.readInt32();
                // Out-of-range values are dropped without error. For example, priority 5 on the
                // wire leaves priority at 1 on a new object.
                if (value == 1 || value == 2 || value == 3 || value == 4) {
                    priority = value;
                }
            } else if (nextTag == 24) {
                timestamp = messageInput.readInt64();
            } else if (nextTag == 32) {
                int value = messageInput.readInt32();
                // mode accepts only 1 or 2; a 3 on the wire is discarded in the same way.
                if (value == 1 || value == 2) {
                    mode = value;
                }
            } else if (nextTag == 42) {
                // header and body are created on first use and then reused, so a repeated field 5
                // or 6 merges into the same nested object.
                if (header == null) {
                    header = new DeviceRecord();
                }
                messageInput.readMessage(header);
            } else if (nextTag == 50) {
                if (body == null) {
                    body = new SyncRecord();
                }
                messageInput.readMessage(body);
            } else if (!WireFormatNano.parseUnknownField(messageInput, nextTag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int i = sequence;
        int computeUInt32Size = i != 364 ? 0 + CodedOutputByteBufferNano.computeInt32Size(1, i) : 0;
        int i2 = priority;
        if (i2 != 1) {
            computeUInt32Size += CodedOutputByteBufferNano.computeInt32Size(2, i2);
        }
        long j = timestamp;
        if (j != 0) {
            computeUInt32Size += CodedOutputByteBufferNano.computeInt64Size(3, j);
        }
        int i3 = mode;
        if (i3 != 1) {
            computeUInt32Size += CodedOutputByteBufferNano.computeInt32Size(4, i3);
        }
        DeviceRecord deviceRecord = header;
        if (deviceRecord != null) {
            computeUInt32Size += CodedOutputByteBufferNano.computeMessageSize(5, deviceRecord);
        }
        SyncRecord syncRecord = body;
        // computeMessageSize asks each nested message for its own size and adds the tag and the
        // length prefix.
        return syncRecord != null ? computeUInt32Size + CodedOutputByteBufferNano.computeMessageSize(6, syncRecord) : computeUInt32Size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int i = sequence;
        if (i != 364) {
            codedOutputStream.writeInt32(1, i);
        }
        int i2 = priority;
        if (i2 != 1) {
            codedOutputStream.writeInt32(2, i2);
        }
        long j = timestamp;
        if (j != 0) {
            codedOutputStream.writeInt64(3, j);
        }
        int i3 = mode;
        if (i3 != 1) {
            codedOutputStream.writeInt32(4, i3);
        }
        DeviceRecord deviceRecord = header;
        if (deviceRecord != null) {
            codedOutputStream.writeMessage(5, deviceRecord);
        }
        SyncRecord syncRecord = body;
        if (syncRecord != null) {
            codedOutputStream.writeMessage(6, syncRecord);
        }
    }
}

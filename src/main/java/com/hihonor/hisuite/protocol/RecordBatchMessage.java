/*
 * Carries a revision number, a flags int and a repeated list of TaskRecord2 messages in the
 * protocol buffer wire format. mergeFrom appends each run of field 3 records to the existing array
 * instead of replacing it, so merging twice accumulates records. computeSerializedSize and writeTo
 * write revision and flags only when they are not at their defaults. They then write one
 * length-delimited field 3 record for each non-null array slot, in array order.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class RecordBatchMessage extends MessageNano {
    public int revision = 423;
    public int flags = 0;
    /**
     * records starts as the array returned by TaskRecord2.emptyArray, so an unparsed object has no
     * records rather than null. When writing, a null array and null slots are both skipped.
     */
    public TaskRecord2[] records = TaskRecord2.emptyArray();

    public RecordBatchMessage() {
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
                revision = messageInput.readInt32();
            } else if (nextTag == 16) {
                flags = messageInput.readInt32();
            } else if (nextTag == 26) {
                // getRepeatedFieldArrayLength counts this tag and the field 3 tags that follow it
                // directly, so the new array can be sized in a single step.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(messageInput, 26);
                TaskRecord2[] taskRecord2Arr = records;
                int length = taskRecord2Arr == null ? 0 : taskRecord2Arr.length;
                TaskRecord2[] taskRecord2Arr2 = new TaskRecord2[arrayLength + length];
                if (length != 0) {
                    System.arraycopy(records, 0, taskRecord2Arr2, 0, length);
                }
                // Each record except the last is followed by readTag, which consumes the next
                // field 3 tag the count already included. The last record is read outside the loop
                // without readTag, so the outer loop reads the following tag itself. With 2
                // existing records and a run of 3, the array has 5 slots: the loop fills slots 2
                // and 3, and slot 4 is filled after it.
                while (length < taskRecord2Arr2.length - 1) {
                    TaskRecord2 taskRecord2 = new TaskRecord2();
                    taskRecord2Arr2[length] = taskRecord2;
                    messageInput.readMessage(taskRecord2);
                    messageInput.readTag();
                    length++;
                }
                TaskRecord2 taskRecord22 = new TaskRecord2();
                taskRecord2Arr2[length] = taskRecord22;
                messageInput.readMessage(taskRecord22);
                // The field is replaced only after every record in the run has been read, so an
                // IOException in the middle of a run leaves records as it was.
                records = taskRecord2Arr2;
            } else if (!WireFormatNano.parseUnknownField(messageInput, nextTag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int i = revision;
        int computeUInt32Size = i != 423 ? 0 + CodedOutputByteBufferNano.computeInt32Size(1, i) : 0;
        int i2 = flags;
        if (i2 != 0) {
            computeUInt32Size += CodedOutputByteBufferNano.computeInt32Size(2, i2);
        }
        TaskRecord2[] taskRecord2Arr = records;
        // A null slot is skipped, so it adds no bytes and writeTo does not write it either; both
        // methods must skip the same slots.
        if (taskRecord2Arr != null && taskRecord2Arr.length > 0) {
            int i3 = 0;
            while (true) {
                TaskRecord2[] taskRecord2Arr2 = records;
                if (i3 >= taskRecord2Arr2.length) {
                    break;
                }
                TaskRecord2 taskRecord2 = taskRecord2Arr2[i3];
                if (taskRecord2 != null) {
                    computeUInt32Size += CodedOutputByteBufferNano.computeMessageSize(3, taskRecord2);
                }
                i3++;
            }
        }
        return computeUInt32Size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int i = revision;
        if (i != 423) {
            codedOutputStream.writeInt32(1, i);
        }
        int i2 = flags;
        if (i2 != 0) {
            codedOutputStream.writeInt32(2, i2);
        }
        TaskRecord2[] taskRecord2Arr = records;
        if (taskRecord2Arr != null && taskRecord2Arr.length > 0) {
            int i3 = 0;
            while (true) {
                TaskRecord2[] taskRecord2Arr2 = records;
                if (i3 >= taskRecord2Arr2.length) {
                    return;
                }
                TaskRecord2 taskRecord2 = taskRecord2Arr2[i3];
                if (taskRecord2 != null) {
                    codedOutputStream.writeMessage(3, taskRecord2);
                }
                i3++;
            }
        }
    }
}

/*
 * Reads and writes one protobuf-nano message in the standard wire format. Field 1 is a varint
 * int32 and field 2 is a length-delimited TimeRecord written once per non-null array element.
 * mergeFrom reads tags until end of input, and appends incoming records to any already held.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Message with a status and repeated time records; computeSerializedSize() and the writer must skip the same fields.
 */
public final class DeviceSyncBatch extends MessageNano {
    public TimeRecord[] records;
    public int status;

    public DeviceSyncBatch() {
        // A status equal to the default 587 is neither sized nor written, so a parsed message
        // without field 1 keeps 587.
        this.status = 587;
        this.records = TimeRecord.emptyArray();
        // -1 marks the cached size as not yet computed, so the first size request runs
        // computeSerializedSize.
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int i = 0;
        if (this.status != 587) {
            // Example: status 5 costs 2 bytes, one for tag 8 and one for the varint value, while
            // any negative status is sign-extended to a 10-byte varint.
            i = CodedOutputByteBufferNano.computeInt32Size(1, this.status) + 0;
        }
        if (this.records == null || this.records.length <= 0) {
            return i;
        }
        int i2 = i;
        for (int i3 = 0; i3 < this.records.length; i3++) {
            TimeRecord timeRecord = this.records[i3];
            if (timeRecord != null) {
                i2 += CodedOutputByteBufferNano.computeMessageSize(2, timeRecord);
            }
        }
        return i2;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int i = codedInputStream.readTag();
            if (i == 0) {
                return this;
            }
            // Tags are (field << 3) | wire type, so 8 is field 1 as a varint and 18 is field 2 as
            // length-delimited.
            if (i == 8) {
                this.status = codedInputStream.readInt32();
            } else if (i == 18) {
                // Counts the run of consecutive tag-18 fields without consuming them, so the array
                // grows once per run instead of once per record.
                int a2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputStream, 18);
                TimeRecord[] timeRecordArr = this.records;
                int length = timeRecordArr == null ? 0 : timeRecordArr.length;
                TimeRecord[] timeRecordArr2 = new TimeRecord[(length + a2)];
                if (length != 0) {
                    System.arraycopy(this.records, 0, timeRecordArr2, 0, length);
                }
                // readTag consumes the repeated tag before each next element, and the last element
                // is read after the loop, so the outer readTag sees the following field. Example:
                // with 2 held and 3 incoming, slots 2 and 3 fill here and slot 4 fills below.
                while (length < timeRecordArr2.length - 1) {
                    timeRecordArr2[length] = new TimeRecord();
                    codedInputStream.readMessage(timeRecordArr2[length]);
                    codedInputStream.readTag();
                    length++;
                }
                timeRecordArr2[length] = new TimeRecord();
                codedInputStream.readMessage(timeRecordArr2[length]);
                this.records = timeRecordArr2;
            } else if (!WireFormatNano.parseUnknownField(codedInputStream, i)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        if (this.status != 587) {
            codedOutputStream.writeInt32(1, this.status);
        }
        if (this.records != null && this.records.length > 0) {
            for (int i = 0; i < this.records.length; i++) {
                TimeRecord timeRecord = this.records[i];
                if (timeRecord != null) {
                    codedOutputStream.writeMessage(2, timeRecord);
                }
            }
        }
    }
}

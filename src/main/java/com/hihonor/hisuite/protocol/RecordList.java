/*
 * Carries an int32 code plus a repeated list of SyncTaskDetail sub-messages in field 2, starting
 * from the shared empty array. Each run of field-2 entries read is appended after the existing
 * records. Null slots are left out on write and in size computation.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class RecordList extends MessageNano {

    public int code = 411;
    public SyncTaskDetail[] records = SyncTaskDetail.emptyArray();

    public RecordList() {
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano cis) throws IOException {
        while (true) {
            int tag = cis.readTag();
            if (tag == 0) break;
            if (tag == 8) {
                this.code = cis.readInt32();
            } else if (tag == 18) {
                // grow the array by the run of consecutive entries with this tag
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(cis, 18);
                // A null array counts as empty, so parsing into a message whose records were set
                // to null still works.
                int i = this.records == null ? 0 : this.records.length;
                SyncTaskDetail[] arr = new SyncTaskDetail[arrayLength + i];
                if (i != 0) {
                    System.arraycopy(this.records, 0, arr, 0, i);
                }
                // All but the last entry consume the following field-2 tag with readTag. The final
                // entry leaves the next tag for the outer loop. Example: with no prior records and
                // a run of 1, this loop does not run and the single record is read below.
                while (i < arr.length - 1) {
                    arr[i] = new SyncTaskDetail();
                    cis.readMessage(arr[i]);
                    cis.readTag();
                    i++;
                }
                arr[i] = new SyncTaskDetail();
                cis.readMessage(arr[i]);
                // Assigning only at the end means a parse failure partway through keeps the old
                // records array.
                this.records = arr;
            } else if (!WireFormatNano.parseUnknownField(cis, tag)) break;
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (code != 411) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        // Each non-null record adds its tag, length prefix and nested size. The same null skip
        // appears in writeTo, so the two stay in step.
        if (records != null && records.length > 0) {
            for (int i = 0; i < records.length; i++) {
                if (records[i] != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, records[i]);
                }
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano out) throws IOException {
        if (code != 411) {
            out.writeInt32(1, code);
        }
        if (records != null && records.length > 0) {
            for (int i = 0; i < records.length; i++) {
                if (records[i] != null) {
                    out.writeMessage(2, records[i]);
                }
            }
        }
    }
}

/*
 * Carries an int32 code plus a repeated list of AppInfoRecord sub-messages in field 2. Parsing
 * appends newly read entries to whatever the array already holds, so merging twice accumulates
 * entries rather than replacing them. Writing emits one field-2 message per non-null element. Size
 * computation walks the elements the same way.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class EventList extends MessageNano {

    public int code = 39;
    public AppInfoRecord[] entries = AppInfoRecord.getDefaultInstances();

    public EventList() {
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
                // Existing entries are kept, and a null array is treated as empty.
                int i = this.entries == null ? 0 : this.entries.length;
                AppInfoRecord[] arr = new AppInfoRecord[arrayLength + i];
                if (i != 0) {
                    System.arraycopy(this.entries, 0, arr, 0, i);
                }
                // Each entry except the last is followed by readTag, which consumes the next
                // field-2 tag in the run. The tag after the last entry is left for the outer loop.
                // Example: 2 existing entries and a run of 3 give a 5-slot array, where slots 2
                // and 3 are read here and slot 4 below.
                while (i < arr.length - 1) {
                    arr[i] = new AppInfoRecord();
                    cis.readMessage(arr[i]);
                    cis.readTag();
                    i++;
                }
                arr[i] = new AppInfoRecord();
                cis.readMessage(arr[i]);
                // The field is replaced only after every entry in the run is read, so an
                // IOException partway through leaves the previous array in place.
                this.entries = arr;
            } else if (!WireFormatNano.parseUnknownField(cis, tag)) break;
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (code != 39) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        // A null or empty array adds nothing. Null slots are skipped here and in writeTo alike, so
        // the size matches the output.
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                if (entries[i] != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, entries[i]);
                }
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano out) throws IOException {
        if (code != 39) {
            out.writeInt32(1, code);
        }
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                if (entries[i] != null) {
                    out.writeMessage(2, entries[i]);
                }
            }
        }
    }
}

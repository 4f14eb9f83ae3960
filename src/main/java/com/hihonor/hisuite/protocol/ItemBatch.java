/*
 * Groups a list of SyncTaskDetail messages with an int32 and an int64 in one protobuf nano
 * message. Parsing appends the nested elements from each run of field-2 entries to items, so
 * merging twice keeps the earlier elements. Serialization writes each non-null element as its own
 * length-delimited field 2, placed between fields 1 and 3. Null slots in items are skipped both
 * when sizing and when writing, which keeps the two in step.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ItemBatch extends MessageNano
{
    public int flags;
    public SyncTaskDetail[] items;
    public long total;
    
    public ItemBatch() {
        this.flags = 408;
        // Starts as SyncTaskDetail's shared zero-length array rather than null, so items.length is
        // 0 on a new batch.
        this.items = SyncTaskDetail.emptyArray();
        this.total = 0L;
        this.cachedSize = -1;
    }
    
    @Override
    public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 8: {
                    this.flags = input.readInt32();
                    continue;
                }
                // getRepeatedFieldArrayLength gives the run length of consecutive tag-18 entries. A new element is created
                // for each entry and filled from the input. input.readTag() between elements consumes
                // the next repeated tag, and the last element is read without it. Entries are
                // appended to the existing items.
                case 18: {
                    final int j = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // Items already present are kept. With 2 existing items and a run of 3,
                    // newArray has 5 slots and k starts at 2.
                    final int i = (this.items == null) ? 0 : this.items.length;
                    final SyncTaskDetail[] newArray = new SyncTaskDetail[i + j];
                    if (i != 0) {
                        // arraycopy copies references, so the existing element objects are shared
                        // with the new array, not cloned.
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    int k = i;
                    for (; k < newArray.length - 1; ++k) {
                        newArray[k] = new SyncTaskDetail();
                        input.readMessage(newArray[k]);
                        input.readTag();
                    }
                    // The run count includes the entry whose tag was just read, so it is at least
                    // one and this final slot always exists.
                    newArray[k] = new SyncTaskDetail();
                    input.readMessage(newArray[k]);
                    this.items = newArray;
                    continue;
                }
                case 24: {
                    this.total = input.readInt64();
                    continue;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }
    
    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.flags != 408) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.flags);
        }
        // Each element costs its tag byte, a length varint and its own serialized size. An element
        // of 10 bytes adds 1 + 1 + 10 = 12.
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; ++i) {
                final SyncTaskDetail element = this.items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (this.total != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.total);
        }
        return size;
    }
    
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (this.flags != 408) {
            output.writeInt32(1, this.flags);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; ++i) {
                final SyncTaskDetail element = this.items[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (this.total != 0L) {
            output.writeInt64(3, this.total);
        }
    }
}

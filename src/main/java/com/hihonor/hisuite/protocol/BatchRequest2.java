/*
 * Holds a batch of TimeSample messages together with an integer id and two integers limited to
 * fixed value sets, and encodes and decodes them in protocol buffer wire format. mergeFrom appends
 * incoming samples after any already held and accepts rank and scope only from their allowed
 * values. writeTo and computeSerializedSize walk the same fields in the same order, skipping
 * initial values and null array slots, so the size agrees with the bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class BatchRequest2 extends MessageNano {
    public int batchId = 522;
    public int rank = 1;
    /**
     * Starts as TimeSample's shared empty array. mergeFrom swaps in a larger copy instead of
     * writing into the existing array.
     */
    public TimeSample[] items = TimeSample.emptyArray();
    public int scope = 1;

    public BatchRequest2() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano reader) throws IOException {
        while (true) {
            int tag = reader.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.batchId = reader.readInt32();
                    break;
                case 16:
                    // rank accepts only 1 or 2. Any other value is consumed from the input and
                    // dropped, leaving rank as it was.
                    int val = reader.readInt32();
                    switch (val) {
                        case 1:
                        case 2:
                            this.rank = val;
                            break;
                    }
                    break;
                case 26:
                    // Counts the consecutive tag-26 entries starting here so that all of them are
                    // read in one pass. Example: with 2 items held and 3 arriving, the new array
                    // has 5 slots. Slots 2 and 3 are each followed by readTag to consume the next
                    // entry's tag. Slot 4 is read without one, so the outer loop reads the tag
                    // that follows.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(reader, 26);
                    TimeSample[] newItems = new TimeSample[((this.items == null ? 0 : this.items.length) + length)];
                    if (this.items != null) {
                        System.arraycopy(this.items, 0, newItems, 0, this.items.length);
                    }
                    int i = this.items == null ? 0 : this.items.length;
                    while (i < newItems.length - 1) {
                        newItems[i] = new TimeSample();
                        reader.readMessage(newItems[i]);
                        reader.readTag();
                        i++;
                    }
                    newItems[i] = new TimeSample();
                    reader.readMessage(newItems[i]);
                    this.items = newItems;
                    break;
                case 32:
                    // scope accepts 1 through 5. Other values are read and discarded.
                    int val2 = reader.readInt32();
                    switch (val2) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            this.scope = val2;
                            break;
                    }
                    break;
                default:
                    if (WireFormatNano.parseUnknownField(reader, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.batchId != 522) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.batchId);
        }
        if (this.rank != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.rank);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                TimeSample element = this.items[i];
                // Null slots are skipped both here and in writeTo, so a null in items is silently
                // left out of the encoding.
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        if (this.scope != 1) {
            return size + CodedOutputByteBufferNano.computeInt32Size(4, this.scope);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.batchId != 522) {
            output.writeInt32(1, this.batchId);
        }
        if (this.rank != 1) {
            output.writeInt32(2, this.rank);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                TimeSample element = this.items[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (this.scope != 1) {
            output.writeInt32(4, this.scope);
        }
    }
}

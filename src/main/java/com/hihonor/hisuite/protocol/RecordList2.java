/*
 * Encodes an int version (field 1, default 253) and a repeated list of ConfigItemMessage entries
 * (field 2) as a protobuf nano message. mergeFrom appends each run of item tags to the existing
 * items array rather than replacing it, so merging twice accumulates entries.
 * computeSerializedSize and writeTo walk the same array and both skip null slots. That keeps the
 * reported size equal to the bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class RecordList2 extends MessageNano {
    public int version = 253;
    /**
     * Starts as the shared empty array; mergeFrom builds a new array for each run of items instead
     * of editing in place.
     */
    public ConfigItemMessage[] items = ConfigItemMessage.emptyArray();

    public RecordList2() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag != 0) {
                if (tag != 8) {
                    if (tag == 18) {
                        // 一次读入连续出现的同号元素，追加到现有数组之后
                        int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputStream, 18);
                        // getRepeatedFieldArrayLength has counted how many tag-18 entries follow
                        // back to back and rewound the input to the first of them.
                        ConfigItemMessage[] oldItems = this.items;
                        int length = oldItems == null ? 0 : oldItems.length;
                        // Example: 2 existing items and a run of 3 give a 5-slot array; the loop
                        // below fills slots 2 and 3, and the last read fills slot 4.
                        ConfigItemMessage[] mergedItems = new ConfigItemMessage[(repeatedFieldArrayLength + length)];
                        if (length != 0) {
                            System.arraycopy(this.items, 0, mergedItems, 0, length);
                        }
                        // Each pass reads one item and then consumes the following tag, which the
                        // count already proved to be 18; the final item is read outside the loop
                        // so its trailing tag is left for the outer readTag.
                        while (length < mergedItems.length - 1) {
                            ConfigItemMessage item = new ConfigItemMessage();
                            mergedItems[length] = item;
                            // readMessage reads the length prefix and merges that many bytes into
                            // the fresh item.
                            codedInputStream.readMessage(item);
                            codedInputStream.readTag();
                            length++;
                        }
                        ConfigItemMessage lastItem = new ConfigItemMessage();
                        mergedItems[length] = lastItem;
                        codedInputStream.readMessage(lastItem);
                        this.items = mergedItems;
                    } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                        return this;
                    }
                } else {
                    // Tag 8 is field 1 as a varint.
                    this.version = codedInputStream.readInt32();
                }
            } else {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int version = this.version;
        int index = 0;
        int size = version != 253 ? 0 + CodedOutputByteBufferNano.computeInt32Size(1, version) : 0;
        ConfigItemMessage[] items = this.items;
        if (items == null || items.length <= 0) {
            return size;
        }
        while (true) {
            ConfigItemMessage[] currentItems = this.items;
            if (index >= currentItems.length) {
                break;
            }
            ConfigItemMessage item = currentItems[index];
            // A null slot adds nothing; writeTo skips the same slots, so the two stay in step.
            if (item != null) {
                // computeMessageSize counts the tag, the length prefix and the item's own
                // serialized size.
                size += CodedOutputByteBufferNano.computeMessageSize(2, item);
            }
            index++;
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int version = this.version;
        if (version != 253) {
            codedOutputStream.writeInt32(1, version);
        }
        ConfigItemMessage[] items = this.items;
        if (items != null && items.length > 0) {
            int index = 0;
            while (true) {
                ConfigItemMessage[] currentItems = this.items;
                if (index < currentItems.length) {
                    ConfigItemMessage item = currentItems[index];
                    if (item != null) {
                        // Each non-null item is written as its own length-delimited field-2 entry,
                        // in array order.
                        codedOutputStream.writeMessage(2, item);
                    }
                    index++;
                } else {
                    return;
                }
            }
        }
    }
}

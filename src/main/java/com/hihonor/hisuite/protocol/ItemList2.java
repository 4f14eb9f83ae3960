/*
 * Encodes and decodes a protobuf message with an int32 version (field 1), repeated nested
 * ConfigItemMessage entries (field 2), an int32 mode that is only accepted in the range 1 to 5
 * (field 3), and repeated tag strings (field 4). mergeFrom appends the repeated entries to the
 * existing arrays on every merge. computeSerializedSize and writeTo walk the fields in the same
 * tag order with matching skip rules, so the cached size equals the bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ItemList2 extends MessageNano {
    public String[] tags;
    public ConfigItemMessage[] items;
    public int mode = 1;
    public int version = 254;

    public ItemList2() {
        String[] emptyStrings = WireFormatNano.EMPTY_STRING_ARRAY;
        // Both repeated fields start as empty arrays, so a new message serializes to no bytes.
        this.items = ConfigItemMessage.emptyArray();
        this.tags = emptyStrings;
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 8 and 24 are varint fields 1 and 3; 18 and 34 are length-delimited fields 2 (nested
            // message) and 4 (string).
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.version = input.readInt32();
            } else if (tag == 18) {
                // Appends the repeated entries to the existing array
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                // With 1 existing item and a run of 2 tag-18 entries, newItems has 3 slots; the
                // old item is copied to slot 0 and the loops fill slots 1 and 2.
                ConfigItemMessage[] oldItems = this.items;
                int index = oldItems == null ? 0 : oldItems.length;
                ConfigItemMessage[] newItems = new ConfigItemMessage[(arrayLength + index)];
                if (index != 0) {
                    System.arraycopy(oldItems, 0, newItems, 0, index);
                }
                // Every entry but the last reads the next tag with readTag(), which moves past the
                // repeated tag between entries. The last entry leaves tag reading to the outer
                // loop.
                while (index < newItems.length - 1) {
                    // Each entry gets a fresh ConfigItemMessage, and readMessage reads the length
                    // prefix and merges that many bytes into it.
                    newItems[index] = new ConfigItemMessage();
                    input.readMessage(newItems[index]);
                    input.readTag();
                    index++;
                }
                newItems[index] = new ConfigItemMessage();
                input.readMessage(newItems[index]);
                this.items = newItems;
            } else if (tag == 24) {
                // A value outside 1 to 5 is consumed but dropped, leaving mode unchanged.
                int value = input.readInt32();
                // Only values 1 to 5 are accepted
                if (value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                    this.mode = value;
                }
            } else if (tag == 34) {
                // Same append scheme as the items branch, reading strings instead of nested
                // messages.
                int tagArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                String[] oldTags = this.tags;
                int tagIndex = oldTags == null ? 0 : oldTags.length;
                String[] newTags = new String[(tagArrayLength + tagIndex)];
                if (tagIndex != 0) {
                    System.arraycopy(oldTags, 0, newTags, 0, tagIndex);
                }
                while (tagIndex < newTags.length - 1) {
                    newTags[tagIndex] = input.readString();
                    input.readTag();
                    tagIndex++;
                }
                newTags[tagIndex] = input.readString();
                this.tags = newTags;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int versionValue = this.version;
        if (versionValue != 254) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, versionValue);
        }
        ConfigItemMessage[] itemArray = this.items;
        // Each non-null item adds its tag, its length prefix and its own serialized size; null
        // items are skipped here and in writeTo alike.
        if (itemArray != null && itemArray.length > 0) {
            int index = 0;
            while (true) {
                ConfigItemMessage[] currentItems = this.items;
                if (index >= currentItems.length) {
                    break;
                }
                ConfigItemMessage element = currentItems[index];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
                index++;
            }
        }
        int modeValue = this.mode;
        // mode 1 is the default and is not counted.
        if (modeValue != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, modeValue);
        }
        String[] tagArray = this.tags;
        if (tagArray == null || tagArray.length <= 0) {
            return size;
        }
        int tagIndex = 0;
        int count = 0;
        int dataSize = 0;
        while (true) {
            String[] currentTags = this.tags;
            // Worked example: tags {"a", "bc"} give count 2 and dataSize (1+1)+(1+2) = 5, so 7
            // bytes are added.
            if (tagIndex < currentTags.length) {
                String element2 = currentTags[tagIndex];
                if (element2 != null) {
                    count++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element2);
                }
                tagIndex++;
            } else {
                // One tag byte per non-null string
                return size + dataSize + (count * 1);
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Each item is written as its own length-delimited field-2 entry and each tag as its own
        // field-4 string, in the same order and with the same null skips as the size count.
        int versionValue = this.version;
        if (versionValue != 254) {
            output.writeInt32(1, versionValue);
        }
        ConfigItemMessage[] itemArray = this.items;
        if (itemArray != null && itemArray.length > 0) {
            int index = 0;
            while (true) {
                ConfigItemMessage[] currentItems = this.items;
                if (index >= currentItems.length) {
                    break;
                }
                ConfigItemMessage element = currentItems[index];
                if (element != null) {
                    output.writeMessage(2, element);
                }
                index++;
            }
        }
        int modeValue = this.mode;
        if (modeValue != 1) {
            output.writeInt32(3, modeValue);
        }
        String[] tagArray = this.tags;
        if (tagArray != null && tagArray.length > 0) {
            int tagIndex = 0;
            while (true) {
                String[] currentTags = this.tags;
                if (tagIndex >= currentTags.length) {
                    break;
                }
                String element2 = currentTags[tagIndex];
                if (element2 != null) {
                    output.writeString(4, element2);
                }
                tagIndex++;
            }
        }
    }
}

/*
 * Protobuf-nano message holding three scalars (version, sequence, name), a repeated int32 ids
 * list, and two ints (kind, level) limited to 1 or 2. It also has three more repeated fields:
 * DescribedRecord items, String tags and TimeRecord entries. mergeFrom appends each repeated field
 * to the array already present, and it accepts ids in both unpacked (tag 32) and packed (tag 34)
 * form. computeSerializedSize and writeTo walk the fields in number order with identical default
 * and null checks. ids are written unpacked, one tag per value, which is why the size counts one
 * tag byte per element.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ServiceConfig extends MessageNano {
    /**
     * The scalar defaults 211, 0, empty, 1 and 1 are treated as absent on output and are kept when
     * a field is missing from input.
     */
    public int version = 211;
    public int sequence = 0;
    public String name = "";
    /**
     * Repeated fields start as empty arrays rather than null, though the parse and output code
     * also accept null and treat it as empty.
     */
    public int[] ids = WireFormatNano.EMPTY_INT_ARRAY;
    public int kind = 1;
    public int level = 1;
    public DescribedRecord[] items = DescribedRecord.emptyArray();
    public String[] tags = WireFormatNano.EMPTY_STRING_ARRAY;
    public TimeRecord[] entries = TimeRecord.emptyArray();

    public ServiceConfig() {
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            // Tag 0 marks the end of input and is handled by the final else branch.
            if (tag != 0) {
                if (tag == 8) {
                    this.version = codedInputStream.readInt32();
                } else if (tag == 16) {
                    this.sequence = codedInputStream.readInt32();
                } else if (tag == 26) {
                    // Tag 26 is field 3, length-delimited: field number 3 times 8 plus wire type
                    // 2.
                    this.name = codedInputStream.readString();
                } else if (tag == 32) {
                    // For unpacked ids, getRepeatedFieldArrayLength counts this and the following
                    // tag-32 entries so the array is grown once. A null array counts as length 0.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(codedInputStream, 32);
                    int[] oldIds = this.ids;
                    int index = oldIds == null ? 0 : oldIds.length;
                    int[] newIds = new int[(count + index)];
                    if (index != 0) {
                        System.arraycopy(oldIds, 0, newIds, 0, index);
                    }
                    while (true) {
                        int newLength = newIds.length;
                        // Each value except the last is followed by a repeated tag consumed here;
                        // the tag after the last value is left for the outer loop. Example: with 0
                        // existing ids and count 3, slots 0 and 1 each read a value and then a
                        // tag, and slot 2 reads only a value.
                        if (index < newLength - 1) {
                            newIds[index] = codedInputStream.readInt32();
                            codedInputStream.readTag();
                            index++;
                        } else {
                            newIds[index] = codedInputStream.readInt32();
                            this.ids = newIds;
                            break;
                        }
                    }
                } else if (tag == 34) {
                    // packed encoding: count the values first, then read them
                    int limit = codedInputStream.pushLimit(codedInputStream.readInt32());
                    // The position is saved after pushLimit narrows reads to the packed payload,
                    // so the counting pass can be undone by rewinding. popLimit at the end
                    // restores the outer limit; without it, later fields would be cut off.
                    int position = codedInputStream.getPosition();
                    int count = 0;
                    // Example: a 4-byte payload with values 1, 2 and 300 gives count 3, since 300
                    // takes two varint bytes.
                    while (codedInputStream.getBytesUntilLimit() > 0) {
                        codedInputStream.readInt32();
                        count++;
                    }
                    codedInputStream.rewindToPosition(position);
                    int[] oldIds = this.ids;
                    int index = oldIds == null ? 0 : oldIds.length;
                    // Packed values are appended after any ids already read, whether those came
                    // from packed or unpacked entries.
                    int[] newIds = new int[(index + count)];
                    if (index != 0) {
                        System.arraycopy(oldIds, 0, newIds, 0, index);
                    }
                    while (index < newIds.length) {
                        newIds[index] = codedInputStream.readInt32();
                        index++;
                    }
                    this.ids = newIds;
                    codedInputStream.popLimit(limit);
                } else if (tag == 40) {
                    int value = codedInputStream.readInt32();
                    // Only 1 and 2 are stored. Any other kind value is read and dropped, leaving
                    // the previous value.
                    if (value == 1 || value == 2) {
                        this.kind = value;
                    }
                } else if (tag == 48) {
                    int value = codedInputStream.readInt32();
                    // level follows the same rule, so a value such as 3 is discarded.
                    if (value == 1 || value == 2) {
                        this.level = value;
                    }
                } else if (tag == 58) {
                    // Items follow the same grow-once pattern: each DescribedRecord is a fresh
                    // object filled by readMessage and appended after the existing ones.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(codedInputStream, 58);
                    DescribedRecord[] oldItems = this.items;
                    int index = oldItems == null ? 0 : oldItems.length;
                    DescribedRecord[] newItems = new DescribedRecord[(count + index)];
                    if (index != 0) {
                        System.arraycopy(oldItems, 0, newItems, 0, index);
                    }
                    while (true) {
                        int newLength = newItems.length;
                        if (index < newLength - 1) {
                            DescribedRecord describedRecord = new DescribedRecord();
                            newItems[index] = describedRecord;
                            codedInputStream.readMessage(describedRecord);
                            codedInputStream.readTag();
                            index++;
                        } else {
                            DescribedRecord lastRecord = new DescribedRecord();
                            newItems[index] = lastRecord;
                            codedInputStream.readMessage(lastRecord);
                            this.items = newItems;
                            break;
                        }
                    }
                } else if (tag == 66) {
                    // Strings are appended the same way, but each is read directly with
                    // readString.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(codedInputStream, 66);
                    String[] oldTags = this.tags;
                    int index = oldTags == null ? 0 : oldTags.length;
                    String[] newTags = new String[(count + index)];
                    if (index != 0) {
                        System.arraycopy(oldTags, 0, newTags, 0, index);
                    }
                    while (true) {
                        int newLength = newTags.length;
                        if (index < newLength - 1) {
                            newTags[index] = codedInputStream.readString();
                            codedInputStream.readTag();
                            index++;
                        } else {
                            newTags[index] = codedInputStream.readString();
                            this.tags = newTags;
                            break;
                        }
                    }
                } else if (tag == 74) {
                    // TimeRecord entries use the same append pattern as items, with tag 74 marking
                    // field 9.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(codedInputStream, 74);
                    TimeRecord[] oldEntries = this.entries;
                    int index = oldEntries == null ? 0 : oldEntries.length;
                    TimeRecord[] newEntries = new TimeRecord[(count + index)];
                    if (index != 0) {
                        System.arraycopy(oldEntries, 0, newEntries, 0, index);
                    }
                    while (true) {
                        int newLength = newEntries.length;
                        if (index < newLength - 1) {
                            TimeRecord timeRecord = new TimeRecord();
                            newEntries[index] = timeRecord;
                            codedInputStream.readMessage(timeRecord);
                            codedInputStream.readTag();
                            index++;
                        } else {
                            TimeRecord lastRecord = new TimeRecord();
                            newEntries[index] = lastRecord;
                            codedInputStream.readMessage(lastRecord);
                            this.entries = newEntries;
                            break;
                        }
                    }
                } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                    // A false return from parseUnknownField, at an end-group tag, ends the merge.
                    // Any other unknown field is skipped and the loop continues.
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected int computeSerializedSize() {
        int serializedSize = 0;
        int version = this.version;
        if (version != 211) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(1, version);
        }
        int sequence = this.sequence;
        if (sequence != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(2, sequence);
        }
        // name is compared by content, so an empty string is never written.
        if (!this.name.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.name);
        }
        int[] idsArray = this.ids;
        if (idsArray != null && idsArray.length > 0) {
            int index = 0;
            int dataSize = 0;
            while (true) {
                int[] currentIds = this.ids;
                if (index >= currentIds.length) {
                    break;
                }
                // computeInt32SizeNoTag gives only the varint length of each value. Negative int32
                // values take 10 bytes because they are sign-extended to 64 bits.
                dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(currentIds[index]);
                index++;
            }
            // This adds one tag byte per element because writeTo emits each id with its own
            // field-4 tag, and tag 32 fits in a single byte. Example: ids {1, 300} give 1 + 2 data
            // bytes plus 2 tag bytes, 5 in total.
            serializedSize += dataSize + (this.ids.length * 1);
        }
        int kind = this.kind;
        if (kind != 1) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(5, kind);
        }
        int level = this.level;
        if (level != 1) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(6, level);
        }
        DescribedRecord[] itemsArray = this.items;
        if (itemsArray != null && itemsArray.length > 0) {
            int index = 0;
            while (true) {
                DescribedRecord[] currentItems = this.items;
                if (index >= currentItems.length) {
                    break;
                }
                DescribedRecord describedRecord = currentItems[index];
                // Null items are skipped here and in writeTo so the size stays exact.
                if (describedRecord != null) {
                    serializedSize += CodedOutputByteBufferNano.computeMessageSize(7, describedRecord);
                }
                index++;
            }
        }
        String[] tagsArray = this.tags;
        if (tagsArray != null && tagsArray.length > 0) {
            int index = 0;
            int dataSize = 0;
            int count = 0;
            while (true) {
                String[] currentTags = this.tags;
                if (index >= currentTags.length) {
                    break;
                }
                String str = currentTags[index];
                // Only non-null tags are counted, so count may be less than the array length. Each
                // counted tag contributes one tag byte for tag 66 plus its length-prefixed UTF-8
                // size.
                if (str != null) {
                    count++;
                    dataSize = CodedOutputByteBufferNano.computeStringSizeNoTag(str) + dataSize;
                }
                index++;
            }
            // Example: tags {"ab", null} give count 1 and data size 3 (one length byte plus two
            // characters), adding 4.
            serializedSize += dataSize + (count * 1);
        }
        TimeRecord[] entriesArray = this.entries;
        if (entriesArray != null && entriesArray.length > 0) {
            int index = 0;
            while (true) {
                TimeRecord[] currentEntries = this.entries;
                if (index >= currentEntries.length) {
                    break;
                }
                TimeRecord timeRecord = currentEntries[index];
                if (timeRecord != null) {
                    serializedSize += CodedOutputByteBufferNano.computeMessageSize(9, timeRecord);
                }
                index++;
            }
        }
        return serializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int version = this.version;
        // Fields are emitted in the same order and under the same conditions as in
        // computeSerializedSize. A change to one method must be mirrored in the other, or the
        // precomputed size will not match the output.
        if (version != 211) {
            codedOutputStream.writeInt32(1, version);
        }
        int sequence = this.sequence;
        if (sequence != 0) {
            codedOutputStream.writeInt32(2, sequence);
        }
        if (!this.name.equals("")) {
            codedOutputStream.writeString(3, this.name);
        }
        int[] idsArray = this.ids;
        if (idsArray != null && idsArray.length > 0) {
            int index = 0;
            while (true) {
                int[] currentIds = this.ids;
                if (index >= currentIds.length) {
                    break;
                }
                // ids are written unpacked, with one tag per value, even though the parser also
                // accepts packed input.
                codedOutputStream.writeInt32(4, currentIds[index]);
                index++;
            }
        }
        int kind = this.kind;
        if (kind != 1) {
            codedOutputStream.writeInt32(5, kind);
        }
        int level = this.level;
        if (level != 1) {
            codedOutputStream.writeInt32(6, level);
        }
        DescribedRecord[] itemsArray = this.items;
        if (itemsArray != null && itemsArray.length > 0) {
            int index = 0;
            while (true) {
                DescribedRecord[] currentItems = this.items;
                if (index >= currentItems.length) {
                    break;
                }
                DescribedRecord describedRecord = currentItems[index];
                if (describedRecord != null) {
                    codedOutputStream.writeMessage(7, describedRecord);
                }
                index++;
            }
        }
        String[] tagsArray = this.tags;
        if (tagsArray != null && tagsArray.length > 0) {
            int index = 0;
            while (true) {
                String[] currentTags = this.tags;
                if (index >= currentTags.length) {
                    break;
                }
                String str = currentTags[index];
                if (str != null) {
                    codedOutputStream.writeString(8, str);
                }
                index++;
            }
        }
        TimeRecord[] entriesArray = this.entries;
        if (entriesArray != null && entriesArray.length > 0) {
            int index = 0;
            while (true) {
                TimeRecord[] currentEntries = this.entries;
                if (index < currentEntries.length) {
                    TimeRecord timeRecord = currentEntries[index];
                    if (timeRecord != null) {
                        codedOutputStream.writeMessage(9, timeRecord);
                    }
                    index++;
                } else {
                    return;
                }
            }
        }
    }
}

/*
 * Encodes a task-like protobuf-nano message. It has varint fields 1 to 4, a repeated string field
 * 5, a string field 6, a varint field 7 and a repeated TaskRecord2 field 8. computeSerializedSize
 * and writeTo skip the same defaults and null elements so that the counted and written bytes
 * agree. mergeFrom appends repeated fields to what is already held. A lazily built shared empty
 * array supplies the default for arrays of this type.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class SyncTaskDetail extends MessageNano {
    /**
     * volatile makes the array written inside the synchronized block visible to callers that read
     * it without taking the lock.
     */
    private static volatile SyncTaskDetail[] _emptyArray;
    public int count;
    public long endTime;
    public int flags;
    public TaskRecord2[] items;
    public String label;
    public int priority;
    public long startTime;
    public String[] tags;

    public SyncTaskDetail() {
        // 412 is the flags default, so flags equal to 412 are not sized or written. Every other
        // scalar defaults to zero or the empty string, and those values are skipped as well.
        this.flags = 412;
        this.startTime = 0;
        this.endTime = 0;
        this.count = 0;
        // Arrays start empty rather than null, though every size and write loop also accepts null.
        this.tags = WireFormatNano.EMPTY_STRING_ARRAY;
        this.label = "";
        this.priority = 0;
        this.items = TaskRecord2.emptyArray();
        this.cachedSize = -1;
    }

    public static SyncTaskDetail[] emptyArray() {
        // Double-checked initialisation: the lock is taken only while no array exists yet. The
        // second check stops two racing threads from each creating one. Every caller then shares
        // the same zero-length array.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SyncTaskDetail[0];
                }
            }
        }
        return _emptyArray;
    }

    @Override
    protected int computeSerializedSize() {
        int i = 0;
        int i5 = 0;
        if (this.flags != 412) {
            // Example: flags 0 is not the default, so it costs 2 bytes, tag 8 plus a one-byte zero
            // varint.
            i = CodedOutputByteBufferNano.computeInt32Size(1, this.flags) + 0;
        }
        if (this.startTime != 0) {
            i += CodedOutputByteBufferNano.computeInt64Size(2, this.startTime);
        }
        if (this.endTime != 0) {
            i += CodedOutputByteBufferNano.computeInt64Size(3, this.endTime);
        }
        if (this.count != 0) {
            i += CodedOutputByteBufferNano.computeInt32Size(4, this.count);
        }
        // Tags are sized as the length-prefixed UTF-8 bytes of each non-null string, plus one tag
        // byte per string, added after the loop. Null strings are not counted.
        if (this.tags != null && this.tags.length > 0) {
            int i2 = 0;
            int i3 = i;
            int i4 = 0;
            for (int i6 = 0; i6 < this.tags.length; i6++) {
                String str = this.tags[i6];
                if (str != null) {
                    i4++;
                    // Example: tags {"ab", null, "c"} count 2 strings and 3 + 2 = 5 payload bytes,
                    // so the field adds 7 bytes.
                    i2 += CodedOutputByteBufferNano.computeStringSizeNoTag(str);
                }
            }
            // one tag byte per non-null string
            i = i3 + i2 + (i4 * 1);
        }
        // An empty label is treated as absent and is neither sized nor written. Any other label
        // costs a tag byte, a length varint and its UTF-8 bytes.
        if (!this.label.equals("")) {
            i += CodedOutputByteBufferNano.computeStringSize(6, this.label);
        }
        if (this.priority != 0) {
            i += CodedOutputByteBufferNano.computeInt32Size(7, this.priority);
        }
        if (this.items != null && this.items.length > 0) {
            // i5 starts at 0 and is not used elsewhere, so this loop visits every item once.
            while (true) {
                int i7 = i5;
                if (i7 >= this.items.length) {
                    break;
                }
                TaskRecord2 taskRecord2 = this.items[i7];
                if (taskRecord2 != null) {
                    i += CodedOutputByteBufferNano.computeMessageSize(8, taskRecord2);
                }
                i5 = i7 + 1;
            }
        }
        return i;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int i = codedInputStream.readTag();
            switch (i) {
                case 0:
                    return this;
                case 8:
                    this.flags = codedInputStream.readInt32();
                    break;
                case 16:
                    this.startTime = codedInputStream.readInt64();
                    break;
                case 24:
                    this.endTime = codedInputStream.readInt64();
                    break;
                case 32:
                    this.count = codedInputStream.readInt32();
                    break;
                case 42:
                    // Looks ahead to count the run of consecutive tag-42 strings, so tags is
                    // resized once per run. Existing tags stay in front.
                    int a2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputStream, 42);
                    String[] strArr = this.tags;
                    int length = strArr == null ? 0 : strArr.length;
                    String[] strArr2 = new String[(length + a2)];
                    if (length != 0) {
                        System.arraycopy(this.tags, 0, strArr2, 0, length);
                    }
                    // Each string but the last is followed by readTag to swallow the next tag 42.
                    // The last string is read after the loop, so the outer readTag sees the next
                    // field. Example: 1 held and 2 incoming fills slots 1 and 2.
                    while (length < strArr2.length - 1) {
                        strArr2[length] = codedInputStream.readString();
                        codedInputStream.readTag();
                        length++;
                    }
                    strArr2[length] = codedInputStream.readString();
                    this.tags = strArr2;
                    break;
                case 50:
                    this.label = codedInputStream.readString();
                    break;
                case 56:
                    this.priority = codedInputStream.readInt32();
                    break;
                case 66:
                    // Tag 66 is field 8, length-delimited, and each TaskRecord2 is appended into
                    // items in the same way.
                    int a3 = WireFormatNano.getRepeatedFieldArrayLength(codedInputStream, 66);
                    TaskRecord2[] taskRecord2Arr = this.items;
                    int length2 = taskRecord2Arr == null ? 0 : taskRecord2Arr.length;
                    TaskRecord2[] taskRecord2Arr2 = new TaskRecord2[(length2 + a3)];
                    if (length2 != 0) {
                        System.arraycopy(this.items, 0, taskRecord2Arr2, 0, length2);
                    }
                    while (length2 < taskRecord2Arr2.length - 1) {
                        taskRecord2Arr2[length2] = new TaskRecord2();
                        codedInputStream.readMessage(taskRecord2Arr2[length2]);
                        codedInputStream.readTag();
                        length2++;
                    }
                    taskRecord2Arr2[length2] = new TaskRecord2();
                    codedInputStream.readMessage(taskRecord2Arr2[length2]);
                    this.items = taskRecord2Arr2;
                    break;
                default:
                    // Unrecognised fields are skipped. A false return, given for an end-group tag,
                    // stops parsing and keeps the fields read so far.
                    if (WireFormatNano.parseUnknownField(codedInputStream, i)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        if (this.flags != 412) {
            codedOutputStream.writeInt32(1, this.flags);
        }
        if (this.startTime != 0) {
            codedOutputStream.writeInt64(2, this.startTime);
        }
        if (this.endTime != 0) {
            codedOutputStream.writeInt64(3, this.endTime);
        }
        if (this.count != 0) {
            codedOutputStream.writeInt32(4, this.count);
        }
        // Order of fields here must match the size computed in computeSerializedSize().
        if (this.tags != null && this.tags.length > 0) {
            for (int i = 0; i < this.tags.length; i++) {
                String str = this.tags[i];
                if (str != null) {
                    // Each non-null string is written with its own tag 42. That is why the size
                    // counts one tag byte per string rather than one for the field.
                    codedOutputStream.writeString(5, str);
                }
            }
        }
        if (!this.label.equals("")) {
            codedOutputStream.writeString(6, this.label);
        }
        if (this.priority != 0) {
            codedOutputStream.writeInt32(7, this.priority);
        }
        // Each non-null item is written as its own field-8 submessage, matching the per-item
        // sizing above.
        if (this.items != null && this.items.length > 0) {
            for (int i2 = 0; i2 < this.items.length; i2++) {
                TaskRecord2 taskRecord2 = this.items[i2];
                if (taskRecord2 != null) {
                    codedOutputStream.writeMessage(8, taskRecord2);
                }
            }
        }
    }
}

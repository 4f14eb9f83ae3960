/*
 * Carries kind as int32 field 1 and a repeated nested SyncTaskDetail message as field 2 in the
 * nano protobuf format. computeSerializedSize and writeTo both walk items in order and skip null
 * entries, so nulls in the array disappear from the encoded form. mergeFrom appends each run of
 * field-2 entries to the existing array by building a new, larger array for each run rather than
 * growing the old one in place. kind is left out of the output when it is 414.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class MessageListMessage extends MessageNano {
    /**
     * Starts as the array returned by SyncTaskDetail.emptyArray(). mergeFrom replaces it with a
     * new array rather than writing into it.
     */
    public SyncTaskDetail[] items = SyncTaskDetail.emptyArray();
    public int kind = 414;

    public MessageListMessage() {
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int serializedSize;
        int serializedSize2 = 0;
        int i = this.kind;
        if (i != 414) {
            serializedSize2 = 0 + CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        SyncTaskDetail[] syncTaskDetailArr = this.items;
        // A null or empty items contributes nothing, leaving only the kind bytes.
        if (syncTaskDetailArr == null || syncTaskDetailArr.length <= 0) {
            return serializedSize2;
        }
        int i2 = 0;
        while (true) {
            SyncTaskDetail[] syncTaskDetailArr2 = this.items;
            if (i2 >= syncTaskDetailArr2.length) {
                return serializedSize2;
            }
            SyncTaskDetail syncTaskDetail = syncTaskDetailArr2[i2];
            if (syncTaskDetail == null) {
                serializedSize = 0;
            } else {
                // computeMessageSize covers the tag, the length prefix and the nested message's own size.
                serializedSize = CodedOutputByteBufferNano.computeMessageSize(2, syncTaskDetail);
            }
            serializedSize2 += serializedSize;
            i2++;
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int i = this.kind;
        if (i != 414) {
            codedOutputStream.writeInt32(1, i);
        }
        SyncTaskDetail[] syncTaskDetailArr = this.items;
        if (syncTaskDetailArr != null && syncTaskDetailArr.length > 0) {
            int i2 = 0;
            while (true) {
                SyncTaskDetail[] syncTaskDetailArr2 = this.items;
                if (i2 >= syncTaskDetailArr2.length) {
                    break;
                }
                SyncTaskDetail syncTaskDetail = syncTaskDetailArr2[i2];
                if (syncTaskDetail != null) {
                    // writeMessage writes tag 18, then the nested message's length, then its
                    // bytes, which matches what computeMessageSize counted.
                    codedOutputStream.writeMessage(2, syncTaskDetail);
                }
                i2++;
            }
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int readTag = codedInputStream.readTag();
            if (readTag == 0) {
                break;
            } else if (readTag == 8) {
                this.kind = codedInputStream.readInt32();
            } else if (readTag != 18) {
                if (!WireFormatNano.parseUnknownField(codedInputStream, readTag)) {
                    break;
                }
            } else {
                // getRepeatedFieldArrayLength counts the consecutive tag-18 entries. The new elements are appended to the
                // existing items rather than replacing them.
                int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputStream, 18);
                SyncTaskDetail[] syncTaskDetailArr = this.items;
                // A null items is treated as empty, so the result array then holds only the newly
                // read entries.
                int length = syncTaskDetailArr == null ? 0 : syncTaskDetailArr.length;
                // With 2 existing items and 3 new entries, the array has length 5. Slots 0 and 1
                // are copied, slots 2 and 3 are filled in the loop, and slot 4 is filled after it.
                SyncTaskDetail[] syncTaskDetailArr2 = new SyncTaskDetail[repeatedFieldArrayLength + length];
                if (length != 0) {
                    System.arraycopy(syncTaskDetailArr, 0, syncTaskDetailArr2, 0, length);
                }
                // Each element gets a fresh SyncTaskDetail filled by readMessage(...). The tag that follows
                // is consumed with readTag() for every element except the last, whose following tag is
                // read by the main loop.
                while (length < syncTaskDetailArr2.length - 1) {
                    syncTaskDetailArr2[length] = new SyncTaskDetail();
                    codedInputStream.readMessage(syncTaskDetailArr2[length]);
                    codedInputStream.readTag();
                    length++;
                }
                syncTaskDetailArr2[length] = new SyncTaskDetail();
                codedInputStream.readMessage(syncTaskDetailArr2[length]);
                // items is swapped for the new array only after every entry has been read, so if
                // reading throws, the old array stays in place.
                this.items = syncTaskDetailArr2;
            }
        }
        return this;
    }
}

/*
 * Serializes a message whose fields are 1, a varint int32 status, 2 and 3, single NamedTimeRecord
 * submessages, and 4, a repeated NamedTimeRecord. mergeFrom dispatches on each tag in a switch
 * until the input ends or an end-group tag arrives. Submessages for fields 2 and 3 are created
 * lazily and merged into. Field 4 elements are appended to the existing array. writeTo emits the
 * fields in number order.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Message with a status, optional header and footer records and repeated entries; fields left at
 * their defaults are not written, and computeSerializedSize() must count exactly the bytes the writer emits.
 */
public final class DeviceSyncRequest extends MessageNano {
    public NamedTimeRecord[] entries;
    public NamedTimeRecord footer;
    public NamedTimeRecord header;
    public int status;

    public DeviceSyncRequest() {
        // 198 is the default, so a status equal to it is neither sized nor written, and an absent
        // field 1 leaves it at 198.
        this.status = 198;
        // A null header or footer means absent, and no bytes are counted or written for it.
        this.header = null;
        this.footer = null;
        this.entries = NamedTimeRecord.emptyArray();
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int i = 0;
        if (this.status != 198) {
            i = CodedOutputByteBufferNano.computeInt32Size(1, this.status) + 0;
        }
        if (this.header != null) {
            // computeMessageSize counts the tag, the varint length prefix and the submessage's own
            // serialized size.
            i += CodedOutputByteBufferNano.computeMessageSize(2, this.header);
        }
        if (this.footer != null) {
            i += CodedOutputByteBufferNano.computeMessageSize(3, this.footer);
        }
        // With no entries the running total is returned as is. Null elements inside a non-empty
        // array are skipped one by one below, exactly as writeTo skips them.
        if (this.entries == null || this.entries.length <= 0) {
            return i;
        }
        int i2 = i;
        for (int i3 = 0; i3 < this.entries.length; i3++) {
            NamedTimeRecord namedTimeRecord = this.entries[i3];
            if (namedTimeRecord != null) {
                i2 += CodedOutputByteBufferNano.computeMessageSize(4, namedTimeRecord);
            }
        }
        return i2;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int i = codedInputStream.readTag();
            int a2;
            NamedTimeRecord[] namedTimeRecordArr;
            switch (i) {
                case 0:
                    return this;
                case 8:
                    this.status = codedInputStream.readInt32();
                    break;
                case 18:
                    // The existing header object is reused, so a second field-2 occurrence in the
                    // input merges into it rather than replacing it.
                    if (this.header == null) {
                        this.header = new NamedTimeRecord();
                    }
                    codedInputStream.readMessage(this.header);
                    break;
                case 26:
                    // The footer follows the same rule: repeated field-3 occurrences merge into
                    // one object.
                    if (this.footer == null) {
                        this.footer = new NamedTimeRecord();
                    }
                    codedInputStream.readMessage(this.footer);
                    break;
                case 34:
                    // Looks ahead to count how many consecutive tag-34 fields follow. The current
                    // one is included, so the count is at least 1.
                    a2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputStream, 34);
                    namedTimeRecordArr = this.entries;
                    int length = namedTimeRecordArr == null ? 0 : namedTimeRecordArr.length;
                    NamedTimeRecord[] namedTimeRecordArr3 = new NamedTimeRecord[(length + a2)];
                    if (length != 0) {
                        System.arraycopy(this.entries, 0, namedTimeRecordArr3, 0, length);
                    }
                    // All elements but the last are followed by readTag to swallow the next tag
                    // 34. The last is read after the loop so that the outer loop reads the next
                    // distinct tag. Example: 0 held and 1 incoming skips this loop entirely.
                    while (length < namedTimeRecordArr3.length - 1) {
                        namedTimeRecordArr3[length] = new NamedTimeRecord();
                        codedInputStream.readMessage(namedTimeRecordArr3[length]);
                        codedInputStream.readTag();
                        length++;
                    }
                    namedTimeRecordArr3[length] = new NamedTimeRecord();
                    codedInputStream.readMessage(namedTimeRecordArr3[length]);
                    this.entries = namedTimeRecordArr3;
                    break;
                default:
                    // parseUnknownField skips a field with an unrecognised tag and returns false
                    // on an end-group tag, which ends this message.
                    if (WireFormatNano.parseUnknownField(codedInputStream, i)) {
                        break;
                    }
                    return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        if (this.status != 198) {
            codedOutputStream.writeInt32(1, this.status);
        }
        if (this.header != null) {
            codedOutputStream.writeMessage(2, this.header);
        }
        if (this.footer != null) {
            codedOutputStream.writeMessage(3, this.footer);
        }
        // Each non-null entry is written as its own field-4 record, matching the per-element
        // sizing in computeSerializedSize.
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; i++) {
                NamedTimeRecord namedTimeRecord = this.entries[i];
                if (namedTimeRecord != null) {
                    codedOutputStream.writeMessage(4, namedTimeRecord);
                }
            }
        }
    }
}

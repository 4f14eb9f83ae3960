/*
 * Carries sixteen fields in the nano protobuf format, int32, int64, bool and string values
 * numbered 1 to 16, declared in an order different from their field numbers. computeSerializedSize
 * and writeTo both visit the fields in field-number order and skip any field at its default: 501
 * for kind, 1 for version, and false, 0 or the empty string for the rest. The two methods must
 * stay in step for the cached size to match the output. mergeFrom dispatches on the full tag,
 * stores most values as read, limits priority, status and version to small ranges, and emptyArray
 * offers a shared zero-length array of this type.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class RecordMessage extends MessageNano {
    /**
     * Holds the single zero-length array returned by emptyArray, and stays null until the first
     * call.
     */
    private static volatile RecordMessage[] emptyCache;
    /**
     * Encoded as bool field 14 and written only when true, so false takes no bytes.
     */
    public boolean active = false;
    public int kind = 501;
    /**
     * startTime, endTime, size and timestamp are int64 fields, so a negative value costs a 10-byte
     * varint.
     */
    public long startTime = 0;
    public long endTime = 0;
    public String host = "";
    public String path = "";
    public boolean enabled = false;
    /**
     * On read, priority keeps only 0, 1 or 2, and status keeps only 0 to 3. Other values are
     * dropped, and the field keeps its prior value.
     */
    public int priority = 0;
    public int status = 0;
    public long size = 0;
    /**
     * version defaults to 1, which is not written. On read, only 1 or 2 is stored.
     */
    public int version = 1;
    public String title = "";
    public String summary = "";
    public long timestamp = 0;
    public String label = "";
    public String description = "";

    public RecordMessage() {
        // -1 marks the cached size as not yet computed.
        this.cachedSize = -1;
    }

    /**
     * Shares one zero-length array between callers, created lazily with double-checked locking on
     * InternalNano.LAZY_INIT_LOCK. The field is volatile, so other threads see the array fully published.
     */
    public static RecordMessage[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new RecordMessage[0];
                }
            }
        }
        return emptyCache;
    }

    @Override
    protected int computeSerializedSize() {
        // Fields are summed in field-number order, 1 to 16, which matches the order in which
        // writeTo emits them.
        int serializedSize = 0;
        int i = this.kind;
        if (i != 501) {
            serializedSize = 0 + CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        long j = this.timestamp;
        if (j != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt64Size(2, j);
        }
        // Every string field is checked with equals, so none of title, summary, host, path, label
        // or description may be null when the message is sized or written.
        if (!this.title.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.title);
        }
        if (!this.summary.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(4, this.summary);
        }
        long j2 = this.startTime;
        if (j2 != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt64Size(5, j2);
        }
        long j3 = this.endTime;
        if (j3 != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt64Size(6, j3);
        }
        if (!this.host.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(7, this.host);
        }
        if (!this.path.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(8, this.path);
        }
        boolean z = this.enabled;
        if (z) {
            // A true bool costs 2 bytes, a one-byte tag and a one-byte value.
            serializedSize += CodedOutputByteBufferNano.computeBoolSize(9, z);
        }
        int i2 = this.priority;
        if (i2 != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(10, i2);
        }
        int i3 = this.status;
        if (i3 != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(11, i3);
        }
        long j4 = this.size;
        if (j4 != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt64Size(12, j4);
        }
        int i4 = this.version;
        if (i4 != 1) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(13, i4);
        }
        boolean z2 = this.active;
        if (z2) {
            serializedSize += CodedOutputByteBufferNano.computeBoolSize(14, z2);
        }
        if (!this.label.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(15, this.label);
        }
        // Field 16 needs a two-byte tag because 16 times 8 plus wire type 2 is 130, which is above
        // the 127 that a single varint byte holds. A description of "ab" therefore adds 2 + 1 + 2
        // = 5 bytes.
        return !this.description.equals("") ? serializedSize + CodedOutputByteBufferNano.computeStringSize(16, this.description) : serializedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int i = this.kind;
        if (i != 501) {
            codedOutputStream.writeInt32(1, i);
        }
        long j = this.timestamp;
        if (j != 0) {
            codedOutputStream.writeInt64(2, j);
        }
        if (!this.title.equals("")) {
            codedOutputStream.writeString(3, this.title);
        }
        if (!this.summary.equals("")) {
            codedOutputStream.writeString(4, this.summary);
        }
        long j2 = this.startTime;
        if (j2 != 0) {
            codedOutputStream.writeInt64(5, j2);
        }
        long j3 = this.endTime;
        if (j3 != 0) {
            codedOutputStream.writeInt64(6, j3);
        }
        if (!this.host.equals("")) {
            codedOutputStream.writeString(7, this.host);
        }
        if (!this.path.equals("")) {
            codedOutputStream.writeString(8, this.path);
        }
        boolean z = this.enabled;
        if (z) {
            codedOutputStream.writeBool(9, z);
        }
        int i2 = this.priority;
        if (i2 != 0) {
            codedOutputStream.writeInt32(10, i2);
        }
        int i3 = this.status;
        if (i3 != 0) {
            codedOutputStream.writeInt32(11, i3);
        }
        long j4 = this.size;
        if (j4 != 0) {
            codedOutputStream.writeInt64(12, j4);
        }
        int i4 = this.version;
        if (i4 != 1) {
            codedOutputStream.writeInt32(13, i4);
        }
        boolean z2 = this.active;
        if (z2) {
            codedOutputStream.writeBool(14, z2);
        }
        if (!this.label.equals("")) {
            codedOutputStream.writeString(15, this.label);
        }
        if (!this.description.equals("")) {
            codedOutputStream.writeString(16, this.description);
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int readTag = codedInputStream.readTag();
            if (readTag == 0) {
                break;
            }
            // Each case is the field number times 8 plus the wire type. So 8 is field 1 as a
            // varint, 26 is field 3 as a length-delimited string, and 130 is field 16 in the same
            // way.
            switch (readTag) {
                case 8:
                    this.kind = codedInputStream.readInt32();
                    break;
                case 16:
                    this.timestamp = codedInputStream.readInt64();
                    break;
                case 26:
                    this.title = codedInputStream.readString();
                    break;
                case 34:
                    this.summary = codedInputStream.readString();
                    break;
                case 40:
                    this.startTime = codedInputStream.readInt64();
                    break;
                case 48:
                    this.endTime = codedInputStream.readInt64();
                    break;
                case 58:
                    this.host = codedInputStream.readString();
                    break;
                case 66:
                    this.path = codedInputStream.readString();
                    break;
                case 72:
                    this.enabled = codedInputStream.readBool();
                    break;
                case 80:
                    int readInt32 = codedInputStream.readInt32();
                    // A priority of 3 or more, or a negative one, is read and discarded.
                    if (readInt32 == 0 || readInt32 == 1 || readInt32 == 2) {
                        this.priority = readInt32;
                        break;
                    } else {
                        break;
                    }
                case 88:
                    int readInt322 = codedInputStream.readInt32();
                    // status accepts 0 through 3, so a 4 is read but not stored.
                    if (readInt322 == 0 || readInt322 == 1 || readInt322 == 2 || readInt322 == 3) {
                        this.status = readInt322;
                        break;
                    } else {
                        break;
                    }
                case 96:
                    this.size = codedInputStream.readInt64();
                    break;
                case 104:
                    int readInt323 = codedInputStream.readInt32();
                    // version accepts only 1 or 2, so a 0 read from the stream leaves version at
                    // its current value.
                    if (readInt323 == 1 || readInt323 == 2) {
                        this.version = readInt323;
                        break;
                    } else {
                        break;
                    }
                case 112:
                    // readBool treats any nonzero varint as true, for both active and enabled.
                    this.active = codedInputStream.readBool();
                    break;
                case 122:
                    this.label = codedInputStream.readString();
                    break;
                case 130:
                    this.description = codedInputStream.readString();
                    break;
                default:
                    // An unknown tag is skipped by parseUnknownField. Parsing returns early when parseUnknownField reports
                    // that it cannot continue.
                    if (!WireFormatNano.parseUnknownField(codedInputStream, readTag)) {
                        // Returning here ends parsing just as breaking out of the loop would,
                        // since both paths return this.
                        return this;
                    }
                    break;
            }
        }
        return this;
    }
}

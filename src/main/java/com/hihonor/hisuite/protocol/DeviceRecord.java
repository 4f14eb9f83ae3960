/*
 * Carries one int32, nine int64 and three string fields as a protobuf nano message. mergeFrom
 * reads tags until the end of input, or until an unknown field cannot be skipped, and overwrites
 * each field it sees, so a later occurrence wins. computeSerializedSize and writeTo walk fields 1
 * to 12 in order and skip any field that equals its default: 350 for code, 0 for the numbers and
 * empty for the strings. Both methods must keep identical conditions so the size cached by the
 * base class matches what writeTo emits.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class DeviceRecord extends MessageNano {
    /**
     * Shared empty array returned by defaultInstances; it is volatile so the double-checked lazy
     * initialisation publishes it to other threads.
     */
    private static volatile DeviceRecord[] cachedInstances;
    public int code = 350;
    public long startTime = 0;
    public String name = "";
    public long endTime = 0;
    public String model = "";
    public String brand = "";
    public long size = 0;
    public long offset = 0;
    public long count = 0;
    public long total = 0;
    public long flags = 0;
    public long extra = 0;

    public DeviceRecord() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 0 means the buffer is exhausted, and the loop returns with whatever fields were
            // read so far.
            if (tag != 0) {
                switch (tag) {
                    // Case labels are the field number times 8 plus the wire type: varints use
                    // wire type 0 (8 for field 1 up to 96 for field 12), and strings use wire type
                    // 2 (26, 42 and 50 for fields 3, 5 and 6).
                    case 8:
                        this.code = input.readInt32();
                        break;
                    case 16:
                        this.startTime = input.readInt64();
                        break;
                    case 26:
                        this.name = input.readString();
                        break;
                    case 32:
                        this.endTime = input.readInt64();
                        break;
                    case 42:
                        this.model = input.readString();
                        break;
                    case 50:
                        this.brand = input.readString();
                        break;
                    case 56:
                        this.size = input.readInt64();
                        break;
                    case 64:
                        this.offset = input.readInt64();
                        break;
                    case 72:
                        this.count = input.readInt64();
                        break;
                    case 80:
                        this.total = input.readInt64();
                        break;
                    case 88:
                        this.flags = input.readInt64();
                        break;
                    case 96:
                        this.extra = input.readInt64();
                        break;
                    // parseUnknownField skips tags not listed above; when it returns false,
                    // parsing stops and the message keeps the fields read so far.
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            } else {
                return this;
            }
        }
    }

    /**
     * Double-checked locking: the unsynchronised null test avoids the library-wide lazy-init lock
     * after the first call, and the second test inside the lock stops two threads from both
     * creating the array. The result is always a zero-length array.
     */
    public static DeviceRecord[] defaultInstances() {
        if (cachedInstances == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedInstances == null) {
                    cachedInstances = new DeviceRecord[0];
                }
            }
        }
        return cachedInstances;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        // Each term adds tag bytes plus value bytes; for example, code 1 costs 1 tag byte + 1
        // varint byte = 2, while a negative int64 value takes 10 value bytes.
        if (this.code != 350) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.code);
        }
        if (this.startTime != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.startTime);
        }
        // equals is called on the field itself, so name, model and brand must be non-null before
        // this method or writeTo runs.
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
        }
        if (this.endTime != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.endTime);
        }
        if (!this.model.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.model);
        }
        if (!this.brand.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.brand);
        }
        if (this.size != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(7, this.size);
        }
        if (this.offset != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(8, this.offset);
        }
        if (this.count != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(9, this.count);
        }
        if (this.total != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(10, this.total);
        }
        if (this.flags != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(11, this.flags);
        }
        // The last present field returns directly, which gives the same total as adding it to size
        // first.
        if (this.extra != 0) {
            return size + CodedOutputByteBufferNano.computeInt64Size(12, this.extra);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Order and conditions mirror computeSerializedSize field for field; changing one method
        // without the other makes the cached size disagree with the output.
        if (this.code != 350) {
            output.writeInt32(1, this.code);
        }
        if (this.startTime != 0) {
            output.writeInt64(2, this.startTime);
        }
        if (!this.name.equals("")) {
            output.writeString(3, this.name);
        }
        if (this.endTime != 0) {
            output.writeInt64(4, this.endTime);
        }
        if (!this.model.equals("")) {
            output.writeString(5, this.model);
        }
        if (!this.brand.equals("")) {
            output.writeString(6, this.brand);
        }
        if (this.size != 0) {
            output.writeInt64(7, this.size);
        }
        if (this.offset != 0) {
            output.writeInt64(8, this.offset);
        }
        if (this.count != 0) {
            output.writeInt64(9, this.count);
        }
        if (this.total != 0) {
            output.writeInt64(10, this.total);
        }
        if (this.flags != 0) {
            output.writeInt64(11, this.flags);
        }
        if (this.extra != 0) {
            output.writeInt64(12, this.extra);
        }
    }
}

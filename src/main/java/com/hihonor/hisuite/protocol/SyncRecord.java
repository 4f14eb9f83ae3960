/*
 * Serialises a protobuf nano record of an int kind, three 64-bit values and a string label;
 * emptyArray supplies one shared zero-length array. mergeFrom assigns each field when its tag
 * appears and stops at the end of input or at an end-group tag. On output, each field is written
 * in number order and only when it differs from its default: kind 351, timestamp -1, label empty,
 * sizeBytes and offset 0.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class SyncRecord
        extends MessageNano {
    private static volatile SyncRecord[] emptyArrayCache;
    public int kind = 351;
    /**
     * Defaults to -1 rather than 0, so a timestamp of 0 is written explicitly while -1 is not.
     */
    public long timestamp = -1L;
    public String label = "";
    public long sizeBytes = 0L;
    public long offset = 0L;

    public SyncRecord() {
        cachedSize = -1;
    }

    // Shared empty array, created lazily under the library lock.
    public static SyncRecord[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new SyncRecord[0];
                }
            }
        }
        return emptyArrayCache;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                kind = input.readInt32();
            } else if (tag == 16) {
                // Tags 16, 32 and 40 are varint fields 2, 4 and 5, read as 64-bit values; tag 26
                // is the length-delimited label.
                timestamp = input.readInt64();
            } else if (tag == 26) {
                label = input.readString();
            } else if (tag == 32) {
                sizeBytes = input.readInt64();
            } else if (tag == 40) {
                offset = input.readInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int kind = this.kind;
        // Omitting the default keeps computeSerializedSize() and writeTo() consistent. Both methods must skip exactly the
        // same fields, or the computed size won't match the bytes written.
        if (kind != 351) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, kind);
        }
        long timestamp = this.timestamp;
        // Only -1 is skipped. Other negative timestamps are written, and their int64 varint takes
        // ten bytes.
        if (timestamp != -1) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, timestamp);
        }
        if (!this.label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.label);
        }
        long sizeBytes = this.sizeBytes;
        if (sizeBytes != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, sizeBytes);
        }
        long offset = this.offset;
        // Example: an offset of 300 adds 3 bytes, one tag byte and a two-byte varint.
        return offset != 0 ? size + CodedOutputByteBufferNano.computeInt64Size(5, offset) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        int kind = this.kind;
        if (kind != 351) {
            output.writeInt32(1, kind);
        }
        long timestamp = this.timestamp;
        if (timestamp != -1) {
            output.writeInt64(2, timestamp);
        }
        if (!this.label.equals("")) {
            output.writeString(3, this.label);
        }
        long sizeBytes = this.sizeBytes;
        if (sizeBytes != 0) {
            output.writeInt64(4, sizeBytes);
        }
        long offset = this.offset;
        if (offset != 0) {
            output.writeInt64(5, offset);
        }
    }
}

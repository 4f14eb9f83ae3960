/*
 * Encodes batchSize (field 1, default 572), maxRetries (field 2) and mode (field 3) as a protobuf
 * nano message, with the latter two defaulting to Java's 0. mergeFrom reads them in any order and
 * drops mode values outside 0..5. computeSerializedSize and writeTo leave out each field at its
 * default, in the same order, so the size matches the written bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class SyncOptions extends MessageNano {
    public int batchSize = 572;
    /**
     * Zero by Java default, which is also the value treated as absent when writing.
     */
    public int maxRetries;
    public int mode;

    public SyncOptions() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    this.batchSize = codedInputStream.readInt32();
                } else if (tag == 16) {
                    this.maxRetries = codedInputStream.readInt32();
                } else if (tag == 24) {
                    // The value is read into a local so that one outside 0..5 leaves this.mode
                    // untouched.
                    int mode = codedInputStream.readInt32();
                    // 忽略未知的枚举值
                    if (mode == 0 || mode == 1 || mode == 2 || mode == 3 || mode == 4 || mode == 5) {
                        this.mode = mode;
                    }
                } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int batchSize = this.batchSize;
        if (batchSize != 572) {
            // Example: batchSize 100 fits one varint byte, so it adds 2 bytes with its tag.
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, batchSize);
        }
        int maxRetries = this.maxRetries;
        if (maxRetries != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, maxRetries);
        }
        int mode = this.mode;
        // Setting mode back to 0 leaves it off the wire, and a reader then sees its own default of
        // 0.
        return mode != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(3, mode) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int batchSize = this.batchSize;
        if (batchSize != 572) {
            codedOutputStream.writeInt32(1, batchSize);
        }
        int maxRetries = this.maxRetries;
        if (maxRetries != 0) {
            codedOutputStream.writeInt32(2, maxRetries);
        }
        int mode = this.mode;
        if (mode != 0) {
            codedOutputStream.writeInt32(3, mode);
        }
    }
}

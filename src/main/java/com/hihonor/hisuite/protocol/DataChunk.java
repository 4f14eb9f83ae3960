/*
 * Wraps a protobuf message with an int32 type (field 1), an int32 level1 that is only accepted in
 * the range 1 to 5 on read (field 2), and a byte payload (field 3). mergeFrom reads tagged fields
 * into these members. computeSerializedSize and writeTo apply the same skip rules, so the cached
 * size equals the bytes written: type 51, level1 1 and an empty payload are left out.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;
import java.util.Arrays;

public final class DataChunk extends MessageNano {
    public byte[] payload;
    public int type = 51;
    public int level1;

    public DataChunk() {
        // The shared WireFormatNano.EMPTY_BYTES array is the payload default; the size and write steps compare against it
        // by content.
        byte[] emptyBytes = WireFormatNano.EMPTY_BYTES;
        // level1 starts at 1, which is also the value the size and write steps skip.
        this.level1 = 1;
        this.payload = emptyBytes;
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 8) {
                if (tag != 16) {
                    if (tag != 26) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                    } else {
                        // A later tag-26 field replaces the payload instead of appending to it.
                        this.payload = input.readBytes();
                    }
                } else {
                    // A value outside 1 to 5 is still consumed from the stream but ignored; e.g. a
                    // 7 leaves level1 at its earlier value.
                    int value = input.readInt32();
                    // Only values 1 to 5 are accepted
                    if (value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                        this.level1 = value;
                    }
                }
            } else {
                this.type = input.readInt32();
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int typeValue = this.type;
        if (typeValue != 51) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, typeValue);
        }
        int levelValue = this.level1;
        if (levelValue != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, levelValue);
        }
        // Arrays.equals compares content, so any zero-length payload counts as empty and is
        // omitted; a 3-byte payload adds 1 tag + 1 length + 3 = 5 bytes.
        if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
            return size + CodedOutputByteBufferNano.computeBytesSize(3, this.payload);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Same order and skip tests as computeSerializedSize, so the written bytes match the
        // cached size.
        int typeValue = this.type;
        if (typeValue != 51) {
            output.writeInt32(1, typeValue);
        }
        int levelValue = this.level1;
        if (levelValue != 1) {
            output.writeInt32(2, levelValue);
        }
        if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(3, this.payload);
        }
    }
}

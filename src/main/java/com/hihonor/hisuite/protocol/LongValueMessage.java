/*
 * Holds an int32 code, an int64 value and a priority limited on read to 1 through 5 as protobuf
 * nano fields 1 to 3. mergeFrom parses tags 8, 16 and 24 until the input ends.
 * computeSerializedSize and writeTo leave out fields equal to 152, 0 and 1, and write in
 * field-number order.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class LongValueMessage extends MessageNano {
    public int code = 152;
    public long value = 0;
    public int priority = 1;

    public LongValueMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.code = input.readInt32();
            } else if (tag == 16) {
                // readInt64 takes the full 64-bit varint, so values beyond the int range are kept.
                this.value = input.readInt64();
            } else if (tag == 24) {
                int enumValue = input.readInt32();
                // Values outside the known range are ignored.
                if (enumValue == 1 || enumValue == 2 || enumValue == 3 || enumValue == 4 || enumValue == 5) {
                    this.priority = enumValue;
                }
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0 + 0;
        int code = this.code;
        if (code != 152) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        long value = this.value;
        if (value != 0) {
            // For example, value 300 adds 3 bytes; negative values take 10 varint bytes.
            size += CodedOutputByteBufferNano.computeInt64Size(2, value);
        }
        int priority = this.priority;
        // A priority of 2 adds 2 bytes: tag 24 and one varint byte.
        return priority != 1 ? size + CodedOutputByteBufferNano.computeInt32Size(3, priority) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int code = this.code;
        if (code != 152) {
            output.writeInt32(1, code);
        }
        long value = this.value;
        if (value != 0) {
            output.writeInt64(2, value);
        }
        int priority = this.priority;
        if (priority != 1) {
            output.writeInt32(3, priority);
        }
    }
}

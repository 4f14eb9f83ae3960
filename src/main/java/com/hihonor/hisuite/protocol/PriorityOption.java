/*
 * Encodes a two-field protobuf nano message: an int id and a priority that mergeFrom accepts only
 * in the range 1 to 5. Fields equal to their defaults, id 164 and priority 1, are left out of both
 * the size and the output.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class PriorityOption
        extends MessageNano {
    public int id = 164;
    public int priority = 1;

    public PriorityOption() {

        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                id = input.readInt32();
            } else if (tag == 16) {
                int value = input.readInt32();
                // An out-of-range priority, for example 0 or 6, is read and dropped: continue
                // skips the assignment and keeps the prior value.
                if (value != 1 && value != 2 && value != 3 && value != 4 && value != 5) {
                    continue;
                }
                priority = value;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int id = this.id;
        if (id != 164) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, id);
        }
        int priority = this.priority;
        // A priority of 1 adds nothing. Any other value adds one tag byte plus its varint; for
        // example, 3 costs 2 bytes.
        return priority != 1 ? size + CodedOutputByteBufferNano.computeInt32Size(2, priority) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        int id = this.id;
        if (id != 164) {
            output.writeInt32(1, id);
        }
        int priority = this.priority;
        if (priority != 1) {
            output.writeInt32(2, priority);
        }
    }
}

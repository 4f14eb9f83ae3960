/*
 * Reads and writes a protobuf nano message of five int fields, numbered 1 to 5 in declaration
 * order as kind, mode, option, flags and offset. mergeFrom stores each field as its varint tag
 * arrives and skips unknown ones, keeping the last value when a field repeats. writeTo emits the
 * fields in ascending number and omits any still at its default, which is 49 for kind and 0 for
 * the rest. computeSerializedSize applies the same tests so the two agree.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class Metrics extends MessageNano {
    public int kind;
    public int mode;
    public int option;
    public int flags;
    public int offset;

    public Metrics() {
        kind = 49;
        mode = 0;
        option = 0;
        flags = 0;
        offset = 0;
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each varint field's tag is its number shifted left by three; for example, field 3
            // gives 24 and field 5 gives 40.
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                kind = input.readInt32();
            } else if (tag == 16) {
                mode = input.readInt32();
            } else if (tag == 24) {
                option = input.readInt32();
            } else if (tag == 32) {
                flags = input.readInt32();
            } else if (tag == 40) {
                offset = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (kind != 49) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, kind);
        }
        // A negative int32 costs ten bytes plus the tag, because it is written sign-extended to 64
        // bits.
        if (mode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, mode);
        }
        if (option != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, option);
        }
        if (flags != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, flags);
        }
        if (offset != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, offset);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
        if (kind != 49) {
            output.writeInt32(1, kind);
        }
        if (mode != 0) {
            output.writeInt32(2, mode);
        }
        if (option != 0) {
            output.writeInt32(3, option);
        }
        if (flags != 0) {
            output.writeInt32(4, flags);
        }
        if (offset != 0) {
            output.writeInt32(5, offset);
        }
    }
}

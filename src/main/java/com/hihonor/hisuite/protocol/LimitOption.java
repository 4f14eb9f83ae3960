/*
 * Reads and writes a single-field protobuf nano message carrying an int limit as field 1; limit
 * stays 10 unless the stream supplies another value, and it is written only when it differs from
 * 10.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class LimitOption extends MessageNano {
    public int limit;

    public LimitOption() {
        limit = 10;
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            }
            // Any tag other than 8 goes to parseUnknownField, which skips it; a false return, as
            // on an end-group tag, stops the parse.
            if (tag == 8) {
                limit = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (limit != 10) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, limit);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
        if (limit != 10) {
            output.writeInt32(1, limit);
        }
    }
}

/*
 * Wraps a single integer category that is read from tag 8 (field 1, varint) and written only when
 * it differs from 205. A record left at 205 therefore serializes to zero bytes and decodes back to
 * 205.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class CategoryRecord extends MessageNano {
    public int category = 205;

    public CategoryRecord() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano reader) throws IOException {
        while (true) {
            int tag = reader.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.category = reader.readInt32();
            } else if (!WireFormatNano.parseUnknownField(reader, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        // Returning 0 for 205 matches writeTo writing nothing for that value. The two checks must
        // stay identical.
        if (this.category != 205) {
            return 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.category);
        }
        return 0;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.category != 205) {
            output.writeInt32(1, this.category);
        }
    }
}

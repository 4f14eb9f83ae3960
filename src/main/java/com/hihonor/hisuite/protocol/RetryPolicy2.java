/*
 * Holds one int32 limit in field 1, with default 465, as a protobuf nano message. mergeFrom keeps
 * the last tag-8 value it reads. computeSerializedSize and writeTo emit the field only when limit
 * differs from 465, so an unchanged policy encodes to zero bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class RetryPolicy2 extends MessageNano {
    public int limit = 465;

    public RetryPolicy2() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    this.limit = codedInputStream.readInt32();
                } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                    // A false return from parseUnknownField marks an end-group tag, ending this
                    // message.
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int limit = this.limit;
        // Example: limit 500 takes 1 tag byte and 2 varint bytes, 3 in all; a negative limit takes
        // 11.
        return limit != 465 ? 0 + CodedOutputByteBufferNano.computeInt32Size(1, limit) : 0;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int limit = this.limit;
        if (limit != 465) {
            codedOutputStream.writeInt32(1, limit);
        }
    }
}

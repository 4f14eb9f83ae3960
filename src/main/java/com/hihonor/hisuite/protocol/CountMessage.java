/*
 * Encodes and decodes a two-field protobuf-nano message: an int32 type at field 1 with default 422
 * and an int32 count at field 2 with default 0. Parsing loops over tags until readTag returns 0 at
 * the end of input. Writing skips each field that still equals its default, so a freshly built
 * instance serializes to zero bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class CountMessage extends MessageNano {

    public int type = 422;
    public int count = 0;

    public CountMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.type = codedInputStream.readInt32();
            } else if (tag == 16) {
                // Tag 16 is field 2 as a varint; a repeated occurrence overwrites the earlier
                // value.
                this.count = codedInputStream.readInt32();
            } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int computeInt32Size = 0;
        // This check must match the one in writeTo, because the sum is cached as the message's
        // byte length.
        if (this.type != 422) {
            computeInt32Size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
        }
        return this.count != 0 ? computeInt32Size + CodedOutputByteBufferNano.computeInt32Size(2, this.count) : computeInt32Size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        if (this.type != 422) {
            codedOutputStream.writeInt32(1, this.type);
        }
        if (this.count != 0) {
            codedOutputStream.writeInt32(2, this.count);
        }
    }
}

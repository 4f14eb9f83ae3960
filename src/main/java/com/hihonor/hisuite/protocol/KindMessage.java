/*
 * Wraps one int32, kind, as protobuf field 1 in the nano format. The default 24 is not written, so
 * a default instance serializes to zero bytes, and parsing empty input leaves kind at 24.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class KindMessage extends MessageNano {
    public int kind = 24;

    public KindMessage() {
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int serializedSize = 0;
        int i = this.kind;
        // kind 100 costs 2 bytes, tag 8 plus a one-byte varint. kind 300 needs a two-byte varint
        // and costs 3.
        return i != 24 ? 0 + CodedOutputByteBufferNano.computeInt32Size(1, i) : serializedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int i = this.kind;
        if (i != 24) {
            codedOutputStream.writeInt32(1, i);
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        // Tag 8 is field 1 as a varint. Other tags are skipped until parseUnknownField returns false.
        while (true) {
            int readTag = codedInputStream.readTag();
            if (readTag == 0) {
                break;
            } else if (readTag != 8) {
                if (!WireFormatNano.parseUnknownField(codedInputStream, readTag)) {
                    break;
                }
            } else {
                // Any value is stored, including negatives, and a repeated field 1 overwrites the
                // earlier one.
                this.kind = codedInputStream.readInt32();
            }
        }
        return this;
    }
}

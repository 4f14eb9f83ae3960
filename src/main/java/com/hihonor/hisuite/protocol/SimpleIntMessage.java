/*
 * Wraps one int32, kind, as protobuf field 1 in the nano format, and leaves it out of the output
 * when it equals the default 458. An instance left at 458 serializes to zero bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class SimpleIntMessage extends MessageNano {
    public int kind = 458;

    public SimpleIntMessage() {
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int serializedSize = 0;
        int i = this.kind;
        // A kind of 7 costs 2 bytes, tag 8 and a one-byte varint. A negative kind costs 11,
        // because int32 negatives are sign-extended to 10-byte varints.
        return i != 458 ? 0 + CodedOutputByteBufferNano.computeInt32Size(1, i) : serializedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        // Uses the same 458 check as computeSerializedSize, so the cached size matches the bytes
        // written.
        int i = this.kind;
        if (i != 458) {
            codedOutputStream.writeInt32(1, i);
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        // Tag 8 sets kind. The loop stops at tag 0 or when parseUnknownField cannot skip an unknown tag.
        while (true) {
            int readTag = codedInputStream.readTag();
            if (readTag == 0) {
                break;
            } else if (readTag != 8) {
                if (!WireFormatNano.parseUnknownField(codedInputStream, readTag)) {
                    break;
                }
            } else {
                this.kind = codedInputStream.readInt32();
            }
        }
        return this;
    }
}

/*
 * Carries three int32 fields in the nano protobuf format: kind as field 1, count as field 2 and
 * mode as field 3. Each is left out of the output when it equals its default, 562, 0 and 0.
 * Parsing accepts any kind and count but only modes 0 to 5.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class EnumCountMessage extends MessageNano {
    public int count = 0;
    public int kind = 562;
    public int mode = 0;

    public EnumCountMessage() {
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int serializedSize = 0;
        int i = this.kind;
        if (i != 562) {
            serializedSize = 0 + CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        int i2 = this.count;
        if (i2 != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(2, i2);
        }
        int i3 = this.mode;
        // With kind and count at their defaults and mode set to 3, the message is 2 bytes: tag 24
        // and the varint 3.
        return i3 != 0 ? serializedSize + CodedOutputByteBufferNano.computeInt32Size(3, i3) : serializedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int i = this.kind;
        if (i != 562) {
            codedOutputStream.writeInt32(1, i);
        }
        int i2 = this.count;
        if (i2 != 0) {
            codedOutputStream.writeInt32(2, i2);
        }
        int i3 = this.mode;
        if (i3 != 0) {
            codedOutputStream.writeInt32(3, i3);
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int readTag = codedInputStream.readTag();
            if (readTag == 0) {
                break;
            } else if (readTag == 8) {
                this.kind = codedInputStream.readInt32();
            } else if (readTag == 16) {
                this.count = codedInputStream.readInt32();
            } else if (readTag != 24) {
                if (!WireFormatNano.parseUnknownField(codedInputStream, readTag)) {
                    break;
                }
            } else {
                int readInt32 = codedInputStream.readInt32();
                // A mode outside 0 to 5 is consumed but not stored, so an earlier mode survives. A
                // merged value of 0 is stored but is not written back out.
                if (readInt32 == 0 || readInt32 == 1 || readInt32 == 2 || readInt32 == 3 || readInt32 == 4 || readInt32 == 5) {
                    this.mode = readInt32;
                }
            }
        }
        return this;
    }
}

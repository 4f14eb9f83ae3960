/*
 * Carries kind as int32 field 1 and mode as int32 field 2 in the nano protobuf format. Each is
 * left out of the output when it equals its default, 237 for kind and 1 for mode. Parsing stores
 * any kind but only a mode of 1 or 2.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class FlagMessage extends MessageNano {
    /**
     * With both fields at their defaults, the message serializes to zero bytes.
     */
    public int kind = 237;
    public int mode = 1;

    public FlagMessage() {
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int serializedSize = 0;
        int i = this.kind;
        if (i != 237) {
            serializedSize = 0 + CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        int i2 = this.mode;
        // Setting mode to 2 adds 2 bytes, one for tag 16 and one for the varint.
        return i2 != 1 ? serializedSize + CodedOutputByteBufferNano.computeInt32Size(2, i2) : serializedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int i = this.kind;
        if (i != 237) {
            codedOutputStream.writeInt32(1, i);
        }
        int i2 = this.mode;
        if (i2 != 1) {
            codedOutputStream.writeInt32(2, i2);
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
            } else if (readTag != 16) {
                if (!WireFormatNano.parseUnknownField(codedInputStream, readTag)) {
                    break;
                }
            } else {
                int readInt32 = codedInputStream.readInt32();
                // Other mode values are read off the stream and discarded, leaving mode unchanged.
                if (readInt32 == 1 || readInt32 == 2) {
                    this.mode = readInt32;
                }
            }
        }
        return this;
    }
}

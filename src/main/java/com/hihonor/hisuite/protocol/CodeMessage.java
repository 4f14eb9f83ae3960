/*
 * Carries two int32 values in the nano protobuf format, kind as field 1 and code as field 2, and
 * leaves each out of the output when it equals its default, 240 for kind and 1 for code. Reading
 * accepts any kind, but code takes only values from a fixed set. Any other code is read and
 * discarded, and the field keeps the value it had.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class CodeMessage extends MessageNano {
    /**
     * Declared before kind but encoded as field 2, so its tag is 16 while kind uses tag 8.
     */
    public int code = 1;
    public int kind = 240;

    public CodeMessage() {
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int serializedSize = 0;
        int i = this.kind;
        if (i != 240) {
            serializedSize = 0 + CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        int i2 = this.code;
        // A code other than 1 costs a one-byte tag plus its varint, so code 5 adds 2 bytes. A
        // negative code such as -1 is sign-extended to a 10-byte varint and adds 11.
        return i2 != 1 ? serializedSize + CodedOutputByteBufferNano.computeInt32Size(2, i2) : serializedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int i = this.kind;
        if (i != 240) {
            codedOutputStream.writeInt32(1, i);
        }
        int i2 = this.code;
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
                // The accepted set is these twelve values plus 1 to 9 and 11 to 15 in the switches
                // below. An unlisted value such as 10 or 16 is consumed from the stream but leaves
                // code unchanged.
                if (readInt32 == -4 || readInt32 == -3 || readInt32 == -2 || readInt32 == -1 || readInt32 == 23 || readInt32 == 27 || readInt32 == 67 || readInt32 == 1052 || readInt32 == 1058 || readInt32 == 1063 || readInt32 == 1067 || readInt32 == 1500) {
                    this.code = readInt32;
                } else {
                    switch (readInt32) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            this.code = readInt32;
                            break;
                        default:
                            switch (readInt32) {
                                case 11:
                                case 12:
                                case 13:
                                case 14:
                                case 15:
                                    this.code = readInt32;
                                    break;
                            }
                    }
                }
            }
        }
        return this;
    }
}

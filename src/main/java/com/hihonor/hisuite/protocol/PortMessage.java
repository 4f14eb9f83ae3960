/*
 * Encodes one int32 port as protobuf nano field 1 and reads it back from tag 8. The field is left
 * out on write when port is 259, so a receiver using this class sees 259 both for an explicit 259
 * and for an absent field.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class PortMessage extends MessageNano {
    public int port = 259;

    public PortMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.port = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0 + 0;
        int port = this.port;
        // For example, port 8080 adds 3 bytes: one tag byte and a two-byte varint.
        return port != 259 ? size + CodedOutputByteBufferNano.computeInt32Size(1, port) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int port = this.port;
        if (port != 259) {
            output.writeInt32(1, port);
        }
    }
}

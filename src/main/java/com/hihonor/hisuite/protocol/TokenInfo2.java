/*
 * Pairs an int32 version (default 21) with a token string in a protobuf nano message. mergeFrom
 * reads tag 8 as the version and tag 18 as the token, skipping unknown fields. Serialisation
 * writes each field only when it differs from its default.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TokenInfo2 extends MessageNano {
    public int version = 21;
    public String token = "";

    public TokenInfo2() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.version = input.readInt32();
            } else if (tag == 18) {
                this.token = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.version != 21) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.version);
        }
        // For example, version 22 and token "abc" give 2 + (1 + 1 + 3) = 7 bytes.
        if (!this.token.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.token);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.version != 21) {
            output.writeInt32(1, this.version);
        }
        // An empty token is omitted and reads back as empty; token must be non-null because equals
        // is called on it.
        if (!this.token.equals("")) {
            output.writeString(2, this.token);
        }
    }
}

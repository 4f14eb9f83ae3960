/*
 * Carries a protobuf nano message of an int code, two strings and a boolean. mergeFrom fills the
 * fields from tags 8, 18, 26 and 32, and computeSerializedSize and writeTo produce the matching
 * bytes. Fields at their defaults (557, empty strings, false) are left out, so the two output
 * methods apply the same four tests.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TokenRequest
        extends MessageNano {
    public int code = 557;
    public String url = "";
    public String token = "";
    public boolean flag = false;

    public TokenRequest() {

        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                // A later occurrence of a tag overwrites the earlier one. Unlisted tags go to
                // parseUnknownField and are skipped.
                code = input.readInt32();
            } else if (tag == 18) {
                url = input.readString();
            } else if (tag == 26) {
                token = input.readString();
            } else if (tag == 32) {
                flag = input.readBool();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int code = this.code;
        // code is left out at 557, so a receiver parsing into a fresh instance sees 557 when field
        // 1 is absent.
        if (code != 557) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        if (!url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, url);
        }
        if (!token.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, token);
        }
        boolean flag = this.flag;
        // A true flag adds two bytes, one tag byte and one value byte; false adds none.
        return flag ? size + CodedOutputByteBufferNano.computeBoolSize(4, flag) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        int code = this.code;
        if (code != 557) {
            output.writeInt32(1, code);
        }
        if (!url.equals("")) {
            output.writeString(2, url);
        }
        if (!token.equals("")) {
            output.writeString(3, token);
        }
        boolean flag = this.flag;
        // Must match the condition in computeSerializedSize(), or the written length differs from the computed size.
        if (flag) {
            output.writeBool(4, flag);
        }
    }
}

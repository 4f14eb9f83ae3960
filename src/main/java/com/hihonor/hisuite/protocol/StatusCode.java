/*
 * Holds a protobuf nano message carrying one int code as field 1 with default 202. While code is
 * 202, writeTo emits nothing, so the message serializes to zero bytes and decodes back to 202.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class StatusCode extends MessageNano {

    public int code = 202;

    public StatusCode() {
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    code = input.readInt32();
                    break;
                }
                default: {
                    // Any other field is skipped; a false return stops parsing and returns this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }


    @Override
    protected int computeSerializedSize() {
        int size = 0;
        // A negative code is encoded as a 10-byte varint, so the field then costs 11 bytes.
        if (code != 202) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (code != 202) {
            output.writeInt32(1, code);
        }
    }

}

/*
 * Protobuf-nano message holding an int type, an int code and a string name. Each is written only
 * when it differs from its default, and mergeFrom lets later occurrences of a field overwrite
 * earlier ones.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class NamedValueMessage2 extends MessageNano {
    public int type = 215;
    public int code = 0;
    public String name = "";

    public NamedValueMessage2() {
        cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (type != 215) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, type);
        }
        if (code != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, code);
        }
        // An empty name is never written, so a decoded message cannot tell an empty name from an
        // absent one. name must be non-null, or equals throws here and in writeTo.
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, name);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (type != 215) {
            output.writeInt32(1, type);
        }
        if (code != 0) {
            output.writeInt32(2, code);
        }
        if (!name.equals("")) {
            output.writeString(3, name);
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                type = input.readInt32();
            } else if (tag == 16) {
                // code takes any int32. A negative value is encoded as a ten-byte varint, so it is
                // sized the same way in computeSerializedSize.
                code = input.readInt32();
            } else if (tag == 26) {
                // A later tag 26 overwrites an earlier one, so the last name in the input wins.
                name = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

/*
 * Wraps a single int32 flags value at protobuf field 1 whose default is 266. Parsing keeps the
 * last tag-8 value it sees. Both the size and write methods emit nothing when flags equals 266,
 * which gives a default instance an empty encoding.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class FlagsMessage2 extends MessageNano {

    public int flags = 266;

    public FlagsMessage2() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.flags = codedInputStream.readInt32();
            } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int computeInt32Size = 0;
        // When flags differs from 266, the size is one tag byte plus the varint length of the
        // value; a negative value takes ten bytes as an int32 varint.
        return this.flags != 266 ? computeInt32Size + CodedOutputByteBufferNano.computeInt32Size(1, this.flags) : computeInt32Size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        if (this.flags != 266) {
            codedOutputStream.writeInt32(1, this.flags);
        }
    }
}

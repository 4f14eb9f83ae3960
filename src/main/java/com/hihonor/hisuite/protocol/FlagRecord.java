/*
 * Holds an integer kind and a flag that may only be 1 or 2, and converts them to and from protocol
 * buffer wire format. mergeFrom stores any kind but filters flag to its two values. writeTo and
 * computeSerializedSize both leave out kind when it is 521 and flag when it is 1.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class FlagRecord extends MessageNano {
    public int kind = 521;
    public int flag = 1;

    public FlagRecord() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano reader) throws IOException {
        while (true) {
            int tag = reader.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.kind = reader.readInt32();
            } else if (tag == 16) {
                // A flag value other than 1 or 2 is read and thrown away, so flag keeps its
                // earlier value. For example, input 3 leaves a fresh record's flag at 1.
                int val = reader.readInt32();
                switch (val) {
                    case 1:
                    case 2:
                        this.flag = val;
                        break;
                }
            } else if (!WireFormatNano.parseUnknownField(reader, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.kind != 521) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
        }
        // Because flag starts at 1, a value that came through mergeFrom adds bytes here only when
        // it is 2, costing 2 bytes.
        if (this.flag != 1) {
            return size + CodedOutputByteBufferNano.computeInt32Size(2, this.flag);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.kind != 521) {
            output.writeInt32(1, this.kind);
        }
        if (this.flag != 1) {
            output.writeInt32(2, this.flag);
        }
    }
}

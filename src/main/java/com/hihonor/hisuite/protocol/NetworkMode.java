/*
 * Encodes and decodes a message holding an int32 code and an enumerated mode restricted to 1
 * through 4. Both fields have nonzero defaults, 366 and 1, and are written only when they differ
 * from them. On read, a mode outside 1 to 4 is discarded and the field keeps its earlier value.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class NetworkMode extends MessageNano {

    public int code = 366;
    public int mode = 1;

    public NetworkMode() {
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano cis) throws IOException {
        while (true) {
            int tag = cis.readTag();
            if (tag == 0) break;
            if (tag == 8) {
                this.code = cis.readInt32();
            } else if (tag == 16) {
                int v = cis.readInt32();
                // Zero is not in the accepted set here: a mode of 0 on the wire leaves a new
                // instance at 1.
                switch (v) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        this.mode = v;
                        break;
                }
            } else if (!WireFormatNano.parseUnknownField(cis, tag)) break;
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (code != 366) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        // Mode 1 is the default and is never written. A receiver sees no field 2 and uses 1 again.
        if (mode != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, mode);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano out) throws IOException {
        if (code != 366) {
            out.writeInt32(1, code);
        }
        if (mode != 1) {
            out.writeInt32(2, mode);
        }
    }
}

/*
 * Holds an integer status and an enabled value limited to 0 or 1, and converts them to and from
 * protocol buffer wire format. mergeFrom stores any status but filters enabled. writeTo and
 * computeSerializedSize both leave out status when it is 604 and enabled when it is 0.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class StatusRecord extends MessageNano {
    public int status = 604;
    public int enabled = 0;

    public StatusRecord() {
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
                this.status = reader.readInt32();
            } else if (tag == 16) {
                // enabled accepts only 0 or 1. Other values are consumed from the input and
                // ignored, keeping the earlier value.
                int val = reader.readInt32();
                switch (val) {
                    case 0:
                    case 1:
                        this.enabled = val;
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
        if (this.status != 604) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.status);
        }
        // Since 0 is the initial value, only enabled 1 adds bytes: tag 16 plus a one-byte varint,
        // 2 bytes in all.
        if (this.enabled != 0) {
            return size + CodedOutputByteBufferNano.computeInt32Size(2, this.enabled);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.status != 604) {
            output.writeInt32(1, this.status);
        }
        if (this.enabled != 0) {
            output.writeInt32(2, this.enabled);
        }
    }
}

/*
 * Pairs an int32 limit (default 16) with a boolean enabled flag (default true) in a protobuf nano
 * message. mergeFrom reads fields 1 and 2 as varints and skips all other fields.
 * computeSerializedSize and writeTo omit each field while it holds its default.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class LimitInfo extends MessageNano {
    public int limit = 16;
    public boolean enabled = true;

    public LimitInfo() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.limit = input.readInt32();
            } else if (tag == 16) {
                // readBool treats any nonzero varint as true.
                this.enabled = input.readBool();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.limit != 16) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.limit);
        }
        // enabled defaults to true, so only false is written
        if (!this.enabled) {
            // A false flag adds 2 bytes: one tag byte and one value byte.
            return size + CodedOutputByteBufferNano.computeBoolSize(2, this.enabled);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.limit != 16) {
            output.writeInt32(1, this.limit);
        }
        // Only false reaches the wire, matching the size computation, and a reader that gets
        // nothing keeps true.
        if (!this.enabled) {
            output.writeBool(2, this.enabled);
        }
    }
}

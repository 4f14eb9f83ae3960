/*
 * Carries two integers as a protobuf nano message, read by mergeFrom and written by
 * computeSerializedSize and writeTo, which both omit a field still at its constructor value (154
 * for code, 1 for kind). Parsing treats kind as a closed set and accepts only 1 through 5.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class CapabilityInfo extends MessageNano {
    public int code;
    public int kind;

    public CapabilityInfo() {
        this.code = 154;
        this.kind = 1;
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
                return this;
            case 8:
                this.code = input.readInt32();
                break;
            case 16:
                // A kind outside 1..5, such as 9, is dropped without error, and the field keeps
                // whatever value it held before, which is 1 on a fresh instance.
                int kind = input.readInt32();
                if(kind == 1 || kind == 2 || kind == 3 || kind == 4 || kind == 5) {
                    this.kind = kind;
                }
                break;
            default:
                if(!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if(this.code != 154) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
        }

        // Because a kind of 1 is never written, a reader that decodes these bytes into a new
        // instance gets 1 back from the constructor.
        if(this.kind != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.kind);
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if(this.code != 154) {
            output.writeInt32(1, this.code);
        }

        if(this.kind != 1) {
            output.writeInt32(2, this.kind);
        }

    }
}

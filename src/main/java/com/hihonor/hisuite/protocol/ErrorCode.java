/*
 * Holds a single integer code on field 1 as a protobuf nano message. The default of 203 is neither
 * counted nor written, so an instance still at 203 serializes to zero bytes and decodes back to
 * 203.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ErrorCode extends MessageNano {
    public int code;

    public ErrorCode() {
        this.code = 203;
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
                return this;
            // Tag 8 is field 1 as a varint; a later occurrence overwrites an earlier one.
            case 8:
                this.code = input.readInt32();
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
        // A negative code costs eleven bytes here: one tag byte plus ten for the sign-extended
        // varint.
        if(this.code != 203) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if(this.code != 203) {
            output.writeInt32(1, this.code);
        }

    }
}

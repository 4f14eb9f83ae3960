/*
 * Carries a protobuf status with an int32 code (field 1) and a description string (field 2).
 * mergeFrom assigns the fields by tag. computeSerializedSize and writeTo both skip a code of 44
 * and an empty description, so the cached size equals the written bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class StatusReply2 extends MessageNano {
    /**
     * 44 is the default code: it is not written, and readers fall back to it when field 1 is
     * absent.
     */
    public int code = 44;
    public String description = "";
    public StatusReply2() {
        this.cachedSize = -1;
    }
    
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads tags until the end of input or until parseUnknownField refuses an unknown tag, and returns this
        // object either way.
        while (true) {
            int tag = input.readTag();
            // Tag 0 marks the end of the input
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.code = input.readInt32();
            } else if (tag == 18) {
                // A later tag-18 field replaces the description.
                this.description = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int codeValue = this.code;
        if (codeValue != 44) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, codeValue);
        }
        // e.g. a description of "done" adds 1 tag + 1 length + 4 = 6 bytes.
        if (!this.description.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.description);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Same order and skip rules as computeSerializedSize.
        int codeValue = this.code;
        if (codeValue != 44) {
            output.writeInt32(1, codeValue);
        }
        if (!this.description.equals("")) {
            output.writeString(2, this.description);
        }
    }
}

/*
 * Holds an integer code and two strings as a protobuf nano message. mergeFrom reads them from the
 * wire, and writeTo writes them back. computeSerializedSize and writeTo apply the same tests, so a
 * field still at its constructor value (277 for errorCode, empty for either string) is neither
 * counted nor written. A reader that starts from a fresh instance gets that value back. Unknown
 * fields are skipped during parsing.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ApiRequest extends MessageNano {
    public int errorCode;
    public String name;
    public String message;

    /**
     * Sets the values the write side compares against. A cachedSize of -1 marks the serialized
     * size as not yet computed.
     */
    public ApiRequest() {
        this.errorCode = 277;
        this.name = "";
        this.message = "";
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            // Each tag packs field number and wire type as field * 8 + type: 8 is field 1 as a
            // varint, while 18 and 26 are fields 2 and 3 as length-delimited data. Tag 0 means the
            // input is exhausted.
            switch(tag) {
            case 0:
                return this;
            case 8:
                this.errorCode = input.readInt32();
                break;
            case 18:
                this.name = input.readString();
                break;
            case 26:
                this.message = input.readString();
                break;
            default:
                // parseUnknownField skips the unrecognised field and returns false only for an
                // end-group tag, which also ends this message.
                if(!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if(this.errorCode != 277) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.errorCode);
        }

        if(!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }

        if(!this.message.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.message);
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if(this.errorCode != 277) {
            output.writeInt32(1, this.errorCode);
        }

        if(!this.name.equals("")) {
            output.writeString(2, this.name);
        }

        if(!this.message.equals("")) {
            output.writeString(3, this.message);
        }

    }
}

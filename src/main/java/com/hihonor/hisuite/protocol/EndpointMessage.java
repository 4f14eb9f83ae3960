/*
 * Maps a protobuf-nano message with an int32 channel (field 1, default 273), a string address
 * (field 2) and an int32 port (field 3). mergeFrom overwrites each known field as its tag appears
 * and passes unknown tags to parseUnknownField. computeSerializedSize and writeTo emit only the
 * fields that differ from their defaults, in field-number order.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class EndpointMessage extends MessageNano {

    public int channel = 273;
    public String address = "";
    public int port = 0;

    public EndpointMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.channel = codedInputStream.readInt32();
            } else if (tag == 18) {
                // Tag 18 is field 2 with the length-delimited wire type; readString decodes its
                // UTF-8 bytes.
                this.address = codedInputStream.readString();
            } else if (tag == 24) {
                this.port = codedInputStream.readInt32();
            } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                // parseUnknownField returns false on an end-group tag, which ends this message's
                // parse.
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int computeInt32Size = 0;
        if (this.channel != 273) {
            computeInt32Size += CodedOutputByteBufferNano.computeInt32Size(1, this.channel);
        }
        // An empty address is left out, so after a parse it comes back as the empty-string default
        // and not as an explicit value.
        if (!this.address.equals("")) {
            computeInt32Size += CodedOutputByteBufferNano.computeStringSize(2, this.address);
        }
        return this.port != 0 ? computeInt32Size + CodedOutputByteBufferNano.computeInt32Size(3, this.port) : computeInt32Size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        if (this.channel != 273) {
            codedOutputStream.writeInt32(1, this.channel);
        }
        if (!this.address.equals("")) {
            codedOutputStream.writeString(2, this.address);
        }
        if (this.port != 0) {
            codedOutputStream.writeInt32(3, this.port);
        }
    }
}

/*
 * Carries a protobuf message with an int32 type (field 1), an address string (field 2) and an
 * int32 port (field 3). mergeFrom assigns fields as their tags arrive. computeSerializedSize and
 * writeTo both leave out a type of 467, an empty address and a port of 0, so the cached size
 * matches the output.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class PeerInfo extends MessageNano {
    public String address = "";
    public int port = 0;
    /**
     * 467 is what a reader keeps when field 1 is absent, which is why it is never written.
     */
    public int type = 467;

    public PeerInfo() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 8 and 24 are varint fields 1 and 3; 18 is the length-delimited address.
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.type = input.readInt32();
            } else if (tag == 18) {
                this.address = input.readString();
            } else if (tag == 24) {
                this.port = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int typeValue = this.type;
        if (typeValue != 467) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, typeValue);
        }
        if (!this.address.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.address);
        }
        int portValue = this.port;
        // e.g. port 8080 takes a tag byte plus a 2-byte varint, 3 bytes in all.
        if (portValue != 0) {
            return size + CodedOutputByteBufferNano.computeInt32Size(3, portValue);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Same field order and skip rules as computeSerializedSize.
        int typeValue = this.type;
        if (typeValue != 467) {
            output.writeInt32(1, typeValue);
        }
        if (!this.address.equals("")) {
            output.writeString(2, this.address);
        }
        int portValue = this.port;
        if (portValue != 0) {
            output.writeInt32(3, portValue);
        }
    }
}

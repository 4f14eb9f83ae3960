/*
 * Stores a channel number, an account string, a verified flag and a token string, and moves them
 * to and from the protocol buffer wire format. mergeFrom reads fields 1 to 4 by tag and passes any
 * other tag to parseUnknownField. computeSerializedSize and writeTo skip fields at their defaults,
 * with identical checks in the same field order.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class CredentialsMessage extends MessageNano {
    /**
     * channel defaults to 13, the two strings default to empty and verified defaults to false. A
     * field holding its default is left off the wire.
     */
    public int channel = 13;
    public String account = "";
    public boolean verified = false;
    public String token = "";

    public CredentialsMessage() {
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano messageInput) throws IOException {
        while (true) {
            int nextTag = messageInput.readTag();
            if (nextTag == 0) {
                return this;
            }
            if (nextTag == 8) {
                channel = messageInput.readInt32();
            } else if (nextTag == 18) {
                account = messageInput.readString();
            } else if (nextTag == 24) {
                // Tag 24 is field 3 as a varint; readBool treats any non-zero value as true.
                verified = messageInput.readBool();
            } else if (nextTag == 34) {
                token = messageInput.readString();
            } else if (!WireFormatNano.parseUnknownField(messageInput, nextTag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int i = channel;
        int computeUInt32Size = i != 13 ? 0 + CodedOutputByteBufferNano.computeInt32Size(1, i) : 0;
        if (!account.equals("")) {
            computeUInt32Size += CodedOutputByteBufferNano.computeStringSize(2, account);
        }
        boolean z = verified;
        // Only true is written, since false is the default. A reader that finds no field 3 keeps
        // verified false.
        if (z) {
            computeUInt32Size += CodedOutputByteBufferNano.computeBoolSize(3, z);
        }
        // The strings are compared with equals, so token and account must not be null here or in
        // writeTo, or a NullPointerException is thrown.
        return !token.equals("") ? computeUInt32Size + CodedOutputByteBufferNano.computeStringSize(4, token) : computeUInt32Size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int i = channel;
        if (i != 13) {
            codedOutputStream.writeInt32(1, i);
        }
        if (!account.equals("")) {
            codedOutputStream.writeString(2, account);
        }
        boolean z = verified;
        if (z) {
            codedOutputStream.writeBool(3, z);
        }
        if (!token.equals("")) {
            codedOutputStream.writeString(4, token);
        }
    }
}

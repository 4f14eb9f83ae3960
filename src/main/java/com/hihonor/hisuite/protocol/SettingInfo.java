/*
 * Converts a protobuf-nano message of a type code (field 1, default 551), a string (field 2) and
 * four booleans (fields 3 to 6) to and from bytes. computeSerializedSize and writeTo skip the type
 * code at 551, the empty string and every false flag, so only true flags reach the wire and a
 * message with every field at its default encodes to nothing. mergeFrom assigns fields by tag and
 * skips unknown ones.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class SettingInfo extends MessageNano {

    public int messageType = 551;

    public String text = "";

    public boolean firstFlag = false;

    public boolean secondFlag = false;

    public boolean thirdFlag = false;

    public boolean fourthFlag = false;

    public SettingInfo() {
        // -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.messageType != 551) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.messageType);
        }
        if (!this.text.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.text);
        }
        // A true flag costs 2 bytes, one for the tag and one for the value; with all four set, the
        // flags add 8.
        if (this.firstFlag) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.firstFlag);
        }
        if (this.secondFlag) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, this.secondFlag);
        }
        if (this.thirdFlag) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, this.thirdFlag);
        }
        return this.fourthFlag ? size + CodedOutputByteBufferNano.computeBoolSize(6, this.fourthFlag) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.messageType != 551) {
            output.writeInt32(1, this.messageType);
        }
        if (!this.text.equals("")) {
            output.writeString(2, this.text);
        }
        if (this.firstFlag) {
            output.writeBool(3, this.firstFlag);
        }
        if (this.secondFlag) {
            output.writeBool(4, this.secondFlag);
        }
        if (this.thirdFlag) {
            output.writeBool(5, this.thirdFlag);
        }
        if (this.fourthFlag) {
            output.writeBool(6, this.fourthFlag);
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // A tag is the field number times 8 plus the wire type: 18 is field 2 as a
            // length-delimited string, and 24 to 48 are fields 3 to 6 as varints.
            if (tag == 8) {
                this.messageType = input.readInt32();
            } else if (tag == 18) {
                this.text = input.readString();
            } else if (tag == 24) {
                this.firstFlag = input.readBool();
            } else if (tag == 32) {
                this.secondFlag = input.readBool();
            } else if (tag == 40) {
                this.thirdFlag = input.readBool();
            } else if (tag == 48) {
                this.fourthFlag = input.readBool();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

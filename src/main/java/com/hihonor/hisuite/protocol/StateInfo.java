/*
 * Maps a protobuf message with an int32 type (field 1), an int32 state that is only accepted in
 * the range 0 to 11 on read (field 2), and title and content strings (fields 3 and 4). mergeFrom
 * assigns fields by tag. computeSerializedSize and writeTo leave out a type of 454, a state of 0
 * and empty strings under identical tests, so the cached size matches the output.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class StateInfo extends MessageNano {
    public String content = "";
    /**
     * 0 is both the starting state and the value that is never written.
     */
    public int state = 0;
    public String title = "";
    public int type = 454;

    public StateInfo() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 8 and 16 are varint fields 1 and 2; 26 and 34 are length-delimited fields 3 and 4.
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.type = input.readInt32();
            } else if (tag == 16) {
                // A value outside 0 to 11 matches no case, so it is consumed and dropped, leaving
                // state as it was.
                int value = input.readInt32();
                // Only values 0 to 11 are accepted
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        this.state = value;
                        break;
                }
            } else if (tag == 26) {
                this.title = input.readString();
            } else if (tag == 34) {
                this.content = input.readString();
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
        // 454 is the default type and is omitted here and in writeTo.
        if (typeValue != 454) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, typeValue);
        }
        int stateValue = this.state;
        // After a read, state lies between 1 and 11 whenever it is counted here, so it takes a
        // one-byte varint and the field costs 2 bytes; a value assigned directly is counted as it
        // stands.
        if (stateValue != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, stateValue);
        }
        if (!this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
        }
        if (!this.content.equals("")) {
            // e.g. a content of "abc" adds 1 tag + 1 length + 3 = 5 bytes.
            return size + CodedOutputByteBufferNano.computeStringSize(4, this.content);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in tag order 1 to 4, with the same checks as computeSerializedSize().
        int typeValue = this.type;
        if (typeValue != 454) {
            output.writeInt32(1, typeValue);
        }
        int stateValue = this.state;
        if (stateValue != 0) {
            output.writeInt32(2, stateValue);
        }
        if (!this.title.equals("")) {
            output.writeString(3, this.title);
        }
        if (!this.content.equals("")) {
            output.writeString(4, this.content);
        }
    }
}

/*
 * Holds a protobuf-nano message with a type code (field 1, default 555), an int64 (field 2), two
 * booleans (fields 3 and 5) and a string (field 4), and converts it to and from bytes.
 * computeSerializedSize and writeTo both leave out fields at their defaults of 555, 0, false or
 * the empty string, and they must keep the same tests so the computed size matches the output.
 * mergeFrom stores each known field as its tag arrives, so if a tag repeats, the last value read
 * is kept.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class RecordInfo extends MessageNano {

    public int messageType = 555;

    public long value = 0;

    public boolean firstFlag = false;

    public String text = "";

    public boolean secondFlag = false;

    public RecordInfo() {
        // -1 means no size has been cached yet.
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.messageType != 555) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.messageType);
        }
        if (this.value != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.value);
        }
        if (this.firstFlag) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.firstFlag);
        }
        // A string is counted as its tag, a varint length and its UTF-8 bytes; "abc" under field 4
        // takes 1 + 1 + 3 = 5 bytes.
        if (!this.text.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.text);
        }
        return this.secondFlag ? size + CodedOutputByteBufferNano.computeBoolSize(5, this.secondFlag) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.messageType != 555) {
            output.writeInt32(1, this.messageType);
        }
        if (this.value != 0) {
            output.writeInt64(2, this.value);
        }
        if (this.firstFlag) {
            output.writeBool(3, this.firstFlag);
        }
        if (!this.text.equals("")) {
            output.writeString(4, this.text);
        }
        if (this.secondFlag) {
            output.writeBool(5, this.secondFlag);
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.messageType = input.readInt32();
            } else if (tag == 16) {
                this.value = input.readInt64();
            } else if (tag == 24) {
                this.firstFlag = input.readBool();
            } else if (tag == 34) {
                this.text = input.readString();
            } else if (tag == 40) {
                this.secondFlag = input.readBool();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

/*
 * Maps an index, a label and an option value to and from the protocol buffer wire format through
 * the nano runtime. mergeFrom reads fields 1 to 3 and accepts only 1 through 4 for the option.
 * computeSerializedSize and writeTo skip any field equal to its default, with the same tests in
 * the same order.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class NamedOptionMessage extends MessageNano {

    /**
     * The defaults are index 274, an empty label and option 1; each one is omitted from the output
     * while unchanged.
     */
    public int index = 274;
    public String label = "";
    public int option = 1;

    public NamedOptionMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano messageInput) throws IOException {
        while (true) {
            int nextTag = messageInput.readTag();
            if (nextTag == 0) {
                return this;
            }
            if (nextTag == 8) {
                this.index = messageInput.readInt32();
            } else if (nextTag == 18) {
                this.label = messageInput.readString();
            } else if (nextTag == 24) {
                // An option read outside 1 to 4 is dropped and the previous value is kept. For
                // example, 0 on a new object leaves option at 1.
                int value = messageInput.readInt32();
                if (value == 1 || value == 2 || value == 3 || value == 4) {
                    this.option = value;
                }
            } else if (!WireFormatNano.parseUnknownField(messageInput, nextTag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int computeUInt32Size;
        int i = this.index;
        // The field order here must match writeTo, which writes fields 1, 2 and 3 in that order,
        // so the computed size equals the bytes written.
        if (i != 274) {
            computeUInt32Size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, i);
        } else {
            computeUInt32Size = 0;
        }
        if (!this.label.equals("")) {
            computeUInt32Size += CodedOutputByteBufferNano.computeStringSize(2, this.label);
        }
        int i2 = this.option;
        return i2 != 1 ? computeUInt32Size + CodedOutputByteBufferNano.computeInt32Size(3, i2) : computeUInt32Size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int i = this.index;
        if (i != 274) {
            codedOutputStream.writeInt32(1, i);
        }
        if (!this.label.equals("")) {
            codedOutputStream.writeString(2, this.label);
        }
        int i2 = this.option;
        if (i2 != 1) {
            codedOutputStream.writeInt32(3, i2);
        }
    }
}

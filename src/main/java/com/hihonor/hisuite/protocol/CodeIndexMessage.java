/*
 * Carries two int32 values, code as protobuf field 1 and index as field 2, and converts them to
 * and from the nano wire format. computeSerializedSize and writeTo both leave out a field equal to
 * its default, 238 for code and 0 for index. The two methods must keep the same conditions, or the
 * size cached by MessageNano will not match the bytes written. mergeFrom reads into the current
 * object, so a field missing from the input keeps its earlier value rather than going back to the
 * default.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class CodeIndexMessage extends MessageNano {
    public int code = 238;
    public int index = 0;

    public CodeIndexMessage() {
        // -1 marks the size as not yet computed, so the first size request runs
        // computeSerializedSize.
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int serializedSize = 0;
        int i = this.code;
        if (i != 238) {
            serializedSize = 0 + CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        int i2 = this.index;
        if (i2 != 0) {
            return serializedSize + CodedOutputByteBufferNano.computeInt32Size(2, i2);
        }
        return serializedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int i = this.code;
        if (i != 238) {
            codedOutputStream.writeInt32(1, i);
        }
        int i2 = this.index;
        if (i2 != 0) {
            codedOutputStream.writeInt32(2, i2);
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        // A tag of 0 ends the input. A known tag overwrites its field, so the last occurrence
        // wins. Any other tag goes to parseUnknownField, and the loop stops when parseUnknownField returns false.
        while (true) {
            int readTag = codedInputStream.readTag();
            if (readTag == 0) {
                break;
            } else if (readTag == 8) {
                this.code = codedInputStream.readInt32();
            } else if (readTag == 16) {
                this.index = codedInputStream.readInt32();
            } else if (!WireFormatNano.parseUnknownField(codedInputStream, readTag)) {
                break;
            }
        }
        return this;
    }
}

/*
 * Protobuf-nano message holding an int32 code (field 1, default 575) and an int64 timeMillis
 * (field 2, default 0). mergeFrom overwrites each field with the last value read.
 * computeSerializedSize and writeTo emit a field only when it differs from its default, keeping
 * size and output in step.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TimestampInfo extends MessageNano {
    public int code = 575;
    public long timeMillis = 0;

    public TimestampInfo() {
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.code = codedInputStream.readInt32();
            } else if (tag == 16) {
                // Tag 16 is field 2 with varint wire type, read as a 64-bit value.
                this.timeMillis = codedInputStream.readInt64();
            } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                return this;
            }
        }
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected int computeSerializedSize() {
        int serializedSize = 0;
        int code = this.code;
        if (code != 575) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        long timeMillis = this.timeMillis;
        if (timeMillis != 0) {
            // Example: code 575 and timeMillis 1 give a size of 2, one tag byte and one value
            // byte. A negative timeMillis takes 10 value bytes.
            return serializedSize + CodedOutputByteBufferNano.computeInt64Size(2, timeMillis);
        }
        return serializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int code = this.code;
        if (code != 575) {
            codedOutputStream.writeInt32(1, code);
        }
        long timeMillis = this.timeMillis;
        if (timeMillis != 0) {
            codedOutputStream.writeInt64(2, timeMillis);
        }
    }
}

/*
 * Holds a protobuf-nano message with an int32 timeout (field 1, default 60), a byte payload (field
 * 2) and an enum-like state (field 3) that is limited to 0–4 on read. mergeFrom reads tag after
 * tag until the input ends, overwrites the fields it knows and skips the rest.
 * computeSerializedSize and writeTo both leave out any field still at its default, so they must
 * test the same conditions or the cached size will not match the bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;
import java.util.Arrays;

public final class BlobMessage extends MessageNano {
    public int timeout = 60;
    public byte[] payload = WireFormatNano.EMPTY_BYTES;
    public int state = 0;

    public BlobMessage() {
        // -1 marks the size as not yet computed, so the first getSerializedSize call runs
        // computeSerializedSize.
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag == 0) {
                return this;
            }
            // A tag is the field number shifted left three bits plus the wire type: 8 is field 1
            // as a varint, 18 is field 2 length-delimited, and 24 is field 3 as a varint.
            if (tag == 8) {
                this.timeout = codedInputStream.readInt32();
            } else if (tag == 18) {
                this.payload = codedInputStream.readBytes();
            } else if (tag == 24) {
                int readInt32 = codedInputStream.readInt32();
                // A state outside 0 to 4 is dropped and the previous value is kept; the parse does
                // not fail.
                if (readInt32 == 0 || readInt32 == 1 || readInt32 == 2 || readInt32 == 3 || readInt32 == 4) {
                    this.state = readInt32;
                }
            } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int serializedSize = 0;
        if (this.timeout != 60) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(1, this.timeout);
        }
        if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
            serializedSize += CodedOutputByteBufferNano.computeBytesSize(2, this.payload);
        }
        int i = this.state;
        return i != 0 ? serializedSize + CodedOutputByteBufferNano.computeInt32Size(3, i) : serializedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        if (this.timeout != 60) {
            codedOutputStream.writeInt32(1, this.timeout);
        }
        if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
            codedOutputStream.writeBytes(2, this.payload);
        }
        int i = this.state;
        if (i != 0) {
            codedOutputStream.writeInt32(3, i);
        }
    }
}

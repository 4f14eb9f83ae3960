/*
 * Carries an int tag, a 64-bit total and an int retry count in the protocol buffer wire format
 * through the nano runtime. mergeFrom reads fields 1 to 3 by tag. computeSerializedSize and
 * writeTo each emit a field only when it differs from its default, using the same checks so the
 * two stay in step.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class CounterMessage extends MessageNano {
    /**
     * The defaults are tag 361, total 0 and retries 0; a value equal to its default is not put on
     * the wire.
     */
    public int tag = 361;
    public long total = 0;
    public int retries = 0;

    public CounterMessage() {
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
                tag = messageInput.readInt32();
            } else if (nextTag == 16) {
                // Tag 16 is field 2 as a varint, read as a signed 64-bit value.
                total = messageInput.readInt64();
            } else if (nextTag == 24) {
                retries = messageInput.readInt32();
            } else if (!WireFormatNano.parseUnknownField(messageInput, nextTag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int i = tag;
        int computeUInt32Size = i != 361 ? 0 + CodedOutputByteBufferNano.computeInt32Size(1, i) : 0;
        long j = total;
        if (j != 0) {
            // computeInt64Size sizes a varint of up to ten bytes. A negative total always takes
            // the full ten, plus one tag byte.
            computeUInt32Size += CodedOutputByteBufferNano.computeInt64Size(2, j);
        }
        int i2 = retries;
        return i2 != 0 ? computeUInt32Size + CodedOutputByteBufferNano.computeInt32Size(3, i2) : computeUInt32Size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int i = tag;
        if (i != 361) {
            codedOutputStream.writeInt32(1, i);
        }
        long j = total;
        if (j != 0) {
            codedOutputStream.writeInt64(2, j);
        }
        int i2 = retries;
        if (i2 != 0) {
            codedOutputStream.writeInt32(3, i2);
        }
    }
}

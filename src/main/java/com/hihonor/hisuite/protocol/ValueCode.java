/*
 * Wraps one int32 as a protobuf nano message whose field 1 is written only when the value differs
 * from 257. A default message therefore encodes to zero bytes and decodes back to 257.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ValueCode extends MessageNano
{
    public int value;
    
    public ValueCode() {
        this.value = 257;
        // A value of -1 leaves the size uncomputed until the runtime first asks for it.
        this.cachedSize = -1;
    }
    
    @Override
    public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 8: {
                    this.value = input.readInt32();
                    continue;
                }
                default: {
                    // Unknown fields are skipped and not retained. A false result ends the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }
    
    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.value != 257) {
            // value = 300 costs 1 tag byte plus 2 varint bytes, giving 3.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.value);
        }
        return size;
    }
    
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (this.value != 257) {
            output.writeInt32(1, this.value);
        }
    }
}

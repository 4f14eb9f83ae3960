/*
 * Pairs an int32 with an int64 in a protobuf nano message. Fields are parsed by tag and written
 * only where they differ from their defaults (417 and 0). Sizing and writing use the same tests,
 * which keeps the result of computeSerializedSize equal to the bytes writeTo produces.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class StampedKind extends MessageNano
{
    public int kind;
    public long stamp;
    
    public StampedKind() {
        this.kind = 417;
        this.stamp = 0L;
        // A value of -1 marks the serialized size as not yet computed.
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
                // Tag 8 is field 1 as a varint. Tag 16 is field 2.
                case 8: {
                    this.kind = input.readInt32();
                    continue;
                }
                case 16: {
                    // The stamp is read as a plain int64 varint rather than zigzag, so a negative
                    // stamp encodes in ten bytes.
                    this.stamp = input.readInt64();
                    continue;
                }
                // There is no continue here. When parseUnknownField returns true, control leaves the switch and
                // the while loop fetches the next tag, so the result is the same as in the other
                // cases.
                default: {

                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }
    }
    
    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.kind != 417) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
        }
        if (this.stamp != 0L) {
            // stamp = 1000 needs two varint bytes, so this adds 3 to the size.
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.stamp);
        }
        return size;
    }
    
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (this.kind != 417) {
            output.writeInt32(1, this.kind);
        }
        if (this.stamp != 0L) {
            output.writeInt64(2, this.stamp);
        }
    }
}

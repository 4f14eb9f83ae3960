/*
 * Stores an int32 and an int64 as a protobuf nano message. Fields are parsed by tag and serialized
 * only when they differ from their defaults (556 for level, 0 for timestamp).
 * computeSerializedSize and writeTo apply identical conditions, so the computed size matches the
 * written bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TimedCounter extends MessageNano
{
    public int level;
    public long timestamp;
    
    public TimedCounter() {
        this.level = 556;
        this.timestamp = 0L;
        // A value of -1 means no size has been computed yet.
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
                    // Later occurrences of field 1 overwrite earlier ones.
                    this.level = input.readInt32();
                    continue;
                }
                case 16: {
                    this.timestamp = input.readInt64();
                    continue;
                }
                default: {
                    // Unknown fields are skipped without being stored, so they are dropped when
                    // the message is serialized again.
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
        if (this.level != 556) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.level);
        }
        // Worked size: timestamp = 1 with level at 556 gives 1 + 1 = 2 bytes, while level = -1
        // alone would give 11.
        if (this.timestamp != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.timestamp);
        }
        return size;
    }
    
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (this.level != 556) {
            output.writeInt32(1, this.level);
        }
        if (this.timestamp != 0L) {
            output.writeInt64(2, this.timestamp);
        }
    }
}

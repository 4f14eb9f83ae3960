/*
 * Holds a kind code and six numeric measurements, the last a 64-bit timestamp, in protobuf nano
 * wire format. mergeFrom maps varint tags 8 to 56 onto fields 1 to 7. computeSerializedSize and
 * writeTo emit each field only when it differs from its default: kind 421, zero for the rest. The
 * size and write paths use the same conditions and field order, so the cached size matches the
 * output.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class MetricsRecord extends MessageNano {
    public int kind = 421;
    public int width = 0;
    public int height = 0;
    public int depth = 0;
    public int weight = 0;
    public int size = 0;
    public long timestamp = 0;

    public MetricsRecord() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int readTag = input.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 8) {
                this.kind = input.readInt32();
            } else if (readTag == 16) {
                this.width = input.readInt32();
            } else if (readTag != 24) {
                // The nested checks test tags 32, 40, 48 and 56 in turn, which are fields 4 to 7.
                // The outer else branches handle tag 24 (height) and the field-4 to field-6
                // assignments.
                if (readTag != 32) {
                    if (readTag != 40) {
                        if (readTag != 48) {
                            if (readTag != 56) {
                                // Tags outside 8 to 56 are skipped; a false result stops parsing.
                                if (!WireFormatNano.parseUnknownField(input, readTag)) {
                                    return this;
                                }
                            } else {
                                this.timestamp = input.readInt64();
                            }
                        } else {
                            this.size = input.readInt32();
                        }
                    } else {
                        this.weight = input.readInt32();
                    }
                } else {
                    this.depth = input.readInt32();
                }
            } else {
                this.height = input.readInt32();
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        // The accumulator is named total because a local named size, copied from the field of that
        // name, is used further down.
        int total = 0;
        int i = this.kind;
        if (i != 421) {
            // A negative int32 costs 10 bytes of varint, plus its tag, so negative measurements
            // are much larger on the wire than small positive ones.
            total += CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        int width = this.width;
        if (width != 0) {
            total += CodedOutputByteBufferNano.computeInt32Size(2, width);
        }
        int height = this.height;
        if (height != 0) {
            total += CodedOutputByteBufferNano.computeInt32Size(3, height);
        }
        int depth = this.depth;
        if (depth != 0) {
            total += CodedOutputByteBufferNano.computeInt32Size(4, depth);
        }
        int weight = this.weight;
        if (weight != 0) {
            total += CodedOutputByteBufferNano.computeInt32Size(5, weight);
        }
        int size = this.size;
        if (size != 0) {
            total += CodedOutputByteBufferNano.computeInt32Size(6, size);
        }
        long timestamp = this.timestamp;
        // Timestamp is the only 64-bit field; a value of 0 is omitted and reads back as 0.
        return timestamp != 0 ? total + CodedOutputByteBufferNano.computeInt64Size(7, timestamp) : total;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i = this.kind;
        if (i != 421) {
            output.writeInt32(1, i);
        }
        int width = this.width;
        if (width != 0) {
            output.writeInt32(2, width);
        }
        int height = this.height;
        if (height != 0) {
            output.writeInt32(3, height);
        }
        int depth = this.depth;
        if (depth != 0) {
            output.writeInt32(4, depth);
        }
        int weight = this.weight;
        if (weight != 0) {
            output.writeInt32(5, weight);
        }
        int size = this.size;
        if (size != 0) {
            output.writeInt32(6, size);
        }
        long timestamp = this.timestamp;
        if (timestamp != 0) {
            output.writeInt64(7, timestamp);
        }
    }
}

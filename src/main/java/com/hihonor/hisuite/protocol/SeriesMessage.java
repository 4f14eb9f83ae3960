/*
 * Holds an int mode and a repeated int64 sample list for protobuf-nano. writeTo emits each sample
 * as its own tag-16 varint, and computeSerializedSize counts one tag byte per sample to match.
 * mergeFrom accepts both that unpacked form and the packed form on tag 18. In both cases it
 * appends to any samples already present.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class SeriesMessage extends MessageNano {
    public int mode = 179;
    public long[] samples = WireFormatNano.EMPTY_LONG_ARRAY;

    public SeriesMessage() {
        cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (mode != 179) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, mode);
        }
        if (samples != null && samples.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < samples.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(samples[i]);
            }
            size += dataSize;
            // Tag 16 fits in one byte. For example, samples {1, 300} cost 2 tag bytes plus 1 + 2
            // varint bytes, 5 in total, not counting mode.
            size += 1 * samples.length;
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (mode != 179) {
            output.writeInt32(1, mode);
        }
        if (samples != null && samples.length > 0) {
            for (int i = 0; i < samples.length; i++) {
                output.writeInt64(2, samples[i]);
            }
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
                mode = input.readInt32();
            } else if (tag == 16) {
                // Counts the consecutive tag-16 run and leaves the position at its first value.
                // Each pass reads a value and then the tag that follows it. The last value is read
                // after the loop so that the next different tag stays unread.
                int repeated = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                long[] old = samples;
                int oldLength = old == null ? 0 : old.length;
                long[] newSamples = new long[oldLength + repeated];
                if (oldLength != 0) {
                    System.arraycopy(samples, 0, newSamples, 0, oldLength);
                }
                while (oldLength < newSamples.length - 1) {
                    newSamples[oldLength] = input.readInt64();
                    input.readTag();
                    oldLength++;
                }
                newSamples[oldLength] = input.readInt64();
                samples = newSamples;
            } else if (tag == 18) {
                // Packed values: count them first, then rewind and read them.
                int oldLimit = input.pushLimit(input.readInt32());
                // pushLimit on the line above caps reads at the block length. For example, a
                // 3-byte block holding 1 and 300 counts 2 values before getBytesUntilLimit reaches
                // 0.
                int rewind = input.getPosition();
                int count = 0;
                while (input.getBytesUntilLimit() > 0) {
                    input.readInt64();
                    count++;
                }
                input.rewindToPosition(rewind);
                long[] old = samples;
                int oldLength = old == null ? 0 : old.length;
                long[] newSamples = new long[oldLength + count];
                if (oldLength != 0) {
                    System.arraycopy(samples, 0, newSamples, 0, oldLength);
                }
                // Unlike the unpacked branch, no tags sit between packed values, so every value,
                // the last included, is read inside the loop.
                while (oldLength < newSamples.length) {
                    newSamples[oldLength] = input.readInt64();
                    oldLength++;
                }
                samples = newSamples;
                // Restores the outer limit so parsing continues after the block. It must come
                // after the reads, which rely on the inner limit to stop.
                input.popLimit(oldLimit);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

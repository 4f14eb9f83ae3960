/*
 * Holds a kind code, a level and a list of 64-bit values in protobuf nano wire format. mergeFrom
 * accepts field 3 both unpacked (tag 24) and packed (tag 26), and appends new values after any
 * already held. computeSerializedSize and writeTo always emit the list unpacked, one tag per
 * element. They omit kind when it is 406 and level when it is 0.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class LongListRecord extends MessageNano {
    public int kind = 406;
    public int level = 0;
    public long[] values = WireFormatNano.EMPTY_LONG_ARRAY;

    public LongListRecord() {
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
                this.level = input.readInt32();
            } else if (readTag == 24) {
                // The helper counts this tag and the run of identical tags that directly follows
                // it, then rewinds. The current tag is already consumed at this point.
                int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                long[] existing = this.values;
                int length = existing == null ? 0 : existing.length;
                // The array grows by copying: 2 held values plus a run of 3 gives a new array of
                // length 5, with the old values in slots 0 and 1.
                long[] merged = new long[(repeatedFieldArrayLength + length)];
                if (length != 0) {
                    System.arraycopy(existing, 0, merged, 0, length);
                }
                // Each value except the last is followed by reading the next tag, which is known
                // to be 24 from the count.
                while (length < merged.length - 1) {
                    merged[length] = input.readInt64();
                    input.readTag();
                    length++;
                }
                // The final value is read without consuming a tag, so the outer loop's readTag
                // sees whatever follows the run.
                merged[length] = input.readInt64();
                this.values = merged;
            } else if (readTag == 26) {
                // Packed encoding: count the elements first, then rewind and read them.
                int pushLimit = input.pushLimit(input.readInt32());
                // The start offset is saved so the counting pass can be undone by
                // rewindToPosition.
                int position = input.getPosition();
                int count = 0;
                while (input.getBytesUntilLimit() > 0) {
                    input.readInt64();
                    count++;
                }
                input.rewindToPosition(position);
                long[] existing = this.values;
                int length = existing == null ? 0 : existing.length;
                long[] merged = new long[(count + length)];
                if (length != 0) {
                    System.arraycopy(existing, 0, merged, 0, length);
                }
                while (length < merged.length) {
                    merged[length] = input.readInt64();
                    length++;
                }
                this.values = merged;
                // pushLimit returned the enclosing limit; restoring it lets parsing go on past the
                // packed block.
                input.popLimit(pushLimit);
            } else if (!WireFormatNano.parseUnknownField(input, readTag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int kind = this.kind;
        if (kind != 406) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, kind);
        }
        int level = this.level;
        if (level != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, level);
        }
        long[] values = this.values;
        // An empty or null list contributes nothing.
        if (values == null || values.length <= 0) {
            return size;
        }
        int index = 0;
        int dataSize = 0;
        while (true) {
            long[] current = this.values;
            if (index >= current.length) {
                // Every element carries a one-byte tag 24. Values {1, 300} give dataSize 1 + 2 =
                // 3, plus 2 tag bytes, so 5 bytes in all.
                return size + dataSize + (current.length * 1);
            }
            dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(current[index]);
            index++;
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int kind = this.kind;
        if (kind != 406) {
            output.writeInt32(1, kind);
        }
        int level = this.level;
        if (level != 0) {
            output.writeInt32(2, level);
        }
        long[] values = this.values;
        if (values != null && values.length > 0) {
            int index = 0;
            while (true) {
                long[] current = this.values;
                if (index < current.length) {
                    // Each element is written with its own field-3 tag, the unpacked form that the
                    // size above assumes.
                    output.writeInt64(3, current[index]);
                    index++;
                } else {
                    return;
                }
            }
        }
    }
}

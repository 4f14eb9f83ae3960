/*
 * Holds a type code, an array of 64-bit ids and a count, and reads and writes them in the protobuf
 * nano wire format. mergeFrom accepts ids in the unpacked form, one tagged varint each, and in the
 * packed form, one length-delimited block. Either form is appended to what is already held.
 * writeTo always emits the unpacked form.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Request 415: mark the SMS with these ids read (count 1) or unread.
 * Field 1 is the type code; fields are written only when they differ from their defaults.
 */
public final class LongArrayMessage extends MessageNano {
    public int code = 415;
    public long[] ids = WireFormatNano.EMPTY_LONG_ARRAY;
    public int count = 0;

    public LongArrayMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                this.code = input.readInt32();
            } else if (tag == 16) {
                // Unpacked run: the count covers consecutive tag-16 fields from here. Each element
                // but the last is followed by a readTag that consumes the next tag, so the outer
                // loop resumes after the run.
                int count = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                int index = this.ids == null ? 0 : this.ids.length;
                long[] grown = new long[index + count];
                if (index != 0) {
                    System.arraycopy(this.ids, 0, grown, 0, index);
                }
                while (index < grown.length - 1) {
                    grown[index] = input.readInt64();
                    input.readTag();
                    index++;
                }
                grown[index] = input.readInt64();
                this.ids = grown;
            } else if (tag == 18) {
                // The packed form: the block is read twice, once to count and once to store.
                int limit = input.pushLimit(input.readInt32());
                int start = input.getPosition();
                int count = 0;
                while (input.getBytesUntilLimit() > 0) {
                    input.readInt64();
                    count++;
                }
                input.rewindToPosition(start);
                int index = this.ids == null ? 0 : this.ids.length;
                long[] grown = new long[index + count];
                if (index != 0) {
                    System.arraycopy(this.ids, 0, grown, 0, index);
                }
                while (index < grown.length) {
                    grown[index] = input.readInt64();
                    index++;
                }
                this.ids = grown;
                input.popLimit(limit);
            } else if (tag == 24) {
                this.count = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.code != 415) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
        }
        if (this.ids != null && this.ids.length > 0) {
            int dataSize = 0;
            for (long item : this.ids) {
                dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(item);
            }
            // Adds one byte per element for tag 16, which fits in one byte. Example: ids 1 and 300
            // give 1 plus 2 data bytes and 2 tag bytes, 5 in all; a negative id takes 10 data
            // bytes.
            size += dataSize + this.ids.length;
        }
        if (this.count != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.count);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.code != 415) {
            output.writeInt32(1, this.code);
        }
        if (this.ids != null && this.ids.length > 0) {
            for (long item : this.ids) {
                output.writeInt64(2, item);
            }
        }
        if (this.count != 0) {
            output.writeInt32(3, this.count);
        }
    }
}

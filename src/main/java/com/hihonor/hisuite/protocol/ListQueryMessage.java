/*
 * Serializes and parses a protobuf-nano message with three int fields and a repeated string field.
 * Each scalar is written only when it differs from its default, so the encoded form carries only
 * values that changed. computeSerializedSize must match writeTo field for field, because the
 * library sizes the output from it. mergeFrom reads tags until the input ends and appends any
 * repeated strings onto the existing array instead of replacing it.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ListQueryMessage extends MessageNano {
    /**
     * These defaults are also the skip values compared in computeSerializedSize and writeTo.
     * Changing one here without changing those comparisons would either write the default or drop
     * a real value.
     */
    public int type = 214;
    public int kind = 1;
    public int order = 1;
    public String[] names = WireFormatNano.EMPTY_STRING_ARRAY;

    public ListQueryMessage() {
        // -1 marks the cached size as not yet computed, so the library recomputes it on first use.
        cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (type != 214) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, type);
        }
        if (kind != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, kind);
        }
        if (order != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, order);
        }
        if (names != null && names.length > 0) {
            int dataSize = 0;
            int count = 0;
            for (int i = 0; i < names.length; i++) {
                String value = names[i];
                if (value != null) {
                    count++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(value);
                }
            }
            size += dataSize;
            // Each non-null string on field 4 costs a one-byte tag (4 << 3 | 2 = 34) plus its
            // length-prefixed data. Nulls are skipped here exactly as in writeTo, so three names
            // with one null add 2 tag bytes.
            size += 1 * count;
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (type != 214) {
            output.writeInt32(1, type);
        }
        if (kind != 1) {
            output.writeInt32(2, kind);
        }
        if (order != 1) {
            output.writeInt32(3, order);
        }
        if (names != null && names.length > 0) {
            for (int i = 0; i < names.length; i++) {
                String value = names[i];
                if (value != null) {
                    output.writeString(4, value);
                }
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
                type = input.readInt32();
            } else if (tag == 16) {
                int value = input.readInt32();
                // Values other than 1 or 2 are read and discarded, leaving kind at its previous
                // value.
                if (value == 1 || value == 2) {
                    kind = value;
                }
            } else if (tag == 24) {
                int value = input.readInt32();
                if (value == 1 || value == 2) {
                    order = value;
                }
            } else if (tag == 34) {
                // Counts the run of consecutive tag-34 entries and leaves the position at the
                // first value. Each loop pass reads a string and then the tag after it. The last
                // string is read after the loop, so the next different tag stays for readTag at
                // the top.
                int repeated = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                String[] old = names;
                int oldLength = old == null ? 0 : old.length;
                // New entries go after the existing ones, so merging two inputs that both carry
                // names concatenates them. For example, 2 old names plus a run of 3 gives a
                // length-5 array.
                String[] newNames = new String[oldLength + repeated];
                if (oldLength != 0) {
                    System.arraycopy(names, 0, newNames, 0, oldLength);
                }
                while (oldLength < newNames.length - 1) {
                    newNames[oldLength] = input.readString();
                    input.readTag();
                    oldLength++;
                }
                newNames[oldLength] = input.readString();
                names = newNames;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

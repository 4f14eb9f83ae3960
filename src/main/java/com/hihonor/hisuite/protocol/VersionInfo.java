/*
 * Holds an integer version, a list of name strings and a note, and converts them to and from
 * protocol buffer wire format as fields 1, 2 and 3. mergeFrom appends incoming names after any
 * already held instead of replacing them. writeTo and computeSerializedSize both skip null names,
 * the empty note and the version 578, so their byte counts agree.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class VersionInfo extends MessageNano {
    public int version = 578;
    /**
     * Starts as the runtime's shared empty array. mergeFrom replaces it with a larger copy rather
     * than writing into it.
     */
    public String[] names = WireFormatNano.EMPTY_STRING_ARRAY;
    public String note = "";

    public VersionInfo() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano reader) throws IOException {
        while (true) {
            int tag = reader.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.version = reader.readInt32();
            } else if (tag == 18) {
                // Counts the consecutive tag-18 entries starting here and grows the array once.
                // Each name but the last is followed by readTag to consume the next entry's tag.
                // The last leaves the following tag for the outer loop. Example: 1 name held plus
                // 2 arriving gives 3 slots.
                int length = WireFormatNano.getRepeatedFieldArrayLength(reader, 18);
                String[] newNames = new String[((this.names == null ? 0 : this.names.length) + length)];
                if (this.names != null) {
                    System.arraycopy(this.names, 0, newNames, 0, this.names.length);
                }
                int i = this.names == null ? 0 : this.names.length;
                while (i < newNames.length - 1) {
                    newNames[i] = reader.readString();
                    reader.readTag();
                    i++;
                }
                newNames[i] = reader.readString();
                this.names = newNames;
            } else if (tag == 26) {
                this.note = reader.readString();
            } else if (!WireFormatNano.parseUnknownField(reader, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.version != 578) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.version);
        }
        if (this.names != null && this.names.length > 0) {
            // Each non-null name costs one tag byte plus its length-prefixed string, so dataCount
            // adds those tag bytes. Example: {"ab", null, "c"} gives dataSize 3 + 2 and dataCount
            // 2, 7 bytes in all.
            int dataSize = 0;
            int dataCount = 0;
            for (int i = 0; i < this.names.length; i++) {
                String element = this.names[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size = size + dataSize + dataCount;
        }
        if (!this.note.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(3, this.note);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.version != 578) {
            output.writeInt32(1, this.version);
        }
        if (this.names != null && this.names.length > 0) {
            for (int i = 0; i < this.names.length; i++) {
                String element = this.names[i];
                // Null entries are skipped here as in the size count, so they vanish from the
                // encoding.
                if (element != null) {
                    output.writeString(2, element);
                }
            }
        }
        // note must be non-null, because equals is called on it here and in computeSerializedSize.
        if (!this.note.equals("")) {
            output.writeString(3, this.note);
        }
    }
}

/*
 * Carries a kind code, four strings and up to four nested TimeRecord messages in protobuf nano
 * wire format. mergeFrom dispatches on each tag and creates a nested TimeRecord the first time its
 * field appears. computeSerializedSize and writeTo walk fields 1 to 9 in the same order. Both skip
 * the defaults: kind 265, empty strings and null records. The two must keep identical skip
 * conditions, since the size computed by one sizes the buffer the other fills.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class CompositeRecord extends MessageNano {
    public int kind = 265;
    public String title = "";
    public String description = "";
    public String url = "";
    public String host = "";
    /**
     * A null nested record means the field is absent; it is neither sized nor written.
     */
    public TimeRecord primary = null;
    public TimeRecord secondary = null;
    public TimeRecord tertiary = null;
    public TimeRecord quaternary = null;

    public CompositeRecord() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags 8 to 42 map to fields 1 to 5. Tags 50, 58, 66 and 74 are fields 6 to 9, each a
            // length-delimited nested TimeRecord.
            int readTag = input.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 8) {
                this.kind = input.readInt32();
            } else if (readTag == 18) {
                this.title = input.readString();
            } else if (readTag == 26) {
                this.description = input.readString();
            } else if (readTag == 34) {
                this.url = input.readString();
            } else if (readTag == 42) {
                this.host = input.readString();
            } else if (readTag == 50) {
                // The existing record is reused, so a repeated occurrence of field 6 merges into
                // the same object instead of replacing it. The new record is stored before
                // readMessage fills it.
                TimeRecord primary = this.primary;
                if (primary == null) {
                    primary = new TimeRecord();
                    this.primary = primary;
                }
                input.readMessage(primary);
            } else if (readTag == 58) {
                TimeRecord secondary = this.secondary;
                if (secondary == null) {
                    secondary = new TimeRecord();
                    this.secondary = secondary;
                }
                input.readMessage(secondary);
            } else if (readTag == 66) {
                TimeRecord tertiary = this.tertiary;
                if (tertiary == null) {
                    tertiary = new TimeRecord();
                    this.tertiary = tertiary;
                }
                input.readMessage(tertiary);
            } else if (readTag != 74) {
                // Unknown tags are skipped; a false result stops parsing and returns what has been
                // read so far.
                if (!WireFormatNano.parseUnknownField(input, readTag)) {
                    return this;
                }
            } else {
                TimeRecord quaternary = this.quaternary;
                if (quaternary == null) {
                    quaternary = new TimeRecord();
                    this.quaternary = quaternary;
                }
                input.readMessage(quaternary);
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int i = this.kind;
        // Kind is written only when it differs from 265. A kind of 300 costs 3 bytes: one tag byte
        // plus a two-byte varint.
        if (i != 265) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        if (!this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
        }
        if (!this.description.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.description);
        }
        if (!this.url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.url);
        }
        if (!this.host.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.host);
        }
        // computeMessageSize counts the tag, the length prefix and the nested record's own
        // serialized size.
        TimeRecord primary = this.primary;
        if (primary != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, primary);
        }
        TimeRecord secondary = this.secondary;
        if (secondary != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, secondary);
        }
        TimeRecord tertiary = this.tertiary;
        if (tertiary != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, tertiary);
        }
        TimeRecord quaternary = this.quaternary;
        // The last field is folded into the return, which keeps the order of fields 1 to 9.
        return quaternary != null ? size + CodedOutputByteBufferNano.computeMessageSize(9, quaternary) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i = this.kind;
        if (i != 265) {
            output.writeInt32(1, i);
        }
        if (!this.title.equals("")) {
            output.writeString(2, this.title);
        }
        if (!this.description.equals("")) {
            output.writeString(3, this.description);
        }
        if (!this.url.equals("")) {
            output.writeString(4, this.url);
        }
        if (!this.host.equals("")) {
            output.writeString(5, this.host);
        }
        // Nested records are written after the scalar fields, in field-number order 6 to 9, to
        // match the sizing above.
        TimeRecord primary = this.primary;
        if (primary != null) {
            output.writeMessage(6, primary);
        }
        TimeRecord secondary = this.secondary;
        if (secondary != null) {
            output.writeMessage(7, secondary);
        }
        TimeRecord tertiary = this.tertiary;
        if (tertiary != null) {
            output.writeMessage(8, tertiary);
        }
        TimeRecord quaternary = this.quaternary;
        if (quaternary != null) {
            output.writeMessage(9, quaternary);
        }
    }
}

/*
 * Encodes and decodes a protobuf message with eight fields: an int32 type (1), a nested
 * ContainerMessage header (2), the booleans enabled, flag and visible (3, 6 and 7), raw data bytes
 * (4), a name string (5) and an int32 count (8). mergeFrom fills these fields from tagged input.
 * computeSerializedSize and writeTo walk the fields in the same tag order and omit the same
 * values: a type of 208, a null header, false booleans, empty data or name, and a count of 0.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;
import java.util.Arrays;

public final class Record extends MessageNano {
    public int count = 0;
    public boolean enabled = false;
    public boolean flag = false;
    /**
     * Starts null and is only created when field 2 arrives; a null header is not written.
     */
    public ContainerMessage header;
    public String name = "";
    public int type = 208;
    public boolean visible = false;
    /**
     * Compared by content when sizing and writing, so any zero-length array counts as empty.
     */
    public byte[] data = WireFormatNano.EMPTY_BYTES;

    public Record() {
        this.header = null;
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 24, 48 and 56 are varint booleans for fields 3, 6 and 7; 34 and 42 are
            // length-delimited fields 4 and 5; 64 is varint field 8.
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.type = input.readInt32();
            } else if (tag == 18) {
                // When a second tag-18 field arrives, its bytes are merged into the existing
                // header rather than replacing it, because readMessage feeds them into the same
                // object.
                if (this.header == null) {
                    this.header = new ContainerMessage();
                }
                input.readMessage(this.header);
            } else if (tag == 24) {
                this.enabled = input.readBool();
            } else if (tag == 34) {
                // Bytes and strings are replaced on each occurrence, so the last one wins.
                this.data = input.readBytes();
            } else if (tag == 42) {
                this.name = input.readString();
            } else if (tag == 48) {
                this.flag = input.readBool();
            } else if (tag == 56) {
                this.visible = input.readBool();
            } else if (tag == 64) {
                this.count = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int typeValue = this.type;
        if (typeValue != 208) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, typeValue);
        }
        ContainerMessage containerMessage = this.header;
        if (containerMessage != null) {
            // Adds the tag, the length prefix and the header's own serialized size.
            size += CodedOutputByteBufferNano.computeMessageSize(2, containerMessage);
        }
        boolean enabledValue = this.enabled;
        if (enabledValue) {
            // A true boolean costs 2 bytes: one tag byte and a one-byte varint.
            size += CodedOutputByteBufferNano.computeBoolSize(3, enabledValue);
        }
        if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
            // e.g. 4 bytes of data add 1 tag + 1 length + 4 = 6 bytes.
            size += CodedOutputByteBufferNano.computeBytesSize(4, this.data);
        }
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.name);
        }
        boolean flagValue = this.flag;
        if (flagValue) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, flagValue);
        }
        boolean visibleValue = this.visible;
        if (visibleValue) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, visibleValue);
        }
        int countValue = this.count;
        if (countValue != 0) {
            return size + CodedOutputByteBufferNano.computeInt32Size(8, countValue);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The field order and skip rules must stay in step with computeSerializedSize().
        int typeValue = this.type;
        if (typeValue != 208) {
            output.writeInt32(1, typeValue);
        }
        ContainerMessage containerMessage = this.header;
        if (containerMessage != null) {
            // The header goes out as a length-prefixed nested message, which is the form
            // readMessage consumes in mergeFrom.
            output.writeMessage(2, containerMessage);
        }
        boolean enabledValue = this.enabled;
        if (enabledValue) {
            output.writeBool(3, enabledValue);
        }
        if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(4, this.data);
        }
        if (!this.name.equals("")) {
            output.writeString(5, this.name);
        }
        boolean flagValue = this.flag;
        if (flagValue) {
            output.writeBool(6, flagValue);
        }
        boolean visibleValue = this.visible;
        if (visibleValue) {
            output.writeBool(7, visibleValue);
        }
        int countValue = this.count;
        if (countValue != 0) {
            output.writeInt32(8, countValue);
        }
    }
}

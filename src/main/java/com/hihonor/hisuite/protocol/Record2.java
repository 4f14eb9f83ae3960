/*
 * Encodes and decodes a four-field protobuf-nano message: int32 type (field 1) defaulting to 46,
 * string name (2), bool flag (3) and int64 timestamp (4). Each field is left out of the output
 * while it holds its default. mergeFrom overwrites a field whenever its tag appears, so the last
 * occurrence in the input wins.
 */
package com.hihonor.hisuite.protocol;

public final class Record2 extends com.google.protobuf.nano.MessageNano {

    public int type = 46;
    public String name = "";
    public boolean flag = false;
    public long timestamp = 0;

    public Record2() {
        this.cachedSize = -1;
    }

    @Override
    public com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // A tag is the field number times 8 plus the wire type. Tags 8, 24 and 32 are varints
            // for fields 1, 3 and 4, and 18 is length-delimited field 2.
            if (tag == 8) {
                this.type = input.readInt32();
            } else if (tag == 18) {
                this.name = input.readString();
            } else if (tag == 24) {
                this.flag = input.readBool();
            } else if (tag == 32) {
                this.timestamp = input.readInt64();
            } else if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.type != 46) {
            size = 0 + com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(1, this.type);
        }
        if (!this.name.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (this.flag) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(3, this.flag);
        }
        // A timestamp of 0 writes nothing. Any other value adds a 1-byte tag plus its varint, so a
        // negative value such as -1 costs 1 + 10 = 11 bytes.
        if (this.timestamp != 0) {
            return size + com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(4, this.timestamp);
        }
        return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
        if (this.type != 46) {
            output.writeInt32(1, this.type);
        }
        if (!this.name.equals("")) {
            output.writeString(2, this.name);
        }
        if (this.flag) {
            output.writeBool(3, this.flag);
        }
        if (this.timestamp != 0) {
            output.writeInt64(4, this.timestamp);
        }
    }
}

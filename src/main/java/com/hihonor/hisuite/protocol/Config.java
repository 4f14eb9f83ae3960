/*
 * Encodes and decodes a two-field protobuf-nano message: an int32 code (field 1, tag 8) defaulting
 * to 591 and a string message (field 2, tag 18) defaulting to empty. mergeFrom overwrites a field
 * each time its tag appears, and fields still at their defaults are left out of both the size and
 * the written bytes.
 */
package com.hihonor.hisuite.protocol;

public final class Config extends com.google.protobuf.nano.MessageNano {

    public int code = 591;
    public String message = "";

    public Config() {
        this.cachedSize = -1;
    }

    @Override
    public com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.code = input.readInt32();
            } else if (tag == 18) {
                this.message = input.readString();
            } else if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.code != 591) {
            size = 0 + com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(1, this.code);
        }
        // An empty message adds no bytes, so decoding such output leaves message at its default
        // instead of setting it.
        if (!this.message.equals("")) {
            return size + com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.message);
        }
        return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
        if (this.code != 591) {
            output.writeInt32(1, this.code);
        }
        if (!this.message.equals("")) {
            output.writeString(2, this.message);
        }
    }
}

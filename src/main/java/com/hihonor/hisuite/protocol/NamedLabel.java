/*
 * Encodes an int32, two strings and a second int32 as a protobuf nano message. mergeFrom assigns
 * each field by tag, with 18 and 26 as the length-delimited strings. computeSerializedSize and
 * writeTo leave out any field equal to its default (560 for kind, empty for the strings, 0 for
 * count), using matching conditions.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class NamedLabel extends MessageNano
{
    public int kind;
    public String name;
    public String label;
    public int count;
    
    public NamedLabel() {
        this.kind = 560;
        // The strings start empty rather than null. The size and write methods call equals on
        // them, so both must stay non-null.
        this.name = "";
        this.label = "";
        this.count = 0;
        this.cachedSize = -1;
    }
    
    @Override
    public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input has ended, so the message is complete.
                case 0: {
                    return this;
                }
                // A repeated tag replaces the earlier value instead of combining with it.
                case 8: {
                    this.kind = input.readInt32();
                    continue;
                }
                case 18: {
                    this.name = input.readString();
                    continue;
                }
                case 26: {
                    this.label = input.readString();
                    continue;
                }
                case 32: {
                    this.count = input.readInt32();
                    continue;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }
    
    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.kind != 560) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
        }
        // Worked size: name "abc" and count 2, with kind at 560, give (1 + 1 + 3) + (1 + 1) = 7
        // bytes.
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (!this.label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.label);
        }
        if (this.count != 0) {
            // A negative count is sign-extended to ten varint bytes, so count = -1 adds 11.
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.count);
        }
        return size;
    }
    
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (this.kind != 560) {
            output.writeInt32(1, this.kind);
        }
        if (!this.name.equals("")) {
            output.writeString(2, this.name);
        }
        if (!this.label.equals("")) {
            output.writeString(3, this.label);
        }
        if (this.count != 0) {
            output.writeInt32(4, this.count);
        }
    }
}

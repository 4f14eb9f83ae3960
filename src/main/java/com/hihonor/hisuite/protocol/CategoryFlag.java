/*
 * Holds one int32 and one bool and converts them to and from the protobuf wire format through the
 * nano runtime. mergeFrom reads tagged fields into the public members. computeSerializedSize and
 * writeTo skip any field still at its default (459 for category, false for enabled), so both must
 * test the same conditions or the computed size will not match the bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class CategoryFlag extends MessageNano
{
    public int category;
    public boolean enabled;
    
    public CategoryFlag() {
        this.category = 459;
        this.enabled = false;
        // A value of -1 marks the size as not yet computed, so the nano runtime calls
        // computeSerializedSize the first time the size is needed.
        this.cachedSize = -1;
    }
    
    @Override
    public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                // Tag 8 is field 1 with varint wire type (1 << 3 | 0). Tag 16 below is field 2,
                // also a varint.
                case 8: {
                    this.category = input.readInt32();
                    continue;
                }
                case 16: {
                    this.enabled = input.readBool();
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
        if (this.category != 459) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.category);
        }
        if (this.enabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.enabled);
        }
        return size;
    }
    
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (this.category != 459) {
            output.writeInt32(1, this.category);
        }
        if (this.enabled) {
            output.writeBool(2, this.enabled);
        }
    }
}

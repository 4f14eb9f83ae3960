/*
 * Wraps a single int32 as a protobuf nano message and leaves it out of the output while it equals
 * the default 469. A message holding only the default therefore serializes to zero bytes and
 * parses back to 469.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class CodeHolder extends MessageNano
{
    public int code;
    
    public CodeHolder() {
        this.code = 469;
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
                // A later tag 8 overwrites an earlier one, so when the field appears more than
                // once the last value wins.
                case 8: {
                    this.code = input.readInt32();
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
        // Negative values are sign-extended and cost ten bytes plus the tag: code = -1 gives 11
        // bytes, while code = 1 gives 2.
        if (this.code != 469) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
        }
        return size;
    }
    
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (this.code != 469) {
            output.writeInt32(1, this.code);
        }
    }
}

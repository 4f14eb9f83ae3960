/*
 * Carries an int32 and a priority limited on input to 1..5 as a protobuf nano message. Field 1 is
 * taken as read, while a field-2 value outside the range is consumed and discarded, so the
 * previous priority stays. Each field is sized and written only when it differs from its default
 * (162 and 1).
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TypedPriority extends MessageNano
{
    public int type;
    public int priority;
    
    public TypedPriority() {
        this.type = 162;
        // 1 is both the default and the lowest accepted value, so a parsed 1 is never written
        // back.
        this.priority = 1;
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
                case 8: {
                    this.type = input.readInt32();
                    continue;
                }
                case 16: {
                    final int mode = input.readInt32();
                    // values outside 1..5 are ignored
                    switch (mode) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5: {
                            this.priority = mode;
                            // This continue targets the enclosing while loop and reads the next
                            // tag.
                            continue;
                        }
                        default: {
                            continue;
                        }
                    }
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
        if (this.type != 162) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
        }
        if (this.priority != 1) {
            // A priority of 3 adds 2 bytes. A priority set directly to a negative number would add
            // 11.
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.priority);
        }
        return size;
    }
    
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (this.type != 162) {
            output.writeInt32(1, this.type);
        }
        if (this.priority != 1) {
            output.writeInt32(2, this.priority);
        }
    }
}

/*
 * Represents an int32, a bounded priority, a string and an optional nested CodeMessage as a
 * protobuf nano message. When parsing, priority is accepted only in 1..5 and is otherwise left
 * unchanged. Repeated field-4 entries are merged into one nested object instead of replacing it.
 * Output skips each field that is at its default, and a null detail means field 4 is absent.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TypedDetail extends MessageNano
{
    public int type;
    public int priority;
    public String title;
    public CodeMessage detail;
    
    public TypedDetail() {
        this.type = 25;
        // Priority defaults to 1, so it is written only when it holds some other value, whether
        // 2..5 from parsing or any value a caller assigned directly.
        this.priority = 1;
        this.title = "";
        this.detail = null;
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
                    // type is read as any int32 with no range check, unlike priority.
                    this.type = input.readInt32();
                    continue;
                }
                case 16: {
                    final int value = input.readInt32();
                    // values outside 1..5 are ignored
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5: {
                            this.priority = value;
                            // This continue resumes the outer while loop, because the inner switch
                            // is not a loop. The default branch below does the same.
                            continue;
                        }
                        default: {
                            continue;
                        }
                    }
                }
                case 26: {
                    this.title = input.readString();
                    continue;
                }
                case 34: {
                    // An existing detail is reused, so a second field-4 entry is merged into the
                    // first rather than replacing it.
                    if (this.detail == null) {
                        this.detail = new CodeMessage();
                    }
                    input.readMessage(this.detail);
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
        if (this.type != 25) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
        }
        if (this.priority != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.priority);
        }
        if (!this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
        }
        if (this.detail != null) {
            // computeMessageSize adds the tag and a length prefix to the nested size: a 5-byte
            // detail adds 1 + 1 + 5 = 7.
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.detail);
        }
        return size;
    }
    
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (this.type != 25) {
            output.writeInt32(1, this.type);
        }
        if (this.priority != 1) {
            output.writeInt32(2, this.priority);
        }
        if (!this.title.equals("")) {
            output.writeString(3, this.title);
        }
        if (this.detail != null) {
            output.writeMessage(4, this.detail);
        }
    }
}

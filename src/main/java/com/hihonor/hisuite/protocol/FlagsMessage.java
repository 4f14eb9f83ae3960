/*
 * Stores an int32 flags value and an optional nested DeviceProfile as protobuf nano fields 1 and
 * 2. mergeFrom loops over tags until the end of input. computeSerializedSize reports the encoded
 * length, and writeTo emits the same fields in field-number order under the same conditions.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class FlagsMessage extends MessageNano {
    public int flags = 151;
    public DeviceProfile header = null;

    public FlagsMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.flags = input.readInt32();
            } else if (tag == 18) {
                // An existing header is kept, so a second field 2 merges into it rather than
                // replacing it.
                if (this.header == null) {
                    this.header = new DeviceProfile();
                }
                input.readMessage(this.header);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0 + 0;
        int flags = this.flags;
        if (flags != 151) {
            // For example, flags 200 needs a two-byte varint, so this adds 3 bytes; negative
            // values take 10 varint bytes.
            size += CodedOutputByteBufferNano.computeInt32Size(1, flags);
        }
        DeviceProfile header = this.header;
        return header != null ? size + CodedOutputByteBufferNano.computeMessageSize(2, header) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int flags = this.flags;
        if (flags != 151) {
            output.writeInt32(1, flags);
        }
        DeviceProfile header = this.header;
        if (header != null) {
            output.writeMessage(2, header);
        }
    }
}

/*
 * Encodes an int32 version and two more int32 fields, kind and flags, as protobuf nano fields 1 to
 * 3. mergeFrom stores any value read for each tag, with no range check on kind.
 * computeSerializedSize and writeTo omit version when it is 279, and kind or flags when they are
 * 0.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class VersionMessage extends MessageNano {
    public int version = 279;
    public int kind = 0;
    public int flags = 0;

    public VersionMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags 8, 16 and 24 are fields 1, 2 and 3 with the varint wire type, computed as the
            // field number times 8.
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.version = input.readInt32();
            } else if (tag == 16) {
                this.kind = input.readInt32();
            } else if (tag == 24) {
                this.flags = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0 + 0;
        int version = this.version;
        if (version != 279) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, version);
        }
        int kind = this.kind;
        if (kind != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, kind);
        }
        int flags = this.flags;
        // For example, version 300, kind 2 and flags 0 give 3 plus 2 bytes, 5 in all.
        return flags != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(3, flags) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int version = this.version;
        if (version != 279) {
            output.writeInt32(1, version);
        }
        int kind = this.kind;
        if (kind != 0) {
            output.writeInt32(2, kind);
        }
        int flags = this.flags;
        // Only nonzero flags are written, so a reader gets 0 whether flags was 0 or absent.
        if (flags != 0) {
            output.writeInt32(3, flags);
        }
    }
}

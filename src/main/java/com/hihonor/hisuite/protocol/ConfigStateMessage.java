/*
 * Carries a type code, a numeric state and an optional TreeNode, and reads and writes them in the
 * protobuf nano wire format. Only fields away from their defaults reach the wire. A reply with
 * state 0 and no tree is therefore empty, and a reader falls back to 554 and 0.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Reply 554 to the request 553: state 0 done, 1 done with the folder tree, 2 failed.
 * Field 1 is the type code; fields are written only when they differ from their defaults.
 */
public final class ConfigStateMessage extends MessageNano {
    public int messageType = 554;
    public int state = 0;
    /**
     * Null means no tree; only a non-null config is written as field 3.
     */
    public TreeNode config = null;

    public ConfigStateMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                this.messageType = input.readInt32();
            } else if (tag == 16) {
                this.state = input.readInt32();
            } else if (tag == 26) {
                // A repeated field 3 merges into the tree already read instead of replacing it.
                if (this.config == null) {
                    this.config = new TreeNode();
                }
                input.readMessage(this.config);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.messageType != 554) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.messageType);
        }
        if (this.state != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.state);
        }
        if (this.config != null) {
            // The nested size includes the tag byte, a varint length and the TreeNode's own
            // serialized size.
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.config);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.messageType != 554) {
            output.writeInt32(1, this.messageType);
        }
        if (this.state != 0) {
            output.writeInt32(2, this.state);
        }
        if (this.config != null) {
            output.writeMessage(3, this.config);
        }
    }
}

/*
 * Maps an int32 code, an enum-like kind limited to 1 through 5, and an optional nested TreeNode
 * onto protobuf nano fields 1, 2 and 3. mergeFrom reads tagged fields until the input ends or an
 * unknown field cannot be skipped. computeSerializedSize and writeTo apply the same skip rules, so
 * the computed size matches the bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class CodeInfoMessage extends MessageNano {
    public int code = 558;
    public int kind = 1;
    public TreeNode info = null;

    public CodeInfoMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.code = input.readInt32();
            } else if (tag == 16) {
                int value = input.readInt32();
                // Values outside the known range are ignored.
                if (value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                    this.kind = value;
                }
            } else if (tag == 26) {
                // Creating info only when it is absent lets several field 3 occurrences merge into
                // one TreeNode.
                if (this.info == null) {
                    this.info = new TreeNode();
                }
                input.readMessage(this.info);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0 + 0;
        int code = this.code;
        if (code != 558) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        int kind = this.kind;
        if (kind != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, kind);
        }
        TreeNode info = this.info;
        // A nested message costs its tag byte, a varint length and the TreeNode's own serialized
        // size.
        return info != null ? size + CodedOutputByteBufferNano.computeMessageSize(3, info) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int code = this.code;
        if (code != 558) {
            output.writeInt32(1, code);
        }
        int kind = this.kind;
        if (kind != 1) {
            output.writeInt32(2, kind);
        }
        TreeNode info = this.info;
        if (info != null) {
            output.writeMessage(3, info);
        }
    }
}

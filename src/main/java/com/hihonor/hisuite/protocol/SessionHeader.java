/*
 * Holds a header message of two ints, two longs, two strings and one nested message, and converts
 * it to and from the protobuf nano wire format. mergeFrom replaces each scalar on every occurrence
 * and merges into the nested message. writeTo and computeSerializedSize skip any field equal to
 * its default and apply the same tests, so the computed size matches the output.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class SessionHeader extends MessageNano {
    /**
     * kind defaults to 571 and is omitted on write when it still equals 571. The other numbers are
     * omitted at 0, and the strings when they are empty.
     */
    public int kind = 571;
    public int count = 0;
    public String title = "";
    public long offset = 0;
    public long length = 0;
    public String label = "";
    public TreeNode info = null;

    public SessionHeader() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags are field number times 8 plus wire type: 8, 16, 32 and 40 are varints for
            // fields 1, 2, 4 and 5; 26, 50 and 58 are length-delimited fields 3, 6 and 7.
            if (tag == 8) {
                this.kind = input.readInt32();
            } else if (tag == 16) {
                this.count = input.readInt32();
            } else if (tag == 26) {
                this.title = input.readString();
            } else if (tag == 32) {
                this.offset = input.readInt64();
            } else if (tag == 40) {
                this.length = input.readInt64();
            } else if (tag == 50) {
                this.label = input.readString();
            } else if (tag == 58) {
                // An existing info is kept and merged into, so repeated field-7 entries combine.
                if (this.info == null) {
                    this.info = new TreeNode();
                }
                input.readMessage(this.info);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int kind = this.kind;
        if (kind != 571) {
            output.writeInt32(1, kind);
        }
        int count = this.count;
        if (count != 0) {
            output.writeInt32(2, count);
        }
        if (!this.title.equals("")) {
            output.writeString(3, this.title);
        }
        long offset = this.offset;
        if (offset != 0) {
            output.writeInt64(4, offset);
        }
        long length = this.length;
        if (length != 0) {
            output.writeInt64(5, length);
        }
        if (!this.label.equals("")) {
            output.writeString(6, this.label);
        }
        TreeNode treeNode = this.info;
        if (treeNode != null) {
            output.writeMessage(7, treeNode);
        }
    }

    @Override
    protected int computeSerializedSize() {
        // Each test here must match the one in writeTo; if one changes alone, the cached size and
        // the written bytes disagree.
        int size = 0;
        int kind = this.kind;
        if (kind != 571) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, kind);
        }
        int count = this.count;
        if (count != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, count);
        }
        if (!this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
        }
        long offset = this.offset;
        if (offset != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, offset);
        }
        long length = this.length;
        if (length != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, length);
        }
        if (!this.label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.label);
        }
        TreeNode treeNode = this.info;
        if (treeNode != null) {
            return size + CodedOutputByteBufferNano.computeMessageSize(7, treeNode);
        }
        return size;
    }
}

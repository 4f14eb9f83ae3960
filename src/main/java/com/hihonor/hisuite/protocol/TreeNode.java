/*
 * Holds a protobuf nano message for a node that can contain further nodes: seven scalar fields, a
 * repeated children field of TreeNode messages (field 8) and a description string (field 9).
 * mergeFrom overwrites scalar fields and appends children into a fresh array, parsing each child
 * recursively through readMessage. computeSerializedSize and writeTo walk the fields in the same
 * order and skip defaults and null children. The size of a node therefore includes the sizes of
 * all its descendants. Each new node starts with the zero-length array from emptyArray as its
 * children.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TreeNode extends MessageNano {
    /**
     * Lazily created zero-length array shared by every node whose children are still empty.
     */
    private static volatile TreeNode[] cachedEmpty;

    public int code = 550;

    public String name = "";

    public boolean visible = false;

    public boolean locked = false;

    public boolean deleted = false;

    /**
     * This field is shadowed by the local size in computeSerializedSize, which reads it as
     * this.size; writeTo has no such local and reads the field directly.
     */
    public long size = 0L;

    public long version = 0L;

    /**
     * Every new node shares the same empty array; merging children always allocates a new array,
     * so nodes never affect one another through it.
     */
    public TreeNode[] children = emptyArray();

    public String description = "";

    public TreeNode() {
        // -1 marks the cached serialized size as not yet computed.
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    code = input.readInt32();
                    break;
                }
                case 18: {
                    name = input.readString();
                    break;
                }
                case 24: {
                    visible = input.readBool();
                    break;
                }
                case 32: {
                    locked = input.readBool();
                    break;
                }
                case 40: {
                    deleted = input.readBool();
                    break;
                }
                case 48: {
                    size = input.readInt64();
                    break;
                }
                case 56: {
                    version = input.readInt64();
                    break;
                }
                case 66: {
                    // Tag 66 is field 8, length-delimited; this counts the run of consecutive
                    // child entries so the array grows once per run.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                    TreeNode[] oldChildren = children;
                    int oldLength = oldChildren == null ? 0 : oldChildren.length;
                    TreeNode[] refreshed = new TreeNode[oldLength + length];
                    if (oldLength != 0) {
                        System.arraycopy(children, 0, refreshed, 0, oldLength);
                    }
                    // Each child but the last gets a new TreeNode, filled by readMessage from its
                    // length-prefixed bytes, after which the next child's tag is consumed.
                    while (oldLength < refreshed.length - 1) {
                        refreshed[oldLength] = new TreeNode();
                        input.readMessage(refreshed[oldLength]);
                        input.readTag();
                        ++oldLength;
                    }
                    // The last child is read without reading ahead, leaving the following tag for
                    // the outer loop.
                    refreshed[oldLength] = new TreeNode();
                    input.readMessage(refreshed[oldLength]);
                    children = refreshed;
                    break;
                }
                case 74: {
                    description = input.readString();
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static TreeNode[] emptyArray() {
        // The second null check under the lock keeps two racing threads from each creating their
        // own array.
        if (cachedEmpty == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmpty == null) {
                    cachedEmpty = new TreeNode[0];
                }
            }
        }
        return cachedEmpty;
    }


    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (code != 550) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, name);
        }
        if (visible) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, visible);
        }
        if (locked) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, locked);
        }
        if (deleted) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, deleted);
        }
        // Must be this.size: the bare name here is the running total.
        if (this.size != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(6, this.size);
        }
        if (version != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(7, version);
        }
        // Null entries are skipped here and in writeTo alike. Example: a child whose only
        // non-default field is name "a" is 3 bytes (tag, length, one char), so it adds 1 tag + 1
        // length + 3 = 5 bytes.
        if (children != null && children.length > 0) {
            for (int i = 0; i < children.length; ++i) {
                TreeNode value = children[i];
                if (value != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(8, value);
                }
            }
        }
        if (!description.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, description);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (code != 550) {
            output.writeInt32(1, code);
        }
        if (!name.equals("")) {
            output.writeString(2, name);
        }
        if (visible) {
            output.writeBool(3, visible);
        }
        if (locked) {
            output.writeBool(4, locked);
        }
        if (deleted) {
            output.writeBool(5, deleted);
        }
        if (size != 0L) {
            output.writeInt64(6, size);
        }
        if (version != 0L) {
            output.writeInt64(7, version);
        }
        // Children are written in array order, and mergeFrom appends them back in the same order.
        if (children != null && children.length > 0) {
            for (int i = 0; i < children.length; ++i) {
                TreeNode value = children[i];
                if (value != null) {
                    output.writeMessage(8, value);
                }
            }
        }
        // description is written after the children, matching the order used in
        // computeSerializedSize.
        if (!description.equals("")) {
            output.writeString(9, description);
        }
    }

}

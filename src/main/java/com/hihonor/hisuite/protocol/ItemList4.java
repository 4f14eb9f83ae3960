/*
 * Carries a version, a repeated list of nested TreeNode items and an integer limit as a protobuf
 * nano message on fields 1, 2 and 3. mergeFrom overwrites the two integers and appends items to
 * the existing array. computeSerializedSize and writeTo both leave out version when it is 552,
 * limit when it is 0 and any null item slot, so the size they report matches what is written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ItemList4 extends MessageNano {
    public int version;
    public TreeNode[] items;
    public int limit;

    /**
     * Because limit is written only when nonzero, 0 and absence look the same on the wire.
     */
    public ItemList4() {
        this.version = 552;
        this.items = TreeNode.emptyArray();
        this.limit = 0;
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
                return this;
            case 8:
                this.version = input.readInt32();
                break;
            case 18:
                // Counts the consecutive tag-18 fields ahead and rewinds, so the array grows once
                // per run. For example, 1 existing item and a run of 2 give 3 slots, with the
                // first slot copied over.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                int i = this.items == null ? 0 : this.items.length;
                TreeNode[] newArray = new TreeNode[arrayLength + i];
                if(i != 0) {
                    System.arraycopy(this.items, 0, newArray, 0, i);
                }

                // Each pass reads one item and consumes the next tag, which is known to be 18. The
                // last item is read after the loop so that the outer readTag sees the tag
                // following the run.
                while(i < newArray.length - 1) {
                    newArray[i] = new TreeNode();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    ++i;
                }

                newArray[i] = new TreeNode();
                input.readMessage(newArray[i]);
                this.items = newArray;
                break;
            // Tag 24 is field 3 as a varint.
            case 24:
                this.limit = input.readInt32();
                break;
            default:
                if(!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if(this.version != 552) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.version);
        }

        int i;
        if(this.items != null && this.items.length > 0) {
            for(i = 0; i < this.items.length; ++i) {
                TreeNode element = this.items[i];
                if(element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }

        // Like version, limit joins the size only under the same condition that guards its write
        // below.
        if(this.limit != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.limit);
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if(this.version != 552) {
            output.writeInt32(1, this.version);
        }

        if(this.items != null && this.items.length > 0) {
            for(int i = 0; i < this.items.length; ++i) {
                TreeNode element = this.items[i];
                if(element != null) {
                    output.writeMessage(2, element);
                }
            }
        }

        if(this.limit != 0) {
            output.writeInt32(3, this.limit);
        }

    }
}

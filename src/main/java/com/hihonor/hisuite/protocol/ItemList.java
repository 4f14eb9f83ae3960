/*
 * Reads and writes a protobuf nano message with an int version (field 1) and a repeated
 * ArticleInfo submessage (field 2). mergeFrom decodes each ArticleInfo through its own mergeFrom
 * and appends it, so successive runs of field 2, even when other fields sit between them, end up
 * in one array in arrival order. writeTo emits version only when it is not 159, then every
 * non-null item in order. computeSerializedSize follows the same rules, so the buffer the base
 * class sizes from it fits exactly.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ItemList extends MessageNano {
    public int version;
    public ArticleInfo[] items;

    public ItemList() {
        version = 159;
        items = ArticleInfo.emptyArray();
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                version = input.readInt32();
            } else if (tag == 18) {
                // The array grows by length. Every element except the last is followed by
                // input.readTag(), which consumes the next tag. The last element's read leaves the
                // following tag to the outer loop.
                int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                // A null array counts as empty, so a caller that set items to null gets a new
                // array holding only the incoming elements.
                int currentLength = items == null ? 0 : items.length;
                // For example, if items already holds 1 element and 2 consecutive field-2 tags
                // arrive, updated has length 3: slot 0 is copied and slots 1 and 2 are parsed.
                ArticleInfo[] updated = new ArticleInfo[currentLength + length];
                if (currentLength != 0) {
                    System.arraycopy(items, 0, updated, 0, currentLength);
                }
                int index;
                for (index = currentLength; index < updated.length - 1; ++index) {
                    ArticleInfo entry = new ArticleInfo();
                    updated[index] = entry;
                    input.readMessage(entry);
                    input.readTag();
                }
                ArticleInfo tail = new ArticleInfo();
                updated[index] = tail;
                input.readMessage(tail);
                items = updated;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (version != 159) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, version);
        }
        if (items != null && items.length > 0) {
            for (int index = 0; index < items.length; ++index) {
                ArticleInfo item = items[index];
                // Null slots are skipped here and in writeTo alike; skipping them in only one
                // place would make the computed size disagree with the output.
                if (item != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, item);
                }
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
        if (version != 159) {
            output.writeInt32(1, version);
        }
        if (items != null && items.length > 0) {
            for (int index = 0; index < items.length; ++index) {
                ArticleInfo item = items[index];
                if (item != null) {
                    output.writeMessage(2, item);
                }
            }
        }
    }
}

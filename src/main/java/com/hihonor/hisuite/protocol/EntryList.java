/*
 * Reads and writes a protobuf nano message with an int kind (field 1) and a repeated BlobItem
 * submessage (field 2). mergeFrom appends every run of field 2 to entries and parses each element
 * through BlobItem's own mergeFrom, so merging twice adds to the array rather than replacing it.
 * computeSerializedSize and writeTo walk entries in the same order and both skip null slots, which
 * keeps the size the base class allocates equal to the bytes written. kind is written only when it
 * differs from its constructor default of 168.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class EntryList extends MessageNano {
    public int kind;
    public BlobItem[] entries;

    public EntryList() {
        kind = 168;
        entries = BlobItem.emptyArray();
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                kind = input.readInt32();
            } else if (tag == 18) {
                // getRepeatedFieldArrayLength counts this tag plus each directly following field-2
                // tag and returns the stream to this point; for example, three back-to-back
                // entries give length 3, so an existing array of 2 grows to 5.
                int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                int currentLength = entries == null ? 0 : entries.length;
                BlobItem[] updated = new BlobItem[currentLength + length];
                if (currentLength != 0) {
                    System.arraycopy(entries, 0, updated, 0, currentLength);
                }
                int index;
                for (index = currentLength; index < updated.length - 1; ++index) {
                    BlobItem entry = new BlobItem();
                    updated[index] = entry;
                    input.readMessage(entry);
                    input.readTag();
                }
                // The tail is parsed outside the loop so that no tag is consumed after it; the
                // outer loop's readTag then picks up whatever field follows.
                BlobItem tail = new BlobItem();
                updated[index] = tail;
                input.readMessage(tail);
                entries = updated;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (kind != 168) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, kind);
        }
        if (entries != null && entries.length > 0) {
            for (int index = 0; index < entries.length; index++) {
                BlobItem entry = entries[index];
                if (entry != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, entry);
                }
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
        if (kind != 168) {
            output.writeInt32(1, kind);
        }
        if (entries != null && entries.length > 0) {
            for (int index = 0; index < entries.length; index++) {
                BlobItem entry = entries[index];
                if (entry != null) {
                    output.writeMessage(2, entry);
                }
            }
        }
    }
}

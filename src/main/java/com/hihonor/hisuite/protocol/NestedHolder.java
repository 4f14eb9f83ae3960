/*
 * Wraps an optional nested AppInfoRecord message as field 2 next to an int kind, reading and
 * writing both in the protobuf nano wire format. kind is omitted when it equals 43, and the nested
 * record is omitted when it is null. Decoding reuses an existing nested instance, so repeated or
 * split field-2 data merges into one object.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class NestedHolder
        extends MessageNano {
    public int kind = 43;
    /**
     * null means absent; mergeFrom creates the instance when field 2 first arrives.
     */
    public AppInfoRecord nested = null;

    public NestedHolder() {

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
            } else if (tag != 18) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    break;
                }
            } else {
                // An existing nested record is reused, so a second field-2 entry merges into the
                // same object instead of replacing it.
                if (nested == null) {
                    nested = new AppInfoRecord();
                }
                input.readMessage(nested);
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int kind = this.kind;
        if (kind != 43) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, kind);
        }
        // computeMessageSize also counts the field's tag and the varint length prefix that
        // precedes the nested bytes.
        AppInfoRecord appInfoRecord = nested;
        // The size includes the nested record's own encoded size, as computed by computeMessageSize.
        return appInfoRecord != null ? size + CodedOutputByteBufferNano.computeMessageSize(2, appInfoRecord) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        int kind = this.kind;
        if (kind != 43) {
            output.writeInt32(1, kind);
        }
        AppInfoRecord appInfoRecord = nested;
        if (appInfoRecord != null) {
            output.writeMessage(2, appInfoRecord);
        }
    }
}

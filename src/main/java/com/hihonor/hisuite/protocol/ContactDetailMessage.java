/*
 * Maps a six-field record, including a nested TimeRecord under field 5, between Java fields and
 * the protocol buffer wire format. mergeFrom reads tags until the end of input and overwrites or
 * merges each known field. computeSerializedSize and writeTo apply matching default checks in the
 * same field order, so the byte count they report and the bytes they write agree. Field 2 accepts
 * only the values 1 through 4, so parsing cannot set state to anything else.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ContactDetailMessage extends MessageNano {
    /**
     * category defaults to 372 and state to 1. Writing omits either one when it equals that
     * default, and a reader that starts from a fresh object gets the same value back.
     */
    public int category = 372;
    public int state = 1;
    public String name = "";
    public int count = 0;
    /**
     * owner stays null until field 5 is read or a caller sets it. While it is null, field 5 is not
     * written at all.
     */
    public TimeRecord owner = null;
    public String note = "";

    public ContactDetailMessage() {
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano messageInput) throws IOException {
        while (true) {
            int nextTag = messageInput.readTag();
            if (nextTag == 0) {
                return this;
            }
            if (nextTag == 8) {
                category = messageInput.readInt32();
            } else if (nextTag == 16) {
                // A value outside 1 to 4 is read and discarded, leaving state at its previous
                // value. For example, a stream carrying 7 for field 2 leaves state at 1 on a new
                // object.
                int value = messageInput.readInt32();
                if (value == 1 || value == 2 || value == 3 || value == 4) {
                    state = value;
                }
            } else if (nextTag == 26) {
                name = messageInput.readString();
            } else if (nextTag == 32) {
                count = messageInput.readInt32();
            } else if (nextTag == 42) {
                // An existing owner is reused, so readMessage merges the new field 5 bytes into it
                // rather than replacing it. Two field 5 records in one stream therefore combine
                // into one TimeRecord.
                if (owner == null) {
                    owner = new TimeRecord();
                }
                messageInput.readMessage(owner);
            } else if (nextTag == 50) {
                note = messageInput.readString();
            } else if (!WireFormatNano.parseUnknownField(messageInput, nextTag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int i = category;
        int computeUInt32Size = i != 372 ? 0 + CodedOutputByteBufferNano.computeInt32Size(1, i) : 0;
        int i2 = state;
        if (i2 != 1) {
            computeUInt32Size += CodedOutputByteBufferNano.computeInt32Size(2, i2);
        }
        if (!name.equals("")) {
            computeUInt32Size += CodedOutputByteBufferNano.computeStringSize(3, name);
        }
        int i3 = count;
        if (i3 != 0) {
            computeUInt32Size += CodedOutputByteBufferNano.computeInt32Size(4, i3);
        }
        TimeRecord timeRecord = owner;
        if (timeRecord != null) {
            // computeMessageSize counts the tag, the length prefix and the nested message's own
            // size, which the nested object reports itself.
            computeUInt32Size += CodedOutputByteBufferNano.computeMessageSize(5, timeRecord);
        }
        return !note.equals("") ? computeUInt32Size + CodedOutputByteBufferNano.computeStringSize(6, note) : computeUInt32Size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int i = category;
        if (i != 372) {
            codedOutputStream.writeInt32(1, i);
        }
        int i2 = state;
        if (i2 != 1) {
            codedOutputStream.writeInt32(2, i2);
        }
        if (!name.equals("")) {
            codedOutputStream.writeString(3, name);
        }
        int i3 = count;
        if (i3 != 0) {
            codedOutputStream.writeInt32(4, i3);
        }
        TimeRecord timeRecord = owner;
        if (timeRecord != null) {
            codedOutputStream.writeMessage(5, timeRecord);
        }
        if (!note.equals("")) {
            codedOutputStream.writeString(6, note);
        }
    }
}

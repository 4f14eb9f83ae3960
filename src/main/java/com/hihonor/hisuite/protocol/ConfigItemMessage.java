/*
 * Holds a four-field record (an int status, a string message and two int codes) and converts it to
 * and from the protocol buffer wire format through the nano runtime. mergeFrom fills the public
 * fields from a stream. computeSerializedSize and writeTo walk the same fields in field-number
 * order and skip any field still at its default, so both must keep identical conditions for the
 * written length to match the computed one. emptyArray hands out a shared zero-length array for
 * callers that need an empty list of these records.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ConfigItemMessage extends MessageNano {
    /**
     * Holds the single zero-length array returned by emptyArray; it is null until the first call.
     */
    private static volatile ConfigItemMessage[] cachedArray;
    public int status = 255;
    public String message = "";
    public int errorCode = 0;
    public int detailCode = 0;

    public ConfigItemMessage() {
        // A cachedSize of -1 marks the serialized size as not yet computed, so the nano runtime
        // calls computeSerializedSize before relying on it.
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano messageInput) throws IOException {
        while (true) {
            int nextTag = messageInput.readTag();
            // Tag 0 means the input has no more fields, so parsing stops with whatever values were
            // read so far.
            if (nextTag == 0) {
                return this;
            }
            // Each tag is the field number shifted left three bits plus the wire type. So 8 is
            // field 1 as a varint, 18 is field 2 as a length-delimited string, and 24 and 32 are
            // fields 3 and 4 as varints. A field that appears twice keeps the later value.
            if (nextTag == 8) {
                status = messageInput.readInt32();
            } else if (nextTag == 18) {
                message = messageInput.readString();
            } else if (nextTag == 24) {
                errorCode = messageInput.readInt32();
            } else if (nextTag == 32) {
                detailCode = messageInput.readInt32();
            } else if (!WireFormatNano.parseUnknownField(messageInput, nextTag)) {
                return this;
            }
        }
    }

    /**
     * Creates the shared zero-length array once, using double-checked locking on InternalNano.LAZY_INIT_LOCK, and returns
     * that same instance every time. The field is volatile so another thread does not see it half
     * set up.
     */
    public static ConfigItemMessage[] emptyArray() {
        if (cachedArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedArray == null) {
                    cachedArray = new ConfigItemMessage[0];
                }
            }
        }
        return cachedArray;
    }

    @Override
    protected int computeSerializedSize() {
        int i = status;
        // status defaults to 255, not 0, so only a status other than 255 adds bytes, and a status
        // of 0 is written. writeTo applies the same test.
        int computeUInt32Size = i != 255 ? 0 + CodedOutputByteBufferNano.computeInt32Size(1, i) : 0;
        if (!message.equals("")) {
            computeUInt32Size += CodedOutputByteBufferNano.computeStringSize(2, message);
        }
        int i2 = errorCode;
        if (i2 != 0) {
            computeUInt32Size += CodedOutputByteBufferNano.computeInt32Size(3, i2);
        }
        int i3 = detailCode;
        return i3 != 0 ? computeUInt32Size + CodedOutputByteBufferNano.computeInt32Size(4, i3) : computeUInt32Size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int i = status;
        if (i != 255) {
            codedOutputStream.writeInt32(1, i);
        }
        if (!message.equals("")) {
            codedOutputStream.writeString(2, message);
        }
        int i2 = errorCode;
        if (i2 != 0) {
            codedOutputStream.writeInt32(3, i2);
        }
        int i3 = detailCode;
        if (i3 != 0) {
            codedOutputStream.writeInt32(4, i3);
        }
    }
}

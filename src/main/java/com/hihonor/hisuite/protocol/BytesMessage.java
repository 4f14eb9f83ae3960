/*
 * Holds a type code, a byte payload and a text label, and converts them to and from the protobuf
 * nano wire format. mergeFrom reads tagged fields into the public fields. computeSerializedSize
 * and writeTo apply the same default checks, so the size the base class caches matches the bytes
 * written. A message left at its defaults serializes to zero bytes, and a reader then keeps those
 * defaults.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Request 455: the update authorisation payload and the folder it is stored under.
 * Field 1 is the type code; fields are written only when they differ from their defaults.
 */
public final class BytesMessage extends MessageNano {
    /**
     * Shared zero-length array, created once on first use. It is volatile so another thread sees
     * the fully built array after the double-checked lock below.
     */
    private static volatile byte[] emptybyte;

    public int code = 455;
    public byte[] payload = WireFormatNano.EMPTY_BYTES;
    public String label = "";

    public BytesMessage() {
        // -1 marks the size as not yet computed, so the first size request runs
        // computeSerializedSize.
        this.cachedSize = -1;
    }

    private static byte[] emptybyteArray() {
        if (emptybyte == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an array.
                if (emptybyte == null) {
                    emptybyte = new byte[0];
                }
            }
        }
        return emptybyte;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number times 8 plus the wire type: 8 is field 1 as a varint, 18
            // is field 2 and 26 is field 3, both length-delimited. A tag of 0 means the input is
            // exhausted.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                this.code = input.readInt32();
            } else if (tag == 18) {
                this.payload = input.readBytes();
            } else if (tag == 26) {
                this.label = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        // Worked size: code 456 costs one tag byte plus a two-byte varint, 3 bytes. A 4-byte
        // payload adds a tag byte, a length byte and the data, 6 bytes.
        if (this.code != 455) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
        }
        if (this.payload != null && this.payload.length > 0) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, this.payload);
        }
        // label must not be null, since equals is called on it here and in writeTo.
        if (!this.label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.label);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.code != 455) {
            output.writeInt32(1, this.code);
        }
        if (this.payload != null && this.payload.length > 0) {
            output.writeBytes(2, this.payload);
        }
        if (!this.label.equals("")) {
            output.writeString(3, this.label);
        }
    }
}

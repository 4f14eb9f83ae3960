/*
 * Encodes and decodes a five-field protobuf nano message that holds an int code, three strings and
 * a byte array. mergeFrom walks the input tag by tag and overwrites every field it recognises.
 * computeSerializedSize and writeTo then emit fields 1 to 5 in order. They skip any field still
 * equal to its default (169, the empty string or an empty byte array), so a freshly built instance
 * encodes to zero bytes. The two output methods must apply identical skip tests, because the
 * library sizes its buffer with the first before calling the second.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;
import java.util.Arrays;

public final class BlobItem
        extends MessageNano {
    private static volatile BlobItem[] emptyArrayCache;
    public int code = 169;
    public String name = "";
    public String title = "";
    public byte[] data = WireFormatNano.EMPTY_BYTES;
    public String value = "";

    public BlobItem() {

        // -1 marks that no serialized size has been computed yet for this instance.
        this.cachedSize = -1;
    }

    // Shared empty array, created lazily under the library lock.
    public static BlobItem[] emptyArray() {
        // The null check is repeated inside the lock so that two racing threads create just one
        // array. The volatile field lets a thread that skips the lock see the stored array.
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new BlobItem[0];
                }
            }
        }
        return emptyArrayCache;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // A field seen twice keeps the last value read. Fields absent from the input keep whatever
        // this instance already held, so calling this on a used instance merges rather than
        // resets.
        while (true) {
            // A tag is the field number shifted left three bits plus the wire type. 8 is field 1
            // as a varint; 18, 26, 34 and 42 are fields 2 to 5, length-delimited. A tag of 0 means
            // the input is exhausted.
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.code = input.readInt32();
            } else if (tag == 18) {
                this.name = input.readString();
            } else if (tag == 26) {
                this.title = input.readString();
            } else if (tag == 34) {
                this.data = input.readBytes();
            } else if (tag == 42) {
                this.value = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int code = this.code;
        // A code equal to the default 169 is not written, so a decoder parsing into a fresh
        // instance still ends up with 169.
        if (code != 169) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (!this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
        }
        // Compares contents, not the reference. A non-empty array is written even if it is a
        // different object from WireFormatNano.EMPTY_BYTES.
        if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(4, this.data);
        }
        // A non-empty value adds a tag byte, a varint length and its UTF-8 bytes; an empty one
        // adds nothing.
        return !this.value.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(5, this.value) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        int code = this.code;
        if (code != 169) {
            output.writeInt32(1, code);
        }
        if (!this.name.equals("")) {
            output.writeString(2, this.name);
        }
        if (!this.title.equals("")) {
            output.writeString(3, this.title);
        }
        // Must use the same test as in computeSerializedSize(), so that size and output agree.
        if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(4, this.data);
        }
        if (!this.value.equals("")) {
            output.writeString(5, this.value);
        }
    }
}

/*
 * Holds an integer type, a name, a byte payload and a description, and converts them to and from
 * the protobuf nano wire format. mergeFrom reads tagged fields until the input ends.
 * computeSerializedSize and writeTo emit a field only when it differs from its default. Those two
 * methods must test the same conditions, because the size cached by MessageNano has to match the
 * bytes that are written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;
import java.util.Arrays;

public final class BlobRecord extends MessageNano {
    /**
     * Shared zero-length array built once by getCachedArray; it is volatile so the double-checked
     * lock there hands a fully built array to other threads.
     */
    private static volatile BlobRecord[] _emptyArray;
    public int type = 246;
    public String name = "";
    public byte[] data = WireFormatNano.EMPTY_BYTES;
    public String description = "";

    public BlobRecord() {
        // A value of -1 marks the serialized size as not yet computed, so MessageNano computes it
        // on first request.
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is (field << 3) | wireType: 8 is field 1 as a varint, 18, 26 and 34 are fields
            // 2 to 4 length-delimited, and 0 means the input is used up.
            int readTag = input.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 8) {
                this.type = input.readInt32();
            } else if (readTag == 18) {
                this.name = input.readString();
            } else if (readTag == 26) {
                this.data = input.readBytes();
            } else if (readTag != 34) {
                // Unknown fields are skipped; a false result ends parsing of this message.
                if (!WireFormatNano.parseUnknownField(input, readTag)) {
                    return this;
                }
            } else {
                this.description = input.readString();
            }
        }
    }

    public static BlobRecord[] getCachedArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BlobRecord[0];
                }
            }
        }
        return _emptyArray;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int i = this.type;
        if (i != 246) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        // Arrays.equals compares contents, so any zero-length payload is left out, not only the
        // shared EMPTY_BYTES instance.
        if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, this.data);
        }
        return !this.description.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(4, this.description) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i = this.type;
        if (i != 246) {
            output.writeInt32(1, i);
        }
        if (!this.name.equals("")) {
            output.writeString(2, this.name);
        }
        if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(3, this.data);
        }
        if (!this.description.equals("")) {
            output.writeString(4, this.description);
        }
    }
}

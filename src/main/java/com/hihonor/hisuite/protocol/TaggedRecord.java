/*
 * Holds an integer type, a kind limited to 0 through 7, a label and a value, and reads and writes
 * them in protobuf nano wire format. mergeFrom keeps kind unchanged when the wire carries a number
 * outside that range. computeSerializedSize and writeTo skip type 172, kind 0 and empty strings,
 * using identical tests so the cached size matches what is written. getCachedArray hands out one
 * shared empty array.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TaggedRecord extends MessageNano {
    /**
     * Created lazily by getCachedArray; volatile so the double-checked lock there works across
     * threads.
     */
    private static volatile TaggedRecord[] _emptyArray;
    public int type = 172;
    public int kind = 0;
    public String label = "";
    public String value = "";

    public TaggedRecord() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int readTag = input.readTag();
            if (readTag == 0) {
                return this;
            }
            // Tags 8 and 16 are varint fields 1 and 2; tags 26 and 34 are string fields 3 and 4.
            if (readTag == 8) {
                this.type = input.readInt32();
            } else if (readTag != 16) {
                if (readTag == 26) {
                    this.label = input.readString();
                } else if (readTag != 34) {
                    if (!WireFormatNano.parseUnknownField(input, readTag)) {
                        return this;
                    }
                } else {
                    this.value = input.readString();
                }
            } else {
                // If the wire carries 9, kind stays at its previous value. A read of 0 sets kind
                // to 0, which writeTo then omits as the default.
                int readInt32 = input.readInt32();
                // Values outside the known range are ignored.
                if (readInt32 == 0) {
                    this.kind = readInt32;
                } else if (readInt32 == 1) {
                    this.kind = readInt32;
                } else if (readInt32 == 2) {
                    this.kind = readInt32;
                } else if (readInt32 == 3) {
                    this.kind = readInt32;
                } else if (readInt32 == 4) {
                    this.kind = readInt32;
                } else if (readInt32 == 5) {
                    this.kind = readInt32;
                } else if (readInt32 == 6) {
                    this.kind = readInt32;
                } else if (readInt32 == 7) {
                    this.kind = readInt32;
                }
            }
        }
    }

    /**
     * The first check avoids taking the lock once the array exists; the second stops two threads
     * from both creating it.
     */
    public static TaggedRecord[] getCachedArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TaggedRecord[0];
                }
            }
        }
        return _emptyArray;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int i = this.type;
        if (i != 172) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        int kind = this.kind;
        // Kind 0 is the default and is never written; kinds 1 to 7 each add 2 bytes.
        if (kind != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, kind);
        }
        if (!this.label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.label);
        }
        return !this.value.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(4, this.value) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i = this.type;
        if (i != 172) {
            output.writeInt32(1, i);
        }
        int kind = this.kind;
        if (kind != 0) {
            output.writeInt32(2, kind);
        }
        if (!this.label.equals("")) {
            output.writeString(3, this.label);
        }
        if (!this.value.equals("")) {
            output.writeString(4, this.value);
        }
    }
}

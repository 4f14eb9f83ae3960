/*
 * Converts a protobuf-nano message of a type code (field 1, default 399), two ints (fields 2 and
 * 3) and a string (field 4) to and from bytes, leaving out fields at their defaults.
 * computeSerializedSize and writeTo use the same tests in the same field order, so the size
 * matches what is written. emptyArray hands out a single shared zero-length array, created on
 * first use.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class VersionInfo2 extends MessageNano {
    /**
     * This is volatile so that a thread seeing the array as non-null also sees it fully built;
     * emptyArray sets it once.
     */
    private static volatile VersionInfo2[] emptyCache;

    public int messageType = 399;

    public int firstValue = 0;

    public int secondValue = 0;

    public String text = "";

    public VersionInfo2() {
        // -1 means the serialized size has not been computed.
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.messageType != 399) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.messageType);
        }
        if (this.firstValue != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.firstValue);
        }
        if (this.secondValue != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.secondValue);
        }
        return !this.text.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(4, this.text) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.messageType != 399) {
            output.writeInt32(1, this.messageType);
        }
        if (this.firstValue != 0) {
            output.writeInt32(2, this.firstValue);
        }
        if (this.secondValue != 0) {
            output.writeInt32(3, this.secondValue);
        }
        if (!this.text.equals("")) {
            output.writeString(4, this.text);
        }
    }

    // Lazily creates the shared empty array under the library's init lock.
    public static VersionInfo2[] emptyArray() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each building an array.
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new VersionInfo2[0];
                }
            }
        }
        return emptyCache;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads until tag 0 at the end of input; each known tag overwrites its field, so a later
        // copy of the same field wins.
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.messageType = input.readInt32();
            } else if (tag == 16) {
                this.firstValue = input.readInt32();
            } else if (tag == 24) {
                this.secondValue = input.readInt32();
            } else if (tag == 34) {
                this.text = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

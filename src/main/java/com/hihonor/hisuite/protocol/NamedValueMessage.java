/*
 * Maps an int32 code, a kind limited on read to 0 through 3, and two strings, name and value, onto
 * protobuf nano fields 1 to 4. mergeFrom reads tagged input until it ends. computeSerializedSize
 * and writeTo emit each field only when it differs from its initial value. emptyArray hands out
 * one shared zero-length array, created lazily on the first call.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class NamedValueMessage extends MessageNano {
    /**
     * volatile makes the array published inside the lock visible to threads that read it outside
     * the lock.
     */
    private static volatile NamedValueMessage[] emptyArrayCache;
    public int code = 173;
    public int kind = 0;
    public String name = "";
    public String value = "";

    public NamedValueMessage() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.code = input.readInt32();
            } else if (tag == 16) {
                int enumValue = input.readInt32();
                // Values outside the known range are ignored.
                if (enumValue == 0 || enumValue == 1 || enumValue == 2 || enumValue == 3) {
                    this.kind = enumValue;
                }
            } else if (tag == 26) {
                this.name = input.readString();
            } else if (tag == 34) {
                this.value = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    public static NamedValueMessage[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // Checking again under the shared library lock means only one array is created
                // even when threads race past the first check.
                if (emptyArrayCache == null) {
                    emptyArrayCache = new NamedValueMessage[0];
                }
            }
        }
        return emptyArrayCache;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0 + 0;
        int code = this.code;
        if (code != 173) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        int kind = this.kind;
        if (kind != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, kind);
        }
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
        }
        // Each string costs a tag byte, a varint length and its UTF-8 bytes; for example, name
        // "ab" adds 4 bytes.
        return !this.value.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(4, this.value) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int code = this.code;
        if (code != 173) {
            output.writeInt32(1, code);
        }
        int kind = this.kind;
        if (kind != 0) {
            output.writeInt32(2, kind);
        }
        if (!this.name.equals("")) {
            output.writeString(3, this.name);
        }
        if (!this.value.equals("")) {
            output.writeString(4, this.value);
        }
    }
}

/*
 * Converts a nine-field record, ending in a byte payload, between public Java fields and the
 * protocol buffer wire format. mergeFrom dispatches on each tag and overwrites the matching field.
 * computeSerializedSize and writeTo emit fields 1 to 5 and 7 to 10 in ascending order, each only
 * when it differs from its default. They must use the same conditions so that the computed length
 * equals the bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;
import java.util.Arrays;

/**
 * Field 6 is not handled. A tag for field 6 reaches parseUnknownField, the same as any other tag this class does
 * not know.
 */
public final class FileChunkMessage extends MessageNano {
    /**
     * The non-zero defaults are layout 17 and bufferSize 1024. A value equal to either is not
     * written, so a receiver that starts from a new object reads the same default back.
     */
    public int layout = 17;
    public int flagBits = 0;
    public String title = "";
    public String summary = "";
    public long size = 0;
    public boolean enabled = false;
    public long modifiedAt = 0;
    public int bufferSize = 1024;
    /**
     * Payload defaults to WireFormatNano.EMPTY_BYTES and is compared with Arrays.equals. A payload whose contents match
     * WireFormatNano.EMPTY_BYTES is left off the wire even when it is a different array object.
     */
    public byte[] payload = WireFormatNano.EMPTY_BYTES;

    public FileChunkMessage() {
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
                layout = messageInput.readInt32();
            } else if (nextTag == 16) {
                flagBits = messageInput.readInt32();
            } else if (nextTag == 26) {
                title = messageInput.readString();
            } else if (nextTag == 34) {
                summary = messageInput.readString();
            } else if (nextTag == 40) {
                size = messageInput.readInt64();
            } else if (nextTag == 56) {
                enabled = messageInput.readBool();
            } else if (nextTag == 64) {
                modifiedAt = messageInput.readInt64();
            } else if (nextTag == 72) {
                bufferSize = messageInput.readInt32();
            } else if (nextTag == 82) {
                // A zero-length field 10 gives an array equal to EMPTY_BYTES under Arrays.equals,
                // which the writer then treats as the default and skips.
                payload = messageInput.readBytes();
            } else if (!WireFormatNano.parseUnknownField(messageInput, nextTag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int i = layout;
        int computeUInt32Size = i != 17 ? 0 + CodedOutputByteBufferNano.computeInt32Size(1, i) : 0;
        int i2 = flagBits;
        if (i2 != 0) {
            computeUInt32Size += CodedOutputByteBufferNano.computeInt32Size(2, i2);
        }
        if (!title.equals("")) {
            computeUInt32Size += CodedOutputByteBufferNano.computeStringSize(3, title);
        }
        if (!summary.equals("")) {
            computeUInt32Size += CodedOutputByteBufferNano.computeStringSize(4, summary);
        }
        long j = size;
        if (j != 0) {
            computeUInt32Size += CodedOutputByteBufferNano.computeInt64Size(5, j);
        }
        boolean z = enabled;
        if (z) {
            // A boolean takes one byte after its tag, and field numbers up to 15 need a one-byte
            // tag, so field 7 adds two bytes when enabled is true.
            computeUInt32Size += CodedOutputByteBufferNano.computeBoolSize(7, z);
        }
        long j2 = modifiedAt;
        if (j2 != 0) {
            computeUInt32Size += CodedOutputByteBufferNano.computeInt64Size(8, j2);
        }
        int i3 = bufferSize;
        if (i3 != 1024) {
            computeUInt32Size += CodedOutputByteBufferNano.computeInt32Size(9, i3);
        }
        // For a 300-byte payload, field 10 takes 1 tag byte, 2 bytes for the varint length 300 and
        // the 300 data bytes, 303 in all.
        return !Arrays.equals(payload, WireFormatNano.EMPTY_BYTES) ? computeUInt32Size + CodedOutputByteBufferNano.computeBytesSize(10, payload) : computeUInt32Size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int i = layout;
        if (i != 17) {
            codedOutputStream.writeInt32(1, i);
        }
        int i2 = flagBits;
        if (i2 != 0) {
            codedOutputStream.writeInt32(2, i2);
        }
        if (!title.equals("")) {
            codedOutputStream.writeString(3, title);
        }
        if (!summary.equals("")) {
            codedOutputStream.writeString(4, summary);
        }
        long j = size;
        if (j != 0) {
            codedOutputStream.writeInt64(5, j);
        }
        boolean z = enabled;
        if (z) {
            codedOutputStream.writeBool(7, z);
        }
        long j2 = modifiedAt;
        if (j2 != 0) {
            codedOutputStream.writeInt64(8, j2);
        }
        int i3 = bufferSize;
        if (i3 != 1024) {
            codedOutputStream.writeInt32(9, i3);
        }
        if (!Arrays.equals(payload, WireFormatNano.EMPTY_BYTES)) {
            codedOutputStream.writeBytes(10, payload);
        }
    }
}

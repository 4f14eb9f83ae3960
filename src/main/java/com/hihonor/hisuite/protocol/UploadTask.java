/*
 * Encodes and decodes a seven-field message: an int32 code, an optional ContainerMessage token,
 * three booleans, a byte payload and a text string. Read order follows the tags found. Write order
 * follows field number, and each field is written only when it differs from its default. The token
 * sub-message is created lazily on read and merged into when it occurs more than once. The payload
 * is compared by content, so any zero-length array is treated as absent.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;
import java.util.Arrays;

public final class UploadTask extends MessageNano {

    public int code = 228;
    public ContainerMessage token = null;
    public boolean flagA = false;
    /**
     * The payload default is the shared WireFormatNano.EMPTY_BYTES, and equal content is treated as absent.
     */
    public byte[] payload = WireFormatNano.EMPTY_BYTES;
    public boolean flagB = false;
    public boolean flagC = false;
    public String text = "";

    public UploadTask() {
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano cis) throws IOException {
        while (true) {
            int tag = cis.readTag();
            if (tag == 0) break;
            if (tag == 8) {
                this.code = cis.readInt32();
            } else if (tag == 18) {
                // Reusing an existing token means repeated field-2 occurrences merge into it.
                if (token == null) {
                    token = new ContainerMessage();
                }
                cis.readMessage(token);
            } else if (tag == 24) {
                this.flagA = cis.readBool();
            } else if (tag == 34) {
                // Tag 34 is field 4 length-delimited, so readBytes returns the length-prefixed
                // bytes.
                this.payload = cis.readBytes();
            } else if (tag == 40) {
                this.flagB = cis.readBool();
            } else if (tag == 48) {
                this.flagC = cis.readBool();
            } else if (tag == 58) {
                // Tag 58 is field 7 length-delimited.
                this.text = cis.readString();
            } else if (!WireFormatNano.parseUnknownField(cis, tag)) break;
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (code != 228) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        if (token != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, token);
        }
        if (flagA) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, flagA);
        }
        // Example: a payload of new byte[0] compares equal and adds nothing, while a 3-byte
        // payload adds 5 bytes: a tag byte, a length byte and the data.
        if (!Arrays.equals(payload, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(4, payload);
        }
        if (flagB) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, flagB);
        }
        if (flagC) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, flagC);
        }
        if (!text.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, text);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano out) throws IOException {
        if (code != 228) {
            out.writeInt32(1, code);
        }
        // A non-null token is written even when its own content is empty, so setting it to null is
        // the only way to leave field 2 out.
        if (token != null) {
            out.writeMessage(2, token);
        }
        if (flagA) {
            out.writeBool(3, flagA);
        }
        if (!Arrays.equals(payload, WireFormatNano.EMPTY_BYTES)) {
            out.writeBytes(4, payload);
        }
        if (flagB) {
            out.writeBool(5, flagB);
        }
        if (flagC) {
            out.writeBool(6, flagC);
        }
        if (!text.equals("")) {
            out.writeString(7, text);
        }
    }
}

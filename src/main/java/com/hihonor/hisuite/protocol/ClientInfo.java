/*
 * Encodes a string label, an enum-like level, an int code and a flag as a protobuf nano message.
 * mergeFrom reads fields 1 to 4 (code, level, enabled, label) in any order. computeSerializedSize
 * and writeTo must agree field by field: each skips a value equal to its default (code 353, level
 * 1, false, empty label), so the size they report matches the bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ClientInfo extends MessageNano {
    public String label = "";
    /**
     * Only 1 to 4 are accepted from the wire; any other value leaves the current level unchanged.
     */
    public int level = 1;
    public int code = 353;
    public boolean enabled = false;

    public ClientInfo() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    this.code = codedInputStream.readInt32();
                } else if (tag == 16) {
                    // The value is read into a local first so that one outside 1..4 can be dropped
                    // without touching this.level.
                    int level = codedInputStream.readInt32();
                    // 忽略未知的枚举值
                    if (level == 1 || level == 2 || level == 3 || level == 4) {
                        this.level = level;
                    }
                } else if (tag == 24) {
                    // readBool treats any nonzero varint as true.
                    this.enabled = codedInputStream.readBool();
                } else if (tag == 34) {
                    this.label = codedInputStream.readString();
                } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int code = this.code;
        if (code != 353) {
            // A negative code is written as a ten-byte varint, so code -1 takes 11 bytes with its
            // tag.
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        int level = this.level;
        if (level != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, level);
        }
        boolean enabled = this.enabled;
        if (enabled) {
            // A true flag costs 2 bytes: tag 24 and a one-byte varint 1.
            size += CodedOutputByteBufferNano.computeBoolSize(3, enabled);
        }
        return !this.label.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(4, this.label) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int code = this.code;
        if (code != 353) {
            codedOutputStream.writeInt32(1, code);
        }
        int level = this.level;
        if (level != 1) {
            codedOutputStream.writeInt32(2, level);
        }
        boolean enabled = this.enabled;
        if (enabled) {
            codedOutputStream.writeBool(3, enabled);
        }
        if (!this.label.equals("")) {
            codedOutputStream.writeString(4, this.label);
        }
    }
}

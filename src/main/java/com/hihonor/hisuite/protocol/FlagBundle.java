/*
 * Holds a protobuf nano message with an int level, two strings and four booleans, parsed by
 * mergeFrom and encoded by computeSerializedSize plus writeTo. Parsing overwrites any field whose
 * tag appears and leaves the rest untouched, so calling mergeFrom on a used instance merges into
 * it. Encoding omits fields at their defaults: level 34, empty strings, enabled true and the other
 * three flags false. A default instance therefore encodes to no bytes, and each boolean adds bytes
 * only when it differs from its default.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class FlagBundle
        extends MessageNano {
    public int level = 34;
    public String key = "";
    public String value = "";
    /**
     * Defaults to true, unlike the other flags, so its absence from the input means enabled.
     */
    public boolean enabled = true;
    public boolean visible = false;
    public boolean hidden = false;
    public boolean locked = false;

    public FlagBundle() {
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.level = input.readInt32();
            } else if (tag == 18) {
                this.key = input.readString();
            } else if (tag == 26) {
                this.value = input.readString();
            } else if (tag == 32) {
                // Tags 32, 40, 48 and 56 are fields 4 to 7 with the varint wire type. readBool
                // treats any non-zero varint as true.
                this.enabled = input.readBool();
            } else if (tag == 40) {
                this.visible = input.readBool();
            } else if (tag == 48) {
                this.hidden = input.readBool();
            } else if (tag == 56) {
                this.locked = input.readBool();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int level = this.level;
        // level is sent only when it is not 34, so a receiver parsing into a fresh instance sees
        // 34 when field 1 is missing.
        if (level != 34) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, level);
        }
        if (!this.key.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.key);
        }
        if (!this.value.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.value);
        }
        boolean enabled = this.enabled;
        // "enabled" defaults to true, so only false is written.
        if (!enabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, enabled);
        }
        boolean visible = this.visible;
        // Each of these three flags costs two bytes (one tag byte, one value byte) when true and
        // nothing when false. A false enabled costs the same two bytes.
        if (visible) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, visible);
        }
        boolean hidden = this.hidden;
        if (hidden) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, hidden);
        }
        boolean locked = this.locked;
        return locked ? size + CodedOutputByteBufferNano.computeBoolSize(7, locked) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Fields go out in tag order, though mergeFrom accepts them in any order.
        int level = this.level;
        if (level != 34) {
            output.writeInt32(1, level);
        }
        if (!this.key.equals("")) {
            output.writeString(2, this.key);
        }
        if (!this.value.equals("")) {
            output.writeString(3, this.value);
        }
        boolean enabled = this.enabled;
        // Mirrors computeSerializedSize(): writing enabled only when false keeps the output length equal to the
        // computed size.
        if (!enabled) {
            output.writeBool(4, enabled);
        }
        boolean visible = this.visible;
        if (visible) {
            output.writeBool(5, visible);
        }
        boolean hidden = this.hidden;
        if (hidden) {
            output.writeBool(6, hidden);
        }
        boolean locked = this.locked;
        if (locked) {
            output.writeBool(7, locked);
        }
    }
}

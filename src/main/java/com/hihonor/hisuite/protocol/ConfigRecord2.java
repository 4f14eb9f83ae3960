/*
 * Holds a configuration entry made of an integer source type, four integers limited to fixed
 * ranges, a label string and three optional nested messages, all encoded in protocol buffer wire
 * format. mergeFrom checks each range-limited field against its allowed values and drops the rest.
 * It merges nested data into instances that it creates only when first needed. writeTo and
 * computeSerializedSize test the same conditions in the same field order, leaving out integers at
 * their initial value, an empty label and null nested messages.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ConfigRecord2 extends MessageNano {
    public int sourceType = 356;
    public int mode = 1;
    public int format = 1;
    public int level = 1;
    public String label = "";
    public int priority = 1;
    /**
     * The nested messages stay null until they are set or first met in input. Null means absent,
     * and a null message is never written.
     */
    public CodeMessage detail = null;
    public CompositeRecord extra = null;
    public TimeRecord meta = null;

    public ConfigRecord2() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano reader) throws IOException {
        while (true) {
            int tag = reader.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.sourceType = reader.readInt32();
                    break;
                case 16:
                    // mode keeps only 1 to 6. An out-of-range value such as 7 is consumed from the
                    // input but leaves mode unchanged.
                    int val = reader.readInt32();
                    switch (val) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            this.mode = val;
                            break;
                    }
                    break;
                case 24:
                    // Tag 24 is field 3. format allows only 1 to 4.
                    int val2 = reader.readInt32();
                    switch (val2) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            this.format = val2;
                            break;
                    }
                    break;
                case 32:
                    // Tag 32 is field 4. level allows only 1 to 6.
                    int val3 = reader.readInt32();
                    switch (val3) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            this.level = val3;
                            break;
                    }
                    break;
                case 42:
                    this.label = reader.readString();
                    break;
                case 48:
                    // Tag 48 is field 6 as a varint. priority allows only 1 to 5.
                    int val4 = reader.readInt32();
                    switch (val4) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            this.priority = val4;
                            break;
                    }
                    break;
                case 58:
                    // Tag 58 is field 7, length-delimited. An existing detail is kept and the new
                    // bytes are merged into it, so the field repeated in one input combines rather
                    // than replaces. Tags 66 and 74 treat extra and meta the same way.
                    if (this.detail == null) {
                        this.detail = new CodeMessage();
                    }
                    reader.readMessage(this.detail);
                    break;
                case 66:
                    if (this.extra == null) {
                        this.extra = new CompositeRecord();
                    }
                    reader.readMessage(this.extra);
                    break;
                case 74:
                    if (this.meta == null) {
                        this.meta = new TimeRecord();
                    }
                    reader.readMessage(this.meta);
                    break;
                default:
                    // Unknown tags are skipped. A false result means an end-group tag, which ends
                    // this message.
                    if (WireFormatNano.parseUnknownField(reader, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        // Every range-limited field starts at 1, so a parsed value of 1 costs no bytes. For
        // example, mode 3 adds 2 bytes: one tag byte and one varint byte.
        if (this.sourceType != 356) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.sourceType);
        }
        if (this.mode != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.mode);
        }
        if (this.format != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.format);
        }
        if (this.level != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.level);
        }
        // label must not be null, since equals is called on it here and in writeTo.
        if (!this.label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.label);
        }
        if (this.priority != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, this.priority);
        }
        if (this.detail != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, this.detail);
        }
        if (this.extra != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, this.extra);
        }
        // Nested sizes include each message's own length prefix, computed through its
        // getSerializedSize.
        if (this.meta != null) {
            return size + CodedOutputByteBufferNano.computeMessageSize(9, this.meta);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.sourceType != 356) {
            output.writeInt32(1, this.sourceType);
        }
        if (this.mode != 1) {
            output.writeInt32(2, this.mode);
        }
        if (this.format != 1) {
            output.writeInt32(3, this.format);
        }
        if (this.level != 1) {
            output.writeInt32(4, this.level);
        }
        if (!this.label.equals("")) {
            output.writeString(5, this.label);
        }
        if (this.priority != 1) {
            output.writeInt32(6, this.priority);
        }
        if (this.detail != null) {
            output.writeMessage(7, this.detail);
        }
        if (this.extra != null) {
            output.writeMessage(8, this.extra);
        }
        if (this.meta != null) {
            output.writeMessage(9, this.meta);
        }
    }
}

/*
 * Holds a six-field protobuf nano message: limit, level, text, index, timestamp and active.
 * mergeFrom overwrites each field as its tag arrives, so a field seen twice keeps its last value.
 * computeSerializedSize and writeTo test the same conditions in the same field order, so the size
 * reported matches the bytes written. A field is written only when it differs from its
 * initializer. A reader that starts from a fresh instance therefore gets back the same values, for
 * example limit 250 when field 1 is absent.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class DeviceSettings extends MessageNano {
    /**
     * Backs emptyArray; volatile so a thread that reads it as non-null also sees the finished
     * array.
     */
    private static volatile DeviceSettings[] cachedEmpty;

    public int limit = 250;

    /**
     * mergeFrom stores only 1 to 31 here, so a decoded instance keeps level inside that range,
     * though code can assign the public field directly.
     */
    public int level = 1;

    public String text = "";

    public int index = 0;

    public long timestamp = 0L;

    public boolean active = false;

    public DeviceSettings() {
        // -1 marks the cached serialized size as not yet computed.
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is field number times 8 plus wire type, so 8 is field 1 as a varint and 26 is
            // field 3 length-delimited; 0 means the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    limit = input.readInt32();
                    break;
                }
                case 16: {
                    int value = input.readInt32();
                    // Only the values 1..31 are accepted; anything else is dropped.
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                            this.level = value;
                            break;
                        // An out-of-range value such as 0 or 32 is still consumed from the stream
                        // but leaves level unchanged, which is 1 on a fresh instance.
                        default:
                            break;
                    }
                    break;
                }
                case 26: {
                    text = input.readString();
                    break;
                }
                case 32: {
                    index = input.readInt32();
                    break;
                }
                case 40: {
                    timestamp = input.readInt64();
                    break;
                }
                case 48: {
                    active = input.readBool();
                    break;
                }
                default: {
                    // Fields with other numbers are skipped so parsing continues; a false return
                    // ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Shared zero-length array, created once under the lock on InternalNano.LAZY_INIT_LOCK with a double-checked volatile
     * read.
     */
    public static DeviceSettings[] emptyArray() {
        if (cachedEmpty == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmpty == null) {
                    cachedEmpty = new DeviceSettings[0];
                }
            }
        }
        return cachedEmpty;
    }


    @Override
    protected int computeSerializedSize() {
        int size = 0;
        // Example: limit 300 with every other field at its default costs 1 tag byte plus a 2-byte
        // varint, so 3 bytes in total.
        if (limit != 250) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, limit);
        }
        if (level != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, level);
        }
        // text must be non-null here and in writeTo, because equals is called on it; an empty
        // string is omitted.
        if (!text.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, text);
        }
        if (index != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, index);
        }
        if (timestamp != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, timestamp);
        }
        // false takes no bytes; true costs 2, a tag byte and a one-byte value.
        if (active) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, active);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Order and conditions mirror computeSerializedSize, so the caller's buffer sized from it
        // is filled exactly.
        if (limit != 250) {
            output.writeInt32(1, limit);
        }
        if (level != 1) {
            output.writeInt32(2, level);
        }
        if (!text.equals("")) {
            output.writeString(3, text);
        }
        if (index != 0) {
            output.writeInt32(4, index);
        }
        if (timestamp != 0L) {
            output.writeInt64(5, timestamp);
        }
        if (active) {
            output.writeBool(6, active);
        }
    }

}

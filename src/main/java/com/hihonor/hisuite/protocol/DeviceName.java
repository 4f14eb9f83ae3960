/*
 * Reads and writes a two-field protobuf nano message that holds an int type and a string name.
 * mergeFrom fills the public fields from a stream. computeSerializedSize and writeTo must skip the
 * same fields, because the base class sizes its buffer from the computed size before writeTo runs.
 * A field still at its constructor default is left off the wire, so a reader that finds nothing
 * for it keeps that default.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class DeviceName extends MessageNano {
    private static final int DEFAULT_TYPE = 32;

    public int type;
    public String name;

    public DeviceName() {
        type = DEFAULT_TYPE;
        name = "";
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag 8 is field 1 as a varint ((1 << 3) | 0), tag 18 is field 2 length-delimited ((2
            // << 3) | 2), and 0 means the input is used up.
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                type = input.readInt32();
            } else if (tag == 18) {
                name = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (type != DEFAULT_TYPE) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, type);
        }
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, name);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
        if (type != DEFAULT_TYPE) {
            output.writeInt32(1, type);
        }
        if (!name.equals("")) {
            output.writeString(2, name);
        }
    }
}

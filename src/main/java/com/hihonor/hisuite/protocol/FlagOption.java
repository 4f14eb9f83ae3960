/*
 * Reads and writes a protobuf nano message with an int code (field 1) and an enabled flag (field
 * 2) that is limited to 0 or 1. Each field is written only when it differs from its constructor
 * default, 602 for code and 0 for enabled. computeSerializedSize mirrors writeTo's checks so that
 * the base class's buffer size matches the output.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class FlagOption extends MessageNano {
    public int code;
    public int enabled;

    public FlagOption() {
        code = 602;
        enabled = 0;
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                code = input.readInt32();
            } else if (tag == 16) {
                // A value other than 0 or 1 is read and then dropped, leaving enabled unchanged;
                // for example, 2 arriving on a fresh object keeps 0.
                int value = input.readInt32();
                if (value == 0 || value == 1) {
                    enabled = value;
                }
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (code != 602) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        if (enabled != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, enabled);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
        if (code != 602) {
            output.writeInt32(1, code);
        }
        if (enabled != 0) {
            output.writeInt32(2, enabled);
        }
    }
}

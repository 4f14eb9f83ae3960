/*
 * Serializes a message with an int32 code, an enumerated priority limited to 1 through 4, and a
 * boolean verbose flag. Fields are read by tag and written only when they differ from their
 * defaults of 362, 1 and false. Parsing drops priority values outside the accepted range and
 * leaves the field as it was.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class PolicyOption extends MessageNano {

    public int code = 362;
    public int priority = 1;
    public boolean verbose = false;

    public PolicyOption() {
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano cis) throws IOException {
        while (true) {
            int tag = cis.readTag();
            if (tag == 0) break;
            if (tag == 8) {
                this.code = cis.readInt32();
            } else if (tag == 16) {
                int v = cis.readInt32();
                // Example: a priority of 0 or 9 is ignored, so a new instance keeps priority 1.
                switch (v) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        this.priority = v;
                        break;
                }
            } else if (tag == 24) {
                // Tag 24 is field 3 as a varint, decoded as a boolean.
                this.verbose = cis.readBool();
            } else if (!WireFormatNano.parseUnknownField(cis, tag)) break;
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (code != 362) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        if (priority != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, priority);
        }
        // Only true is written, at 2 bytes: a tag byte and a value byte. False is the default and
        // is left out.
        if (verbose) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, verbose);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano out) throws IOException {
        if (code != 362) {
            out.writeInt32(1, code);
        }
        if (priority != 1) {
            out.writeInt32(2, priority);
        }
        if (verbose) {
            out.writeBool(3, verbose);
        }
    }
}

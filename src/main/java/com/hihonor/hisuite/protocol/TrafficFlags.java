/*
 * Reads and writes a message with an int32 code and two booleans, enabled and hidden, in fields 2
 * and 3. The booleans appear on the wire only when true, and code only when it differs from 8.
 * Unknown tags are skipped rather than rejected.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TrafficFlags extends MessageNano {

    public int code = 8;
    public boolean enabled = false;
    public boolean hidden = false;

    public TrafficFlags() {
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano cis) throws IOException {
        while (true) {
            int tag = cis.readTag();
            if (tag == 0) break;
            if (tag == 8) {
                // Field 1 has its own default of 8, so a code of 8 read here is indistinguishable
                // from an absent field 1 once it is written back.
                this.code = cis.readInt32();
            } else if (tag == 16) {
                // Tags 16 and 24 are fields 2 and 3 as varints. readBool treats any nonzero varint
                // as true.
                this.enabled = cis.readBool();
            } else if (tag == 24) {
                this.hidden = cis.readBool();
            } else if (!WireFormatNano.parseUnknownField(cis, tag)) break;
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (code != 8) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        // Each true flag costs 2 bytes, a tag and a value. An instance with only default values
        // sizes to 0.
        if (enabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, enabled);
        }
        if (hidden) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, hidden);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano out) throws IOException {
        if (code != 8) {
            out.writeInt32(1, code);
        }
        if (enabled) {
            out.writeBool(2, enabled);
        }
        if (hidden) {
            out.writeBool(3, hidden);
        }
    }
}

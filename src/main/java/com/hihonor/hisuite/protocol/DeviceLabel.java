/*
 * Serializes a two-field message, an int32 code in field 1 and a string label in field 2, to and
 * from protobuf-nano wire format. Fields equal to their defaults, 59 and "", are left out on write
 * and simply not touched on read. Repeated occurrences of a field overwrite earlier ones, so the
 * last value read wins.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class DeviceLabel extends MessageNano {

    public int code = 59;
    public String label = "";

    public DeviceLabel() {
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano cis) throws IOException {
        while (true) {
            int tag = cis.readTag();
            if (tag == 0) break;
            // 8 is field 1 as a varint and 18 is field 2 length-delimited. Any other tag is
            // skipped by parseUnknownField.
            if (tag == 8) {
                this.code = cis.readInt32();
            } else if (tag == 18) {
                this.label = cis.readString();
            } else if (!WireFormatNano.parseUnknownField(cis, tag)) break;
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (code != 59) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        // This check must match the one in writeTo, or the cached size would disagree with the
        // bytes emitted.
        if (!label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, label);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano out) throws IOException {
        if (code != 59) {
            out.writeInt32(1, code);
        }
        if (!label.equals("")) {
            out.writeString(2, label);
        }
    }
}

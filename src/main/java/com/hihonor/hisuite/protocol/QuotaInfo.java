/*
 * Reads and writes a message with an int32 code in field 1 and an int32 count in field 2. Neither
 * value is range-checked, so any int32 is accepted on read and written back unchanged. Each field
 * is omitted when equal to its default of 607 or 0.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class QuotaInfo extends MessageNano {

    public int code = 607;
    public int count = 0;

    public QuotaInfo() {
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
                // Tag 16 is field 2 as a varint.
                this.count = cis.readInt32();
            } else if (!WireFormatNano.parseUnknownField(cis, tag)) break;
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (code != 607) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        // Count 0 is omitted. A negative count is sign-extended as an int32 varint, so -1 takes 10
        // value bytes plus the tag.
        if (count != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, count);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano out) throws IOException {
        if (code != 607) {
            out.writeInt32(1, code);
        }
        if (count != 0) {
            out.writeInt32(2, count);
        }
    }
}

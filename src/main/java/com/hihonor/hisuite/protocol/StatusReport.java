/*
 * Encodes and decodes a seven-field message: an int32 code, two enumerated fields named kind and
 * subtype, a string name, and three int32 counters named offset, limit and total. kind accepts 1
 * to 3, and subtype accepts -1 through 12 and 16 through 29. Values outside those sets are dropped
 * on read and the field keeps its prior value. Each field is written only when it differs from its
 * default, so a field set back to its default disappears from the output.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class StatusReport extends MessageNano {

    public int code = 263;
    public int kind = 1;
    public int subtype = -1;
    public String name = "";
    public int offset = 0;
    public int limit = 0;
    public int total = 0;

    public StatusReport() {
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
                // Zero is not accepted, so a kind of 0 on the wire leaves a new instance at 1.
                switch (v) {
                    case 1:
                    case 2:
                    case 3:
                        this.kind = v;
                        break;
                }
            } else if (tag == 24) {
                int v = cis.readInt32();
                // The accepted set has a gap. For example, 14 is ignored and subtype stays -1 on a
                // new instance, while 16 is stored.
                switch (v) {
                    case -1:
                    case 0:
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
                        this.subtype = v;
                        break;
                }
            } else if (tag == 34) {
                // Tags 34, 40, 48 and 56 are fields 4 to 7. Only 34 is length-delimited; the other
                // three are varints.
                this.name = cis.readString();
            } else if (tag == 40) {
                this.offset = cis.readInt32();
            } else if (tag == 48) {
                this.limit = cis.readInt32();
            } else if (tag == 56) {
                this.total = cis.readInt32();
            } else if (!WireFormatNano.parseUnknownField(cis, tag)) break;
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (code != 263) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        if (kind != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, kind);
        }
        // The default -1 is not written. A stored 0 is written as 2 bytes, while -1 itself would
        // cost 11 as a sign-extended varint.
        if (subtype != -1) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, subtype);
        }
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, name);
        }
        if (offset != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, offset);
        }
        // offset, limit and total are stored without range checks, and each is written only when
        // nonzero.
        if (limit != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, limit);
        }
        if (total != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, total);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano out) throws IOException {
        if (code != 263) {
            out.writeInt32(1, code);
        }
        if (kind != 1) {
            out.writeInt32(2, kind);
        }
        if (subtype != -1) {
            out.writeInt32(3, subtype);
        }
        if (!name.equals("")) {
            out.writeString(4, name);
        }
        if (offset != 0) {
            out.writeInt32(5, offset);
        }
        if (limit != 0) {
            out.writeInt32(6, limit);
        }
        if (total != 0) {
            out.writeInt32(7, total);
        }
    }
}

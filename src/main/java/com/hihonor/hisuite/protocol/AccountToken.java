/*
 * Holds a protobuf-nano message with an int32 code in field 1 and a string value in field 2, and
 * converts it to and from the wire format. mergeFrom overwrites only the fields it finds, so
 * absent fields keep their current values. computeSerializedSize and writeTo skip the same
 * default-valued fields, which keeps the computed size equal to the bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class AccountToken extends MessageNano {

    public int code = 576;
    public String value = "";

    public AccountToken() {
        // -1 marks the size as not yet computed, so MessageNano computes it on first request.
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano cis) throws IOException {
        while (true) {
            int tag = cis.readTag();
            if (tag == 0) break;
            // A tag packs the field number and wire type: 8 is field 1 as a varint and 18 is field
            // 2 length-delimited. Other tags go to parseUnknownField, and a false result from it
            // ends parsing.
            if (tag == 8) {
                this.code = cis.readInt32();
            } else if (tag == 18) {
                this.value = cis.readString();
            } else if (!WireFormatNano.parseUnknownField(cis, tag)) break;
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (code != 576) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        // The empty string is the default and is not written. Example: value "ab" costs 4 bytes,
        // made up of a tag byte, a length byte and two characters.
        if (!value.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, value);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano out) throws IOException {
        if (code != 576) {
            out.writeInt32(1, code);
        }
        if (!value.equals("")) {
            out.writeString(2, value);
        }
    }
}

/*
 * Holds a protobuf nano message with an int code (field 1, default 276), a string label (field 2)
 * and a boolean flag (field 3). mergeFrom overwrites each field as its tag arrives and skips
 * fields with other numbers. writeTo and computeSerializedSize skip any field still at its
 * default, using identical checks so the computed size equals the written bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class LabeledFlag extends MessageNano {

    public int code = 276;

    public String label = "";

    public boolean flag = false;

    public LabeledFlag() {
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags 8, 18 and 24 are fields 1, 2 and 3, encoded as varint, length-delimited and
            // varint.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    code = input.readInt32();
                    break;
                }
                case 18: {
                    label = input.readString();
                    break;
                }
                case 24: {
                    flag = input.readBool();
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }


    @Override
    protected int computeSerializedSize() {
        int size = 0;
        // Example: code 1 costs 2 bytes, a tag and a one-byte varint; code 276 costs nothing.
        if (code != 276) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        // label must be non-null here and in writeTo since equals is called on it.
        if (!label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, label);
        }
        // Only true is written, costing 2 bytes; false decodes back from the default.
        if (flag) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, flag);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (code != 276) {
            output.writeInt32(1, code);
        }
        if (!label.equals("")) {
            output.writeString(2, label);
        }
        if (flag) {
            output.writeBool(3, flag);
        }
    }

}

/*
 * Holds a protobuf-nano message with three scalar fields: kind (field 1, int32), message (field 2,
 * string) and result (field 3, int32 limited to a fixed set of codes). mergeFrom reads tags from a
 * coded input and overwrites each field it recognizes. computeSerializedSize and writeTo apply the
 * same default checks, so a field equal to its default is neither counted nor written. Because
 * those two output methods must agree byte for byte, a change to any default or field number has
 * to be made in all three methods.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ErrorDetail extends MessageNano {
    /**
     * The defaults also stand for "absent". A field missing from parsed input keeps 35, 1 or the
     * empty string, and those same values are left off the wire on output.
     */
    public int kind = 35;
    public String message = "";
    public int result = 1;

    public ErrorDetail() {
        // A cachedSize of -1 marks the size as not yet computed, so MessageNano's cached size
        // lookup calls computeSerializedSize on first use.
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            // Each tag combines field number and wire type as number*8+type. So 8, 18 and 24 are
            // fields 1 (varint), 2 (length-delimited) and 3 (varint), and 0 signals the end of the
            // input.
            int tag = codedInputStream.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.kind = codedInputStream.readInt32();
            } else if (tag == 18) {
                this.message = codedInputStream.readString();
            } else if (tag == 24) {
                int value = codedInputStream.readInt32();
                // only known result codes are taken over, any other value is skipped
                if (value != 1) {
                    // Accepted codes are 1, -200 to -203, -100 to -115 and -1 to -26. For example,
                    // -50 falls to the default branch, whose continue skips the assignment below
                    // and leaves result unchanged.
                    if (!(value == -203 || value == -202 || value == -201 || value == -200)) {
                        switch (value) {
                            case -115:
                            case -114:
                            case -113:
                            case -112:
                            case -111:
                            case -110:
                            case -109:
                            case -108:
                            case -107:
                            case -106:
                            case -105:
                            case -104:
                            case -103:
                            case -102:
                            case -101:
                            case -100:
                            case -26:
                            case -25:
                            case -24:
                            case -23:
                            case -22:
                            case -21:
                            case -20:
                            case -19:
                            case -18:
                            case -17:
                            case -16:
                            case -15:
                            case -14:
                            case -13:
                            case -12:
                            case -11:
                            case -10:
                            case -9:
                            case -8:
                            case -7:
                            case -6:
                            case -5:
                            case -4:
                            case -3:
                            case -2:
                            case -1:
                                break;
                            default:
                                continue;
                        }
                    }
                }
                this.result = value;
            } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                // parseUnknownField skips any other field and returns false only on an end-group
                // tag, at which point parsing of this message stops.
                return this;
            }
        }
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected int computeSerializedSize() {
        int serializedSize = 0;
        int kind = this.kind;
        if (kind != 35) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(1, kind);
        }
        // The string is compared by content, so an explicitly set empty message is never
        // serialized.
        if (!this.message.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.message);
        }
        int result = this.result;
        return result != 1 ? serializedSize + CodedOutputByteBufferNano.computeInt32Size(3, result) : serializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int kind = this.kind;
        if (kind != 35) {
            codedOutputStream.writeInt32(1, kind);
        }
        if (!this.message.equals("")) {
            codedOutputStream.writeString(2, this.message);
        }
        int result = this.result;
        if (result != 1) {
            codedOutputStream.writeInt32(3, result);
        }
    }
}

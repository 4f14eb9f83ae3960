/*
 * Reads and writes a five-field protobuf message of 32-bit integers in the nano wire format.
 * mergeFrom overwrites each field it meets. The two writing methods omit any field equal to its
 * default, which is 418 for type and 0 for the rest.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class FiveIntRecord extends MessageNano {
  public int type = 418;
  public int first = 0;
  public int second = 0;
  public int third = 0;
  public int fourth = 0;

  public FiveIntRecord() {
    // -1 means no serialized size has been computed yet.
    cachedSize = -1;
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Tags 8, 16, 24, 32 and 40 are fields 1 to 5 with varint wire type, computed as
        // field*8+0; for example, 5*8 = 40.
        case 8:
          type = input.readInt32();
          break;
        case 16:
          first = input.readInt32();
          break;
        case 24:
          second = input.readInt32();
          break;
        case 32:
          third = input.readInt32();
          break;
        case 40:
          fourth = input.readInt32();
          break;
        default:
          // Other tags are skipped without being stored. A false result, on an end-group tag, ends
          // the read.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
      }
    }
  }

  @Override
  protected int computeSerializedSize() {
    int size = 0;
    // These conditions must stay identical to writeTo so the size matches the bytes written. A
    // negative int32 is sign-extended to ten varint bytes, so type = -1 costs 11 bytes with its
    // tag.
    if (type != 418) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, type);
    }
    if (first != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(2, first);
    }
    if (second != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(3, second);
    }
    if (third != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(4, third);
    }
    if (fourth != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(5, fourth);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (type != 418) {
      output.writeInt32(1, type);
    }
    if (first != 0) {
      output.writeInt32(2, first);
    }
    if (second != 0) {
      output.writeInt32(3, second);
    }
    if (third != 0) {
      output.writeInt32(4, third);
    }
    if (fourth != 0) {
      output.writeInt32(5, fourth);
    }
  }
}

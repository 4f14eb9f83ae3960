/*
 * Converts a protobuf message to and from the nano wire format. It holds a status int, a priority
 * kept within 1 to 5, an optional nested CodeMessage payload and a 64-bit timestamp. Defaults are
 * left off the wire: 409 for status, 1 for priority, no payload, and 0 for the timestamp.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class PriorityRecord extends MessageNano {
  public int status = 409;
  public int priority = 1;
  public CodeMessage payload = null;
  public long timestampMillis = 0L;

  public PriorityRecord() {
    cachedSize = -1;
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        case 8:
          status = input.readInt32();
          break;
        case 16:
          int value = input.readInt32();
          // Values outside the known range are ignored.
          switch (value) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
              // A value such as 7 leaves the earlier priority in place, so priority stays within 1
              // to 5 after any read. A read value of 1 is later omitted as the default.
              priority = value;
              break;
            default:
              break;
          }
          break;
        case 26:
          // An existing payload is merged into rather than replaced, so repeated field-3 records
          // combine their fields.
          if (payload == null) {
            payload = new CodeMessage();
          }
          input.readMessage(payload);
          break;
        case 32:
          timestampMillis = input.readInt64();
          break;
        default:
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
    if (status != 409) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, status);
    }
    if (priority != 1) {
      size += CodedOutputByteBufferNano.computeInt32Size(2, priority);
    }
    if (payload != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(3, payload);
    }
    if (timestampMillis != 0L) {
      // timestampMillis travels as a plain int64 varint, so a negative value costs ten bytes plus
      // the tag.
      size += CodedOutputByteBufferNano.computeInt64Size(4, timestampMillis);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (status != 409) {
      output.writeInt32(1, status);
    }
    if (priority != 1) {
      output.writeInt32(2, priority);
    }
    if (payload != null) {
      output.writeMessage(3, payload);
    }
    if (timestampMillis != 0L) {
      output.writeInt64(4, timestampMillis);
    }
  }
}

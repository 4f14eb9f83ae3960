/*
 * Converts a protobuf message of an int kind and one optional nested DeviceProfile to and from the
 * nano wire format. When writing, it omits kind at 155 and a null inner message.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class WrappedMessage extends MessageNano {
  public int kind = 155;
  public DeviceProfile inner = null;
  public WrappedMessage() {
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
          kind = input.readInt32();
          break;
        case 18:
          // A second field-2 record is merged into the existing DeviceProfile instead of replacing
          // it.
          if (inner == null) {
            inner = new DeviceProfile();
          }
          input.readMessage(inner);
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
    if (kind != 155) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, kind);
    }
    if (inner != null) {
      // computeMessageSize caches inner's size, which writeMessage later uses as the length
      // prefix, so this must run before writeTo.
      size += CodedOutputByteBufferNano.computeMessageSize(2, inner);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (kind != 155) {
      output.writeInt32(1, kind);
    }
    if (inner != null) {
      output.writeMessage(2, inner);
    }
  }
}

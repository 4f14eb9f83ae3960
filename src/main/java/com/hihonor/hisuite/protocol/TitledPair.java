/*
 * Converts a protobuf message of an int category and two strings, title and summary, to and from
 * the nano wire format. mergeFrom overwrites each field it reads and skips unknown tags. The
 * writers omit category at 470 and empty strings.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TitledPair extends MessageNano {
  public int category = 470;
  public String title = "";
  public String summary = "";

  public TitledPair() {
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
          category = input.readInt32();
          break;
        case 18:
          title = input.readString();
          break;
        case 26:
          summary = input.readString();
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
    // These conditions must match writeTo for the size to equal the bytes written. Example: title
    // "hi" costs 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
    if (category != 470) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, category);
    }
    if (!title.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, title);
    }
    if (!summary.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(3, summary);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (category != 470) {
      output.writeInt32(1, category);
    }
    if (!title.equals("")) {
      output.writeString(2, title);
    }
    if (!summary.equals("")) {
      output.writeString(3, summary);
    }
  }
}

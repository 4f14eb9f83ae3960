/*
 * Converts a protobuf message with an int mode, two flags and a repeated string field of labels to
 * and from the nano wire format. Reading appends labels to any already held, so merging twice
 * accumulates them, while the scalar fields are overwritten. The writers skip defaults (243 for
 * mode, false for the flags) and null label entries. Each label is written as its own tag-34
 * record.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class FlagsWithLabels extends MessageNano {
  public int mode = 243;
  public boolean enabled = false;
  public boolean active = false;
  public String[] labels = WireFormatNano.EMPTY_STRING_ARRAY;

  public FlagsWithLabels() {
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
          mode = input.readInt32();
          break;
        case 16:
          enabled = input.readBool();
          break;
        case 24:
          active = input.readBool();
          break;
        case 34:
          // Append the repeated strings; the last one is read without consuming a following tag.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
          // A null labels array is treated as empty, so the copy below is skipped.
          int i = labels == null ? 0 : labels.length;
          // Example: with two labels held and three consecutive tag-34 records ahead, arrayLength
          // is 3. The new array then has 5 slots, and indices 2 to 4 are filled.
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(labels, 0, newArray, 0, i);
          }
          // Each string but the last is followed by reading its repeated tag 34, which getRepeatedFieldArrayLength counted
          // ahead.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          newArray[i] = input.readString();
          labels = newArray;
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
    if (mode != 243) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, mode);
    }
    if (enabled) {
      size += CodedOutputByteBufferNano.computeBoolSize(2, enabled);
    }
    if (active) {
      size += CodedOutputByteBufferNano.computeBoolSize(3, active);
    }
    // An empty array adds nothing. For {"ab", null}, the data size is 3 (one length byte plus two
    // bytes of text) and one tag byte is added, giving 4.
    if (labels != null && labels.length > 0) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < labels.length; i++) {
        String element = labels[i];
        if (element != null) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
        }
      }
      // dataSize holds only length prefixes and string bytes. One byte per tag suffices because 34
      // is below 128, the most one varint byte holds.
      size += dataSize;
      // One tag byte per non-null element.
      size += 1 * dataCount;
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (mode != 243) {
      output.writeInt32(1, mode);
    }
    if (enabled) {
      output.writeBool(2, enabled);
    }
    if (active) {
      output.writeBool(3, active);
    }
    // Null labels are skipped, matching the count in computeSerializedSize().
    if (labels != null && labels.length > 0) {
      for (int i = 0; i < labels.length; i++) {
        String element = labels[i];
        if (element != null) {
          output.writeString(4, element);
        }
      }
    }
  }
}

/*
 * Converts a protobuf message to and from the nano wire format. It holds an int code and two
 * repeated string fields: names (field 2) and aliases (field 3). mergeFrom appends each run of a
 * repeated tag to the strings already held and overwrites code. The writers omit code at 58, empty
 * arrays and null elements, and emit every string as its own tagged record.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class StringListRecord extends MessageNano {
  public int code = 58;

  public String[] names;

  public String[] aliases;

  public StringListRecord() {
    cachedSize = -1;
    // mergeFrom never writes into this shared constant; it replaces the field with a newly
    // allocated array.
    names = WireFormatNano.EMPTY_STRING_ARRAY;
    aliases = WireFormatNano.EMPTY_STRING_ARRAY;
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        case 8:
          code = input.readInt32();
          break;
        case 18:
          // Append the repeated strings; the last one is read without consuming a following tag.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          // A null names array counts as empty. Otherwise the held strings are copied to the front
          // of the larger array.
          int i = names == null ? 0 : names.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(names, 0, newArray, 0, i);
          }
          // All strings but the last also read the next tag, already known from getRepeatedFieldArrayLength to repeat this
          // field.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          newArray[i] = input.readString();
          names = newArray;
          break;
        case 26:
          // Same pattern for aliases under tag 26 (field 3*8+2). A run ends at the first different
          // tag, so aliases split by other fields are appended over several passes.
          int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i2 = aliases == null ? 0 : aliases.length;
          String[] newArray2 = new String[i2 + arrayLength2];
          if (i2 != 0) {
            System.arraycopy(aliases, 0, newArray2, 0, i2);
          }
          for (; i2 < newArray2.length - 1; i2++) {
            newArray2[i2] = input.readString();
            input.readTag();
          }
          newArray2[i2] = input.readString();
          aliases = newArray2;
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
    if (code != 58) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, code);
    }
    if (names != null && names.length > 0) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < names.length; i++) {
        String element = names[i];
        if (element != null) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      // One tag byte per non-null element.
      size += 1 * dataCount;
    }
    // Example: aliases {"x", null, "yz"} adds data sizes 2 and 3 plus two tag bytes, 7 in all. Tag
    // 26 is below 128, so each tag takes one byte.
    if (aliases != null && aliases.length > 0) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < aliases.length; i++) {
        String element = aliases[i];
        if (element != null) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      size += 1 * dataCount;
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (code != 58) {
      output.writeInt32(1, code);
    }
    // Null elements are skipped here as in computeSerializedSize(), keeping size and output in step.
    if (names != null && names.length > 0) {
      for (int i = 0; i < names.length; i++) {
        String element = names[i];
        if (element != null) {
          output.writeString(2, element);
        }
      }
    }
    // aliases are written after all names, so output field order is 1, 2, 3 whatever order the
    // fields arrived in.
    if (aliases != null && aliases.length > 0) {
      for (int i = 0; i < aliases.length; i++) {
        String element = aliases[i];
        if (element != null) {
          output.writeString(3, element);
        }
      }
    }
  }
}

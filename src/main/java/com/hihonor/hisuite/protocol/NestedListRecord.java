/*
 * Converts a protobuf message with two ints and two repeated nested-message fields to and from the
 * nano wire format: DescribedRecord entries under field 3 and BlobRecord groups under field 4.
 * Each run of a repeated tag grows its array by the run's length and keeps earlier elements, so
 * successive merges accumulate; code and flags are overwritten instead. The writers skip code at
 * 248, flags at 0 and null elements. Nested length prefixes reuse sizes cached by
 * computeSerializedSize, so that must precede writeTo.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class NestedListRecord extends MessageNano {
  public int code = 248;
  public int flags = 0;
  public DescribedRecord[] entries;

  public BlobRecord[] groups;

  public NestedListRecord() {
    cachedSize = -1;
    // Both arrays are set here rather than in field initializers. mergeFrom treats either one
    // being null as empty.
    entries = DescribedRecord.emptyArray();
    groups = BlobRecord.getCachedArray();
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
        case 16:
          flags = input.readInt32();
          break;
        case 26:
          // Append the repeated entries; the last one is read without consuming a following tag.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          // Example: with 1 entry held and 2 consecutive tag-26 records, arrayLength is 2. The
          // loop fills index 1 and reads the tag after it, and the final read fills index 2.
          int i = entries == null ? 0 : entries.length;
          DescribedRecord[] newArray = new DescribedRecord[i + arrayLength];
          if (i != 0) {
            System.arraycopy(entries, 0, newArray, 0, i);
          }
          // Each entry but the last reads the following tag, which getRepeatedFieldArrayLength counted as another 26.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new DescribedRecord();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new DescribedRecord();
          input.readMessage(newArray[i]);
          entries = newArray;
          break;
        case 34:
          // Same append pattern for groups under tag 34 (field 4, length-delimited). A run counts
          // only consecutive 34 tags, so groups separated by another field are appended in
          // separate passes.
          int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
          int i2 = groups == null ? 0 : groups.length;
          BlobRecord[] newArray2 = new BlobRecord[i2 + arrayLength2];
          if (i2 != 0) {
            System.arraycopy(groups, 0, newArray2, 0, i2);
          }
          for (; i2 < newArray2.length - 1; i2++) {
            newArray2[i2] = new BlobRecord();
            input.readMessage(newArray2[i2]);
            input.readTag();
          }
          newArray2[i2] = new BlobRecord();
          input.readMessage(newArray2[i2]);
          groups = newArray2;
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
    if (code != 248) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, code);
    }
    if (flags != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(2, flags);
    }
    // Null array elements are skipped here and in writeTo() so both agree.
    if (entries != null && entries.length > 0) {
      for (int i = 0; i < entries.length; i++) {
        DescribedRecord element = entries[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(3, element);
        }
      }
    }
    // Each group contributes its tag, a length varint and its own size. A null or empty array adds
    // nothing.
    if (groups != null && groups.length > 0) {
      for (int i = 0; i < groups.length; i++) {
        BlobRecord element = groups[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(4, element);
        }
      }
    }
    return size;
  }



  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (code != 248) {
      output.writeInt32(1, code);
    }
    if (flags != 0) {
      output.writeInt32(2, flags);
    }
    if (entries != null && entries.length > 0) {
      for (int i = 0; i < entries.length; i++) {
        DescribedRecord element = entries[i];
        if (element != null) {
          output.writeMessage(3, element);
        }
      }
    }
    // Groups are written after all entries, so records that arrived interleaved come back out
    // ordered by field.
    if (groups != null && groups.length > 0) {
      for (int i = 0; i < groups.length; i++) {
        BlobRecord element = groups[i];
        if (element != null) {
          output.writeMessage(4, element);
        }
      }
    }
  }


}

/*
 * Converts a protobuf message holding an int kind, a repeated nested TreeNode field and an int
 * count to and from the nano wire format. Repeated entries are appended to those already held,
 * each parsed into a fresh TreeNode, while kind and count are overwritten. The writers omit kind
 * at 561, count at 0, and null entries. Each nested length prefix comes from the size cached on
 * the element when computeSerializedSize ran, so that must run before writeTo.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class IntMessageList extends MessageNano {
  public int kind = 561;

  public TreeNode[] items = TreeNode.emptyArray();

  public int count = 0;

  public IntMessageList() {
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
          // Append the repeated entries; the last one is read without consuming a following tag.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          // A null items array is treated as empty, and no copy is made.
          int i = items == null ? 0 : items.length;
          TreeNode[] newArray = new TreeNode[i + arrayLength];
          if (i != 0) {
            System.arraycopy(items, 0, newArray, 0, i);
          }
          // Every entry but the last also reads the next tag, which the counting in getRepeatedFieldArrayLength has shown
          // to be tag 18 again.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new TreeNode();
            // readMessage reads the length prefix and parses only that many bytes into the new
            // TreeNode.
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new TreeNode();
          input.readMessage(newArray[i]);
          items = newArray;
          break;
        case 24:
          count = input.readInt32();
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
    if (kind != 561) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, kind);
    }
    // Null elements are skipped here and in writeTo(), so the computed size matches what is written.
    if (items != null && items.length > 0) {
      for (int i = 0; i < items.length; i++) {
        TreeNode element = items[i];
        if (element != null) {
          // computeMessageSize adds the tag, the length varint and the element's own size. It also
          // caches that size on the element, which writeMessage reuses as the length prefix.
          size += CodedOutputByteBufferNano.computeMessageSize(2, element);
        }
      }
    }
    if (count != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(3, count);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (kind != 561) {
      output.writeInt32(1, kind);
    }
    if (items != null && items.length > 0) {
      for (int i = 0; i < items.length; i++) {
        TreeNode element = items[i];
        if (element != null) {
          output.writeMessage(2, element);
        }
      }
    }
    if (count != 0) {
      output.writeInt32(3, count);
    }
  }
}

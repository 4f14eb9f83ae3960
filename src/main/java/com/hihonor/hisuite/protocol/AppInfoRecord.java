/*
 * Maps a thirteen-field protobuf message onto public fields and converts it to and from the nano
 * wire format. mergeFrom reads tags until the input ends and overwrites each field it meets.
 * computeSerializedSize and writeTo walk the fields in the same order and skip any field still at
 * its default: 41 for revision, empty strings, false, or an empty byte array. The two writing
 * methods must keep identical conditions, because the library sizes the output from
 * computeSerializedSize before it calls writeTo.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;
import java.util.Arrays;

public final class AppInfoRecord extends MessageNano {
  /**
   * Shared by every caller of getDefaultInstances. It is volatile so the unsynchronized null test
   * sees the array once another thread has published it.
   */
  private static volatile AppInfoRecord[] cachedInstances;
  public int revision = 41;
  public String title = "";
  public String subtitle = "";
  public String author = "";
  public String publisher = "";
  public String description = "";
  public String url = "";

  public String iconUrl = "";

  public String category = "";
  public boolean hidden = false;

  public boolean locked = false;
  public String note = "";
  public byte[] data;

  public AppInfoRecord() {
    // -1 marks the serialized size as not yet computed, so getSerializedSize will recompute it.
    cachedSize = -1;
    // Starting at the empty-bytes constant makes the Arrays.equals default check in the writers
    // treat the field as unset until real bytes are read.
    data = WireFormatNano.EMPTY_BYTES;
  }

  // Lazily creates the shared empty array under the library's init lock.
  public static AppInfoRecord[] getDefaultInstances() {
    if (cachedInstances == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (cachedInstances == null) {
          cachedInstances = new AppInfoRecord[0];
        }
      }
    }
    return cachedInstances;
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // A tag packs the field number and wire type as number*8+type. For example, 106 is field 13
      // with type 2 (length-prefixed bytes), and 0 means the input is exhausted.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        case 8:
          revision = input.readInt32();
          break;
        case 18:
          title = input.readString();
          break;
        case 26:
          subtitle = input.readString();
          break;
        case 34:
          author = input.readString();
          break;
        case 42:
          publisher = input.readString();
          break;
        case 50:
          description = input.readString();
          break;
        case 58:
          url = input.readString();
          break;
        case 66:
          iconUrl = input.readString();
          break;
        case 74:
          category = input.readString();
          break;
        case 80:
          hidden = input.readBool();
          break;
        case 88:
          locked = input.readBool();
          break;
        case 98:
          note = input.readString();
          break;
        case 106:
          data = input.readBytes();
          break;
        default:
          // Unknown tags are skipped and not kept. parseUnknownField returns false on an end-group
          // tag, which ends this message.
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
    // A parsed revision of exactly 41 is treated as the default, so re-serializing drops field 1
    // altogether.
    if (revision != 41) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, revision);
    }
    // A null string field makes these equals calls throw in both computeSerializedSize() and writeTo().
    if (!title.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, title);
    }
    if (!subtitle.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(3, subtitle);
    }
    if (!author.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(4, author);
    }
    if (!publisher.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(5, publisher);
    }
    if (!description.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, description);
    }
    if (!url.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(7, url);
    }
    if (!iconUrl.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(8, iconUrl);
    }
    if (!category.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(9, category);
    }
    if (hidden) {
      size += CodedOutputByteBufferNano.computeBoolSize(10, hidden);
    }
    if (locked) {
      size += CodedOutputByteBufferNano.computeBoolSize(11, locked);
    }
    if (!note.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(12, note);
    }
    // Arrays.equals compares contents, so any zero-length array counts as unset, not only the
    // shared constant.
    if (!Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) {
      size += CodedOutputByteBufferNano.computeBytesSize(13, data);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (revision != 41) {
      output.writeInt32(1, revision);
    }
    if (!title.equals("")) {
      output.writeString(2, title);
    }
    if (!subtitle.equals("")) {
      output.writeString(3, subtitle);
    }
    if (!author.equals("")) {
      output.writeString(4, author);
    }
    if (!publisher.equals("")) {
      output.writeString(5, publisher);
    }
    if (!description.equals("")) {
      output.writeString(6, description);
    }
    if (!url.equals("")) {
      output.writeString(7, url);
    }
    if (!iconUrl.equals("")) {
      output.writeString(8, iconUrl);
    }
    if (!category.equals("")) {
      output.writeString(9, category);
    }
    if (hidden) {
      output.writeBool(10, hidden);
    }
    if (locked) {
      output.writeBool(11, locked);
    }
    if (!note.equals("")) {
      output.writeString(12, note);
    }
    if (!Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(13, data);
    }
  }
}

package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with int code (field 1), int flags (field 2), repeated DescribedRecord entries (field 3)
 * and repeated BlobRecord groups (field 4).
 */
public final class NestedListRecord extends f {
  public int code = 248;
  public int flags = 0;
  public DescribedRecord[] entries;

  public BlobRecord[] groups;

  public NestedListRecord() {
    a_3 = -1;
    entries = DescribedRecord.emptyArray();
    groups = BlobRecord.getCachedArray();
  }

  @Override
  public f a(a_2 input) {
    while (true) {
      int tag = input.i();
      switch (tag) {
        case 0:
          return this;
        case 8:
          code = input.g();
          break;
        case 16:
          flags = input.g();
          break;
        case 26:
          // Append the repeated entries; the last one is read without consuming a following tag.
          int arrayLength = h.a(input, 26);
          // Entries from a later run of tag 26 are added after those already held.
          int i = entries == null ? 0 : entries.length;
          DescribedRecord[] newArray = new DescribedRecord[i + arrayLength];
          if (i != 0) {
            System.arraycopy(entries, 0, newArray, 0, i);
          }
          // Each entry but the last reads the following tag, which h.a counted as another 26.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new DescribedRecord();
            input.a(newArray[i]);
            input.i();
          }
          newArray[i] = new DescribedRecord();
          input.a(newArray[i]);
          entries = newArray;
          break;
        case 34:
          // Same append pattern for groups under tag 34.
          int arrayLength2 = h.a(input, 34);
          int i2 = groups == null ? 0 : groups.length;
          BlobRecord[] newArray2 = new BlobRecord[i2 + arrayLength2];
          if (i2 != 0) {
            System.arraycopy(groups, 0, newArray2, 0, i2);
          }
          for (; i2 < newArray2.length - 1; i2++) {
            newArray2[i2] = new BlobRecord();
            input.a(newArray2[i2]);
            input.i();
          }
          newArray2[i2] = new BlobRecord();
          input.a(newArray2[i2]);
          groups = newArray2;
          break;
        default:
          if (!h.b(input, tag)) {
            return this;
          }
          break;
      }
    }
  }

  @Override
  protected int a() {
    int size = 0;
    if (code != 248) {
      size += c.c(1, code);
    }
    if (flags != 0) {
      size += c.c(2, flags);
    }
    // Null array elements are skipped here and in a(c) so both agree.
    if (entries != null && entries.length > 0) {
      for (int i = 0; i < entries.length; i++) {
        DescribedRecord element = entries[i];
        if (element != null) {
          size += c.b(3, element);
        }
      }
    }
    if (groups != null && groups.length > 0) {
      for (int i = 0; i < groups.length; i++) {
        BlobRecord element = groups[i];
        if (element != null) {
          size += c.b(4, element);
        }
      }
    }
    return size;
  }



  @Override
  public void a(c output) throws b_2 {
    if (code != 248) {
      output.a(1, code);
    }
    if (flags != 0) {
      output.a(2, flags);
    }
    if (entries != null && entries.length > 0) {
      for (int i = 0; i < entries.length; i++) {
        DescribedRecord element = entries[i];
        if (element != null) {
          output.a(3, element);
        }
      }
    }
    if (groups != null && groups.length > 0) {
      for (int i = 0; i < groups.length; i++) {
        BlobRecord element = groups[i];
        if (element != null) {
          output.a(4, element);
        }
      }
    }
  }


}

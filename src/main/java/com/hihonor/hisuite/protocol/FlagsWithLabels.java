package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with int mode (field 1), two booleans (fields 2 and 3) and repeated strings (field 4);
 * mode 243 and false flags are omitted on write.
 */
public final class FlagsWithLabels extends f {
  public int mode = 243;
  public boolean enabled = false;
  public boolean active = false;
  public String[] labels = h.c;

  public FlagsWithLabels() {
    a_3 = -1;
  }

  @Override
  public f a(a_2 input) {
    while (true) {
      int tag = input.i();
      switch (tag) {
        case 0:
          return this;
        case 8:
          mode = input.g();
          break;
        case 16:
          enabled = input.c();
          break;
        case 24:
          active = input.c();
          break;
        case 34:
          // Append the repeated strings; the last one is read without consuming a following tag.
          int arrayLength = h.a(input, 34);
          // Strings from a later run of tag 34 are appended to those already held.
          int i = labels == null ? 0 : labels.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(labels, 0, newArray, 0, i);
          }
          // Each string but the last is followed by reading its repeated tag 34, which h.a counted
          // ahead.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.h();
            input.i();
          }
          newArray[i] = input.h();
          labels = newArray;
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
    if (mode != 243) {
      size += c.c(1, mode);
    }
    if (enabled) {
      size += c.b(2, enabled);
    }
    if (active) {
      size += c.b(3, active);
    }
    if (labels != null && labels.length > 0) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < labels.length; i++) {
        String element = labels[i];
        if (element != null) {
          dataCount++;
          // Only the string payload is counted here; field 4 gives a one-byte tag, added below.
          dataSize += c.a(element);
        }
      }
      size += dataSize;
      // One tag byte per non-null element.
      size += 1 * dataCount;
    }
    return size;
  }

  @Override
  public void a(c output) throws b_2 {
    if (mode != 243) {
      output.a(1, mode);
    }
    if (enabled) {
      output.a(2, enabled);
    }
    if (active) {
      output.a(3, active);
    }
    // Null labels are skipped, matching the count in a().
    if (labels != null && labels.length > 0) {
      for (int i = 0; i < labels.length; i++) {
        String element = labels[i];
        if (element != null) {
          output.a(4, element);
        }
      }
    }
  }
}

package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with int code (field 1) and two repeated string fields, names (field 2) and aliases
 * (field 3).
 */
public final class StringListRecord extends f {
  public int code = 58;

  public String[] names;

  public String[] aliases;

  public StringListRecord() {
    a_3 = -1;
    names = h.c;
    aliases = h.c;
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
        case 18:
          // Append the repeated strings; the last one is read without consuming a following tag.
          int arrayLength = h.a(input, 18);
          // A later run of the same tag appends to the strings already held rather than replacing
          // them.
          int i = names == null ? 0 : names.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(names, 0, newArray, 0, i);
          }
          // All strings but the last also read the next tag, already known from h.a to repeat this
          // field.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.h();
            input.i();
          }
          newArray[i] = input.h();
          names = newArray;
          break;
        case 26:
          // Same append pattern as names, for tag 26.
          int arrayLength2 = h.a(input, 26);
          int i2 = aliases == null ? 0 : aliases.length;
          String[] newArray2 = new String[i2 + arrayLength2];
          if (i2 != 0) {
            System.arraycopy(aliases, 0, newArray2, 0, i2);
          }
          for (; i2 < newArray2.length - 1; i2++) {
            newArray2[i2] = input.h();
            input.i();
          }
          newArray2[i2] = input.h();
          aliases = newArray2;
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
    if (code != 58) {
      size += c.c(1, code);
    }
    if (names != null && names.length > 0) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < names.length; i++) {
        String element = names[i];
        if (element != null) {
          dataCount++;
          // Payload size only; the one-byte tag per element is added after the loop.
          dataSize += c.a(element);
        }
      }
      size += dataSize;
      // One tag byte per non-null element.
      size += 1 * dataCount;
    }
    if (aliases != null && aliases.length > 0) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < aliases.length; i++) {
        String element = aliases[i];
        if (element != null) {
          dataCount++;
          dataSize += c.a(element);
        }
      }
      size += dataSize;
      // Fields 2 and 3 both fit in a one-byte tag, so one byte per non-null element.
      size += 1 * dataCount;
    }
    return size;
  }

  @Override
  public void a(c output) throws b_2 {
    if (code != 58) {
      output.a(1, code);
    }
    // Null elements are skipped here as in a(), keeping size and output in step.
    if (names != null && names.length > 0) {
      for (int i = 0; i < names.length; i++) {
        String element = names[i];
        if (element != null) {
          output.a(2, element);
        }
      }
    }
    if (aliases != null && aliases.length > 0) {
      for (int i = 0; i < aliases.length; i++) {
        String element = aliases[i];
        if (element != null) {
          output.a(3, element);
        }
      }
    }
  }
}

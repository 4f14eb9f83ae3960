package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with an int kind (field 1), repeated TreeNode items (field 2) and an int count (field
 * 3); fields equal to their defaults are neither sized nor written.
 */
public final class IntMessageList extends f {
  public int kind = 561;

  public TreeNode[] items = TreeNode.emptyArray();

  public int count = 0;

  public IntMessageList() {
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
          kind = input.g();
          break;
        case 18:
          // Append the repeated entries; the last one is read without consuming a following tag.
          int arrayLength = h.a(input, 18);
          // A repeated field may arrive in several runs, so each run is appended after the entries
          // already held rather than replacing them.
          int i = items == null ? 0 : items.length;
          TreeNode[] newArray = new TreeNode[i + arrayLength];
          if (i != 0) {
            System.arraycopy(items, 0, newArray, 0, i);
          }
          // Every entry but the last also reads the next tag, which the counting in h.a has shown
          // to be tag 18 again.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new TreeNode();
            input.a(newArray[i]);
            input.i();
          }
          newArray[i] = new TreeNode();
          input.a(newArray[i]);
          items = newArray;
          break;
        case 24:
          count = input.g();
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
    if (kind != 561) {
      size += c.c(1, kind);
    }
    // Null elements are skipped here and in a(c), so the computed size matches what is written.
    if (items != null && items.length > 0) {
      for (int i = 0; i < items.length; i++) {
        TreeNode element = items[i];
        if (element != null) {
          size += c.b(2, element);
        }
      }
    }
    if (count != 0) {
      size += c.c(3, count);
    }
    return size;
  }

  @Override
  public void a(c output) throws b_2 {
    if (kind != 561) {
      output.a(1, kind);
    }
    if (items != null && items.length > 0) {
      for (int i = 0; i < items.length; i++) {
        TreeNode element = items[i];
        if (element != null) {
          output.a(2, element);
        }
      }
    }
    if (count != 0) {
      output.a(3, count);
    }
  }
}

package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with int category (field 1) and two strings (fields 2 and 3); empty strings are not
 * written.
 */
public final class TitledPair extends f {
  public int category = 470;
  public String title = "";
  public String summary = "";

  public TitledPair() {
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
          category = input.g();
          break;
        case 18:
          title = input.h();
          break;
        case 26:
          summary = input.h();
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
    if (category != 470) {
      size += c.c(1, category);
    }
    // Assigning null to title or summary makes this equals call throw.
    if (!title.equals("")) {
      size += c.b(2, title);
    }
    if (!summary.equals("")) {
      size += c.b(3, summary);
    }
    return size;
  }

  @Override
  public void a(c output) throws b_2 {
    if (category != 470) {
      output.a(1, category);
    }
    if (!title.equals("")) {
      output.a(2, title);
    }
    if (!summary.equals("")) {
      output.a(3, summary);
    }
  }
}

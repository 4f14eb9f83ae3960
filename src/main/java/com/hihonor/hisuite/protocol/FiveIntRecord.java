package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with an int type (field 1, default 418) and four ints in fields 2 to 5; zero ints are
 * not written.
 */
public final class FiveIntRecord extends f {
  public int type = 418;
  public int first = 0;
  public int second = 0;
  public int third = 0;
  public int fourth = 0;

  public FiveIntRecord() {
    a_3 = -1;
  }

  @Override
  public f a(a_2 input) {
    while (true) {
      int tag = input.i();
      // Tags are field number times 8 plus wire type 0, so field 5 is 40.
      switch (tag) {
        case 0:
          return this;
        case 8:
          type = input.g();
          break;
        case 16:
          first = input.g();
          break;
        case 24:
          second = input.g();
          break;
        case 32:
          third = input.g();
          break;
        case 40:
          fourth = input.g();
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
    if (type != 418) {
      size += c.c(1, type);
    }
    if (first != 0) {
      size += c.c(2, first);
    }
    if (second != 0) {
      size += c.c(3, second);
    }
    if (third != 0) {
      size += c.c(4, third);
    }
    if (fourth != 0) {
      size += c.c(5, fourth);
    }
    return size;
  }

  @Override
  public void a(c output) throws b_2 {
    if (type != 418) {
      output.a(1, type);
    }
    if (first != 0) {
      output.a(2, first);
    }
    if (second != 0) {
      output.a(3, second);
    }
    if (third != 0) {
      output.a(4, third);
    }
    if (fourth != 0) {
      output.a(5, fourth);
    }
  }
}

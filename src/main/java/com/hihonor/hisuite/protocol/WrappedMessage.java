package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with int kind (field 1, default 155) and a nested DeviceProfile (field 2).
 */
public final class WrappedMessage extends f {
  public int kind = 155;
  public DeviceProfile inner = null;
  public WrappedMessage() {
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
          // Later occurrences of field 2 are read into the same DeviceProfile rather than
          // replacing it.
          if (inner == null) {
            inner = new DeviceProfile();
          }
          input.a(inner);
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
    if (kind != 155) {
      size += c.c(1, kind);
    }
    if (inner != null) {
      size += c.b(2, inner);
    }
    return size;
  }

  @Override
  public void a(c output) throws b_2 {
    if (kind != 155) {
      output.a(1, kind);
    }
    if (inner != null) {
      output.a(2, inner);
    }
  }
}

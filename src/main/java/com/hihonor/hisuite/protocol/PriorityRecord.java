package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with int status (field 1), priority (field 2), a nested CodeMessage (field 3) and a long
 * timestamp (field 4).
 */
public final class PriorityRecord extends f {
  public int status = 409;
  public int priority = 1;
  public CodeMessage payload = null;
  public long timestampMillis = 0L;

  public PriorityRecord() {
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
          status = input.g();
          break;
        case 16:
          // The value is read even when rejected, so the stream stays aligned with the next tag.
          int value = input.g();
          // Values outside the known range are ignored.
          switch (value) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
              priority = value;
              break;
            default:
              break;
          }
          break;
        case 26:
          // A repeated occurrence of field 3 is read into the existing payload instead of a fresh
          // one.
          if (payload == null) {
            payload = new CodeMessage();
          }
          input.a(payload);
          break;
        case 32:
          timestampMillis = input.e();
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
    if (status != 409) {
      size += c.c(1, status);
    }
    if (priority != 1) {
      size += c.c(2, priority);
    }
    if (payload != null) {
      size += c.b(3, payload);
    }
    if (timestampMillis != 0L) {
      size += c.b(4, timestampMillis);
    }
    return size;
  }

  @Override
  public void a(c output) throws b_2 {
    if (status != 409) {
      output.a(1, status);
    }
    if (priority != 1) {
      output.a(2, priority);
    }
    if (payload != null) {
      output.a(3, payload);
    }
    if (timestampMillis != 0L) {
      output.a(4, timestampMillis);
    }
  }
}

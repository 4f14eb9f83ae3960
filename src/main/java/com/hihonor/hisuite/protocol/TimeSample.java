package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.d;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with three fields read and written by field number; a field equal to its default is
 * never written, so a reader cannot tell "unset" from "set to default".
 */
public final class TimeSample extends f {
   private static volatile TimeSample[] cachedEmpty;
   public int flags = 513;
   public long timestamp = 0L;
   public int count = 0;

   public TimeSample() {
      this.a_3 = -1;
   }

   @Override
   public f a(a_2 input) {
      while(true) {
         // Tag is field number times 8 plus wire type, e.g. 16 is field 2 as varint; 0 ends the
         // message.
         int tag = input.i();
         switch(tag) {
         case 0:
            return this;
         case 8:
            this.flags = input.g();
            break;
         case 16:
            this.timestamp = input.e();
            break;
         case 24:
            this.count = input.g();
            break;
         default:
            // Unknown tags are skipped; if skipping fails the partially filled message is
            // returned.
            if (!h.b(input, tag)) {
               return this;
            }
         }
      }
   }

   /**
    * Double-checked lazy init; the volatile field makes the shared zero-length array visible to
    * other threads.
    */
   public static TimeSample[] emptyArray() {
      if (cachedEmpty == null) {
         synchronized(d.b) {
            if (cachedEmpty == null) {
               cachedEmpty = new TimeSample[0];
            }
         }
      }

      return cachedEmpty;
   }

   @Override
   protected int a() {
      // Must count exactly the fields the writer below emits, under the same default checks.
      int n = 0;
      if (this.flags != 513) {
         n += c.c(1, this.flags);
      }

      if (this.timestamp != 0L) {
         n += c.b(2, this.timestamp);
      }

      if (this.count != 0) {
         n += c.c(3, this.count);
      }

      return n;
   }

   @Override
   public void a(c output) throws b_2 {
      if (this.flags != 513) {
         output.a(1, this.flags);
      }

      if (this.timestamp != 0L) {
         output.a(2, this.timestamp);
      }

      if (this.count != 0) {
         output.a(3, this.count);
      }

   }
}

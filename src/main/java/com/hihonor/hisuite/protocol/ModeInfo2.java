package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Single-field message; mode defaults to 197 and that value is never written.
 */
public final class ModeInfo2 extends f {
   public int mode = 197;

   public ModeInfo2() {
      this.a_3 = -1;
   }

   @Override
   public f a(a_2 input) {
      while(true) {
         int tag = input.i();
         if (tag != 0) {
            if (tag == 8) {
               this.mode = input.g();
               continue;
            }

            // Unknown field skipped; reading stops when it cannot be.
            if (h.b(input, tag)) {
               continue;
            }
         }

         return this;
      }
   }

   @Override
   protected int a() {
      int n = 0;
      if (this.mode != 197) {
         n += c.c(1, this.mode);
      }

      return n;
   }

   @Override
   public void a(c output) throws b_2 {
      if (this.mode != 197) {
         output.a(1, this.mode);
      }

   }
}

package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Repeated strings under field 2 (tag 18); repeated occurrences append to names rather than
 * replace it.
 */
public final class VersionList extends f {
   public int version = 586;
   public String[] names;

   public VersionList() {
      this.names = h.c;
      this.a_3 = -1;
   }

   @Override
   public f a(a_2 input) {
      while(true) {
         int tag = input.i();
         if (tag != 0) {
            if (tag == 8) {
               this.version = input.g();
               continue;
            }

            if (tag == 18) {
               // Counts how many consecutive tag-18 entries follow; each one read consumes the tag
               // preceding the next, and the last read leaves the following tag for the outer
               // loop.
               int arrayLength = h.a(input, 18);
               String[] tmp;
               int i;
               if (this.names == null) {
                  i = 0;
               } else {
                  i = this.names.length;
               }

               // New array keeps earlier entries first, e.g. 2 existing plus 3 new gives length 5.
               tmp = new String[arrayLength + i];
               if (i != 0) {
                  System.arraycopy(this.names, 0, tmp, 0, i);
               }

               // the tag before each following element is consumed between reads
               while(i < tmp.length - 1) {
                  tmp[i] = input.h();
                  input.i();
                  ++i;
               }

               tmp[i] = input.h();
               this.names = tmp;
               continue;
            }

            if (h.b(input, tag)) {
               continue;
            }
         }

         return this;
      }
   }

   @Override
   protected int a() {
      int size = 0;
      if (this.version != 586) {
         size += c.c(1, this.version);
      }

      // Null elements are neither counted nor written, so a round trip drops them.
      if (this.names != null && this.names.length > 0) {
         int dataCount = 0;
         int dataSize = 0;

         for(int i = 0; i < this.names.length; ++i) {
            String element = this.names[i];
            if (element != null) {
               ++dataCount;
               dataSize += c.a(element);
            }
         }

         size += dataSize;
         // One tag byte per written element, since tag 18 fits in a single byte.
         size += 1 * dataCount;
      }

      return size;
   }

   @Override
   public void a(c output) throws b_2 {
      if (this.version != 586) {
         output.a(1, this.version);
      }

      if (this.names != null && this.names.length > 0) {
         for(int i = 0; i < this.names.length; ++i) {
            String element = this.names[i];
            if (element != null) {
               output.a(2, element);
            }
         }
      }

   }
}

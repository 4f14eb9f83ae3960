package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Connection settings; protocol accepts only 1 or 2 and mode only 1 to 5 when read, and every
 * field equal to its default is left out of the output.
 */
public final class ConnectionConfig extends f {
   public int port = 512;
   public String host = "";
   public int protocol = 1;
   public int retries = 0;
   public boolean secure = false;
   public int mode = 1;

   public ConnectionConfig() {
      this.a_3 = -1;
   }

   @Override
   public f a(a_2 input) {
      while(true) {
         int tag = input.i();
         if (tag != 0) {
            int val;
            if (tag == 8) {
               this.port = input.g();
               continue;
            }

            if (tag == 18) {
               this.host = input.h();
               continue;
            }

            if (tag == 24) {
               val = input.g();
               // values outside the known range are ignored
               if (val != 1 && val != 2) {
                  continue;
               }

               this.protocol = val;
               continue;
            }

            if (tag == 32) {
               this.retries = input.g();
               continue;
            }

            if (tag == 40) {
               this.secure = input.c();
               continue;
            }

            if (tag == 48) {
               val = input.g();
               // values outside the known range are ignored
               if (val != 1 && val != 2 && val != 3 && val != 4 && val != 5) {
                  continue;
               }

               this.mode = val;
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
      // Sizing mirrors writing exactly; the default checks must stay in step or the length sent
      // ahead of the message will be wrong.
      int size = 0;
      if (this.port != 512) {
         size += c.c(1, this.port);
      }

      // host must not be null, or the equals call throws here and when writing.
      if (!this.host.equals("")) {
         size += c.b(2, this.host);
      }

      if (this.protocol != 1) {
         size += c.c(3, this.protocol);
      }

      if (this.retries != 0) {
         size += c.c(4, this.retries);
      }

      if (this.secure) {
         size += c.b(5, this.secure);
      }

      if (this.mode != 1) {
         size += c.c(6, this.mode);
      }

      return size;
   }

   @Override
   public void a(c output) throws b_2 {
      if (this.port != 512) {
         output.a(1, this.port);
      }

      if (!this.host.equals("")) {
         output.a(2, this.host);
      }

      if (this.protocol != 1) {
         output.a(3, this.protocol);
      }

      if (this.retries != 0) {
         output.a(4, this.retries);
      }

      if (this.secure) {
         output.a(5, this.secure);
      }

      if (this.mode != 1) {
         output.a(6, this.mode);
      }

   }
}

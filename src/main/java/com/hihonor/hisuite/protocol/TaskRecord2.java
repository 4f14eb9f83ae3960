package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.d;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Twelve-field message; field 10 is a repeated string list, the rest scalars or strings skipped
 * when at their defaults (priority 400, others zero, empty or false).
 */
public final class TaskRecord2 extends f {
   private static volatile TaskRecord2[] cachedEmpty;
   public int priority = 400;
   public long startTime = 0L;
   public long endTime = 0L;
   public long duration = 0L;
   public String title = "";
   public int level = 0;
   public String label = "";
   public int kind = 0;
   public int state = 0;
   public String[] tags;
   public boolean enabled = false;
   public int limit = 0;

   public TaskRecord2() {
      this.tags = h.c;
      this.a_3 = -1;
   }

   @Override
   public f a(a_2 input) {
      while(true) {
         int tag = input.i();
         switch(tag) {
         case 0:
            return this;
         case 8:
            this.priority = input.g();
            // continue and break both go back to reading the next tag here, since the switch is
            // the whole loop body.
            continue;
         case 16:
            this.startTime = input.e();
            continue;
         case 24:
            this.endTime = input.e();
            continue;
         case 32:
            this.duration = input.e();
            continue;
         case 42:
            this.title = input.h();
            continue;
         case 48:
            this.level = input.g();
            continue;
         case 58:
            this.label = input.h();
            continue;
         case 64:
            this.kind = input.g();
            continue;
         case 72:
            this.state = input.g();
            continue;
         case 82:
            // Counts the run of consecutive tag-82 entries; the inner reads consume the tags
            // between them and the outer loop reads the tag after the last one.
            int arrayLength = h.a(input, 82);
            String[] tmp;
            int i;
            if (this.tags == null) {
               i = 0;
            } else {
               i = this.tags.length;
            }

            // Appends to any tags already held, e.g. 1 existing plus 2 new gives length 3.
            tmp = new String[arrayLength + i];
            if (i != 0) {
               System.arraycopy(this.tags, 0, tmp, 0, i);
            }

            // the tag before each following element is consumed between reads
            while(i < tmp.length - 1) {
               tmp[i] = input.h();
               input.i();
               ++i;
            }

            tmp[i] = input.h();
            this.tags = tmp;
            break;
         case 88:
            this.enabled = input.c();
            break;
         case 96:
            this.limit = input.g();
            break;
         default:
            if (!h.b(input, tag)) {
               return this;
            }
         }
      }
   }

   public static TaskRecord2[] emptyArray() {
      if (cachedEmpty == null) {
         synchronized(d.b) {
            if (cachedEmpty == null) {
               cachedEmpty = new TaskRecord2[0];
            }
         }
      }

      return cachedEmpty;
   }

   @Override
   protected int a() {
      int size = 0;
      if (this.priority != 400) {
         size += c.c(1, this.priority);
      }

      if (this.startTime != 0L) {
         size += c.b(2, this.startTime);
      }

      if (this.endTime != 0L) {
         size += c.b(3, this.endTime);
      }

      if (this.duration != 0L) {
         size += c.b(4, this.duration);
      }

      // title and label must be non-null, or equals throws in sizing and writing.
      if (!this.title.equals("")) {
         size += c.b(5, this.title);
      }

      if (this.level != 0) {
         size += c.c(6, this.level);
      }

      if (!this.label.equals("")) {
         size += c.b(7, this.label);
      }

      if (this.kind != 0) {
         size += c.c(8, this.kind);
      }

      if (this.state != 0) {
         size += c.c(9, this.state);
      }

      // Null tags are skipped and add nothing, matching the writer.
      if (this.tags != null && this.tags.length > 0) {
         int dataCount = 0;

         for(int i = 0; i < this.tags.length; ++i) {
            String element = this.tags[i];
            if (element != null) {
               ++dataCount;
               size += c.a(element);
            }
         }

         // Tag 82 (field 10) fits in one byte, so each written tag adds 1.
         size += 1 * dataCount;
      }

      // enabled is written only when true, since false is the default.
      if (this.enabled) {
         size += c.b(11, this.enabled);
      }

      if (this.limit != 0) {
         size += c.c(12, this.limit);
      }

      return size;
   }

   @Override
   public void a(c output) throws b_2 {
      if (this.priority != 400) {
         output.a(1, this.priority);
      }

      if (this.startTime != 0L) {
         output.a(2, this.startTime);
      }

      if (this.endTime != 0L) {
         output.a(3, this.endTime);
      }

      if (this.duration != 0L) {
         output.a(4, this.duration);
      }

      if (!this.title.equals("")) {
         output.a(5, this.title);
      }

      if (this.level != 0) {
         output.a(6, this.level);
      }

      if (!this.label.equals("")) {
         output.a(7, this.label);
      }

      if (this.kind != 0) {
         output.a(8, this.kind);
      }

      if (this.state != 0) {
         output.a(9, this.state);
      }

      int i;
      if (this.tags != null && this.tags.length > 0) {
         for(i = 0; i < this.tags.length; ++i) {
            String element = this.tags[i];
            if (element != null) {
               output.a(10, element);
            }
         }
      }

      if (this.enabled) {
         output.a(11, this.enabled);
      }

      if (this.limit != 0) {
         output.a(12, this.limit);
      }

   }
}

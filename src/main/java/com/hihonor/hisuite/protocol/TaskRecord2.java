/*
 * Carries one task record as a protobuf nano message: priority, three 64-bit time values, title,
 * level, label, kind, state, a list of string tags, an enabled flag and a limit. mergeFrom
 * switches on each tag and stores the value in the matching field. computeSerializedSize and
 * writeTo emit fields 1 through 12 in order and skip any field that equals its initial value, and
 * emptyArray hands out one shared zero-length array. Size and write must apply the same tests,
 * including skipping null tags, or the cached size will disagree with the bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TaskRecord2 extends MessageNano {
   /**
    * Created lazily by emptyArray. Because the field is volatile, a thread that sees it as
    * non-null also sees the finished array.
    */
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
      // tags starts as an empty array rather than null, although the merge and write code below
      // also accept null.
      this.tags = WireFormatNano.EMPTY_STRING_ARRAY;
      this.cachedSize = -1;
   }

   @Override
   public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         // Both continue and break lead back to the next readTag, because break only leaves the
         // switch. A tag of 0 marks the end of input.
         switch(tag) {
         case 0:
            return this;
         case 8:
            this.priority = input.readInt32();
            continue;
         case 16:
            this.startTime = input.readInt64();
            continue;
         case 24:
            this.endTime = input.readInt64();
            continue;
         case 32:
            this.duration = input.readInt64();
            continue;
         case 42:
            this.title = input.readString();
            continue;
         case 48:
            this.level = input.readInt32();
            continue;
         case 58:
            this.label = input.readString();
            continue;
         case 64:
            this.kind = input.readInt32();
            continue;
         case 72:
            this.state = input.readInt32();
            continue;
         case 82:
            // Counts how many field-10 strings follow back to back, this one included, then
            // rewinds the input, so the array grows once per run. For example, with two tags
            // already stored and a run of three, tmp holds five: the old two are copied and three
            // strings are appended.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
            String[] tmp;
            int i;
            if (this.tags == null) {
               i = 0;
            } else {
               i = this.tags.length;
            }

            tmp = new String[arrayLength + i];
            if (i != 0) {
               System.arraycopy(this.tags, 0, tmp, 0, i);
            }

            // the tag before each following element is consumed between reads
            while(i < tmp.length - 1) {
               tmp[i] = input.readString();
               input.readTag();
               ++i;
            }

            // The final element is read without a trailing readTag because the outer loop reads
            // the next tag itself.
            tmp[i] = input.readString();
            this.tags = tmp;
            break;
         case 88:
            this.enabled = input.readBool();
            break;
         case 96:
            this.limit = input.readInt32();
            break;
         default:
            // Unknown fields are skipped. When the helper returns false, as for an end-group tag,
            // parsing stops with the fields read so far.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
               return this;
            }
         }
      }
   }

   /**
    * Double-checked locking on the library's shared lazy-init lock creates the array at most once;
    * every later call returns the same instance.
    */
   public static TaskRecord2[] emptyArray() {
      if (cachedEmpty == null) {
         synchronized(InternalNano.LAZY_INIT_LOCK) {
            if (cachedEmpty == null) {
               cachedEmpty = new TaskRecord2[0];
            }
         }
      }

      return cachedEmpty;
   }

   @Override
   protected int computeSerializedSize() {
      int size = 0;
      if (this.priority != 400) {
         size += CodedOutputByteBufferNano.computeInt32Size(1, this.priority);
      }

      if (this.startTime != 0L) {
         size += CodedOutputByteBufferNano.computeInt64Size(2, this.startTime);
      }

      if (this.endTime != 0L) {
         size += CodedOutputByteBufferNano.computeInt64Size(3, this.endTime);
      }

      if (this.duration != 0L) {
         size += CodedOutputByteBufferNano.computeInt64Size(4, this.duration);
      }

      if (!this.title.equals("")) {
         size += CodedOutputByteBufferNano.computeStringSize(5, this.title);
      }

      if (this.level != 0) {
         size += CodedOutputByteBufferNano.computeInt32Size(6, this.level);
      }

      if (!this.label.equals("")) {
         size += CodedOutputByteBufferNano.computeStringSize(7, this.label);
      }

      if (this.kind != 0) {
         size += CodedOutputByteBufferNano.computeInt32Size(8, this.kind);
      }

      if (this.state != 0) {
         size += CodedOutputByteBufferNano.computeInt32Size(9, this.state);
      }

      if (this.tags != null && this.tags.length > 0) {
         int dataCount = 0;

         for(int i = 0; i < this.tags.length; ++i) {
            String element = this.tags[i];
            if (element != null) {
               ++dataCount;
               size += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
            }
         }

         // Field 10 with the length-delimited type gives tag 82, which fits in one byte, so each
         // non-null tag adds one byte on top of its length prefix and text. For ["a", null, "bc"]
         // that is (1+1)+(1+2) for the data plus 2 tag bytes, 7 in all.
         size += 1 * dataCount;
      }

      if (this.enabled) {
         size += CodedOutputByteBufferNano.computeBoolSize(11, this.enabled);
      }

      if (this.limit != 0) {
         size += CodedOutputByteBufferNano.computeInt32Size(12, this.limit);
      }

      return size;
   }

   @Override
   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.priority != 400) {
         output.writeInt32(1, this.priority);
      }

      if (this.startTime != 0L) {
         output.writeInt64(2, this.startTime);
      }

      if (this.endTime != 0L) {
         output.writeInt64(3, this.endTime);
      }

      if (this.duration != 0L) {
         output.writeInt64(4, this.duration);
      }

      if (!this.title.equals("")) {
         output.writeString(5, this.title);
      }

      if (this.level != 0) {
         output.writeInt32(6, this.level);
      }

      if (!this.label.equals("")) {
         output.writeString(7, this.label);
      }

      if (this.kind != 0) {
         output.writeInt32(8, this.kind);
      }

      if (this.state != 0) {
         output.writeInt32(9, this.state);
      }

      int i;
      if (this.tags != null && this.tags.length > 0) {
         for(i = 0; i < this.tags.length; ++i) {
            String element = this.tags[i];
            // Null entries are skipped here just as in the size count, which keeps the two in
            // step.
            if (element != null) {
               output.writeString(10, element);
            }
         }
      }

      if (this.enabled) {
         output.writeBool(11, this.enabled);
      }

      if (this.limit != 0) {
         output.writeInt32(12, this.limit);
      }

   }
}

/*
 * Holds a flags word, a 64-bit timestamp and a count as a protobuf nano message, read by mergeFrom
 * and written by writeTo in field order 1 to 3. Each field is written only when it differs from
 * its initial value (513, 0 and 0). computeSerializedSize applies the same tests, so the size it
 * reports matches the bytes written. emptyArray returns a single shared zero-length array.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TimeSample extends MessageNano {
   private static volatile TimeSample[] cachedEmpty;
   public int flags = 513;
   public long timestamp = 0L;
   public int count = 0;

   public TimeSample() {
      this.cachedSize = -1;
   }

   @Override
   public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         // Tags 8, 16 and 24 are fields 1, 2 and 3 as varints. Fields missing from the input keep
         // their current values, so calling this on a used instance merges into it rather than
         // resetting it.
         switch(tag) {
         case 0:
            return this;
         case 8:
            this.flags = input.readInt32();
            break;
         case 16:
            this.timestamp = input.readInt64();
            break;
         case 24:
            this.count = input.readInt32();
            break;
         default:
            // Unknown fields are skipped; a false result ends parsing early with the fields read
            // so far.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
               return this;
            }
         }
      }
   }

   /**
    * Double-checked locking creates the zero-length array once; every later call returns that same
    * instance.
    */
   public static TimeSample[] emptyArray() {
      if (cachedEmpty == null) {
         synchronized(InternalNano.LAZY_INIT_LOCK) {
            if (cachedEmpty == null) {
               cachedEmpty = new TimeSample[0];
            }
         }
      }

      return cachedEmpty;
   }

   @Override
   protected int computeSerializedSize() {
      int n = 0;
      if (this.flags != 513) {
         n += CodedOutputByteBufferNano.computeInt32Size(1, this.flags);
      }

      if (this.timestamp != 0L) {
         n += CodedOutputByteBufferNano.computeInt64Size(2, this.timestamp);
      }

      if (this.count != 0) {
         n += CodedOutputByteBufferNano.computeInt32Size(3, this.count);
      }

      return n;
   }

   @Override
   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.flags != 513) {
         output.writeInt32(1, this.flags);
      }

      if (this.timestamp != 0L) {
         output.writeInt64(2, this.timestamp);
      }

      if (this.count != 0) {
         output.writeInt32(3, this.count);
      }

   }
}

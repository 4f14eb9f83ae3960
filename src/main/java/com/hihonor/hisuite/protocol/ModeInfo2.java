/*
 * Wraps a single integer mode as a protobuf nano message, sent as field 1 (tag 8). The mode is
 * left out of the output whenever it equals its initial 197, so a reader ends up with 197 whether
 * the value was sent or omitted.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ModeInfo2 extends MessageNano {
   public int mode = 197;

   public ModeInfo2() {
      this.cachedSize = -1;
   }

   @Override
   public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         if (tag != 0) {
            if (tag == 8) {
               this.mode = input.readInt32();
               continue;
            }

            // Other fields are skipped; a false result ends parsing with what was read so far.
            if (WireFormatNano.parseUnknownField(input, tag)) {
               continue;
            }
         }

         return this;
      }
   }

   @Override
   protected int computeSerializedSize() {
      int n = 0;
      if (this.mode != 197) {
         n += CodedOutputByteBufferNano.computeInt32Size(1, this.mode);
      }

      return n;
   }

   @Override
   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.mode != 197) {
         output.writeInt32(1, this.mode);
      }

   }
}

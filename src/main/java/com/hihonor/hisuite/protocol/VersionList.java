/*
 * Pairs an integer version with a list of name strings as a protobuf nano message. mergeFrom
 * appends each run of field-2 strings to names. computeSerializedSize and writeTo leave out the
 * version when it equals its initial 586 and skip any null names, so a round trip drops null names
 * and an unchanged version.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class VersionList extends MessageNano {
   public int version = 586;
   public String[] names;

   public VersionList() {
      this.names = WireFormatNano.EMPTY_STRING_ARRAY;
      this.cachedSize = -1;
   }

   @Override
   public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         if (tag != 0) {
            if (tag == 8) {
               this.version = input.readInt32();
               continue;
            }

            if (tag == 18) {
               // Counts the consecutive tag-18 entries from here, this one included, then rewinds,
               // so names grows once per run. With one stored name and two incoming, tmp has
               // length 3 and ends as the old name followed by the two new ones.
               int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
               String[] tmp;
               int i;
               if (this.names == null) {
                  i = 0;
               } else {
                  i = this.names.length;
               }

               tmp = new String[arrayLength + i];
               if (i != 0) {
                  System.arraycopy(this.names, 0, tmp, 0, i);
               }

               // the tag before each following element is consumed between reads
               while(i < tmp.length - 1) {
                  tmp[i] = input.readString();
                  input.readTag();
                  ++i;
               }

               tmp[i] = input.readString();
               this.names = tmp;
               continue;
            }

            // Unknown fields are skipped; a false result stops parsing and returns what was read.
            if (WireFormatNano.parseUnknownField(input, tag)) {
               continue;
            }
         }

         return this;
      }
   }

   @Override
   protected int computeSerializedSize() {
      int size = 0;
      if (this.version != 586) {
         size += CodedOutputByteBufferNano.computeInt32Size(1, this.version);
      }

      if (this.names != null && this.names.length > 0) {
         int dataCount = 0;
         int dataSize = 0;

         for(int i = 0; i < this.names.length; ++i) {
            String element = this.names[i];
            if (element != null) {
               ++dataCount;
               dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
            }
         }

         size += dataSize;
         // Tag 18 fits in one byte, so each non-null name adds one byte beyond its length-prefixed
         // text, matching the writeString calls below.
         size += 1 * dataCount;
      }

      return size;
   }

   @Override
   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.version != 586) {
         output.writeInt32(1, this.version);
      }

      // These checks mirror the size computation; a null or empty array writes nothing.
      if (this.names != null && this.names.length > 0) {
         for(int i = 0; i < this.names.length; ++i) {
            String element = this.names[i];
            if (element != null) {
               output.writeString(2, element);
            }
         }
      }

   }
}

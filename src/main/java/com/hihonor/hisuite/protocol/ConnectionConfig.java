/*
 * Holds a connection's port, host, protocol, retry count, secure flag and mode as a protobuf nano
 * message, and converts it to and from the wire format. mergeFrom reads tagged fields into the
 * public fields. computeSerializedSize and writeTo both skip any field that still equals its
 * initial value, so the two must test the same conditions or the reported size will not match the
 * bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ConnectionConfig extends MessageNano {
   public int port = 512;
   public String host = "";
   public int protocol = 1;
   public int retries = 0;
   public boolean secure = false;
   public int mode = 1;

   /**
    * A cachedSize of -1 marks the serialized size as not yet computed, so the base class calls
    * computeSerializedSize the first time the size is requested.
    */
   public ConnectionConfig() {
      this.cachedSize = -1;
   }

   @Override
   public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Each tag packs the field number and wire type as number*8+type, so 8 is field 1 as a
      // varint and 18 is field 2 length-delimited. A tag of 0 means the input is exhausted. Fields
      // absent from the input keep the values they had before the call.
      while(true) {
         int tag = input.readTag();
         if (tag != 0) {
            int val;
            if (tag == 8) {
               this.port = input.readInt32();
               continue;
            }

            if (tag == 18) {
               this.host = input.readString();
               continue;
            }

            if (tag == 24) {
               // For example, a value of 3 is read and dropped, and protocol keeps its earlier
               // value, which is 1 on a fresh instance.
               val = input.readInt32();
               // values outside the known range are ignored
               if (val != 1 && val != 2) {
                  continue;
               }

               this.protocol = val;
               continue;
            }

            if (tag == 32) {
               this.retries = input.readInt32();
               continue;
            }

            if (tag == 40) {
               this.secure = input.readBool();
               continue;
            }

            if (tag == 48) {
               // Only 1 through 5 are accepted; any other value is consumed from the input but
               // leaves mode unchanged.
               val = input.readInt32();
               // values outside the known range are ignored
               if (val != 1 && val != 2 && val != 3 && val != 4 && val != 5) {
                  continue;
               }

               this.mode = val;
               continue;
            }

            // Unrecognized fields are skipped. A false result, as for an end-group tag, stops
            // parsing and returns the fields read so far.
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
      if (this.port != 512) {
         size += CodedOutputByteBufferNano.computeInt32Size(1, this.port);
      }

      if (!this.host.equals("")) {
         size += CodedOutputByteBufferNano.computeStringSize(2, this.host);
      }

      if (this.protocol != 1) {
         size += CodedOutputByteBufferNano.computeInt32Size(3, this.protocol);
      }

      if (this.retries != 0) {
         size += CodedOutputByteBufferNano.computeInt32Size(4, this.retries);
      }

      if (this.secure) {
         size += CodedOutputByteBufferNano.computeBoolSize(5, this.secure);
      }

      if (this.mode != 1) {
         size += CodedOutputByteBufferNano.computeInt32Size(6, this.mode);
      }

      return size;
   }

   @Override
   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.port != 512) {
         output.writeInt32(1, this.port);
      }

      if (!this.host.equals("")) {
         output.writeString(2, this.host);
      }

      if (this.protocol != 1) {
         output.writeInt32(3, this.protocol);
      }

      if (this.retries != 0) {
         output.writeInt32(4, this.retries);
      }

      if (this.secure) {
         output.writeBool(5, this.secure);
      }

      if (this.mode != 1) {
         output.writeInt32(6, this.mode);
      }

   }
}

/*
 * Base for block-based stream codecs that hold an input block size and an output block size. It
 * estimates output length by rounding input up to whole blocks. Subclasses receive a per-stream
 * BufferState whose buffer ensureBuffer creates or grows. mode is always 0 from this constructor.
 */
package com.hihonor.hisuite.utils;

public abstract class StreamBlockCodec {
   private final int blockSize;
   private final int outputBlockSize;
   final int mode;

   /**
    * Returns the current buffer when pos + size still fits. A missing buffer gets 8192 bytes and
    * pos and readPos are reset; otherwise the buffer doubles, so 8192 becomes 16384, with old
    * contents copied.
    */
   byte[] ensureBuffer(int size, BufferState state) {
      if(state.buffer != null) {
         int currentLength = state.buffer.length;
         if(currentLength < state.pos + size) {
            size = currentLength;
         } else {
            return state.buffer;
         }
      }

      if(state.buffer == null) {
         state.buffer = new byte[8192];
         state.pos = 0;
         state.readPos = 0;
         return state.buffer;
      } else {
         byte[] grown = new byte[size * 2];
         System.arraycopy(state.buffer, 0, grown, 0, state.buffer.length);
         state.buffer = grown;
         return state.buffer;
      }
   }

   protected StreamBlockCodec(int blockSize, int outputBlockSize) {
      this.blockSize = blockSize;
      this.outputBlockSize = outputBlockSize;
      this.mode = 0;
   }

   protected abstract boolean acceptsByte(byte value);

   long estimateOutputSize(byte[] data) {
       // For example, with block size 3 and output block size 4, a 10-byte input rounds up to 4
       // blocks, giving 16. The multiplication is done in long.
       return (long) ((data.length + this.blockSize - 1) / this.blockSize) * ((long) this.outputBlockSize);
   }

   abstract void process(byte[] data, int offset, int length, BufferState state);
}

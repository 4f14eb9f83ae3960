/*
 * Gathers bytes from stream and channel writes into one fixed-size buffer and passes them to the
 * underlying channel in whole blocks of bufferSize bytes. A FileOutputStream is written through
 * its own channel with a direct buffer. Any other stream goes through an OutputStreamChannel with
 * a heap buffer, which that channel needs. flushBuffer sends each full block and throws on a short
 * write. close pads the last partial block with zeros before closing the channel.
 */
package app.stream.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.WritableByteChannel;
import java.util.concurrent.atomic.AtomicBoolean;

public class BufferedChannelOutputStream extends OutputStream implements WritableByteChannel {
    private final AtomicBoolean closed = new AtomicBoolean(false);
    private final WritableByteChannel channel;
    private final ByteBuffer buffer;
    /**
     * Equals the buffer capacity; flushBuffer is only reached with a full buffer and treats any
     * other write count as a failure.
     */
    private final int bufferSize;

    // Pads a partially filled block with zeros and writes it out.
    public void padAndFlush() throws IOException {
        if (this.buffer.position() != 0) {
            this.buffer.order(ByteOrder.nativeOrder());
            int remaining = this.buffer.remaining();

            // Example: capacity 32, position 13: three zero bytes reach 16, then two putLong calls
            // fill to 32. The values are all zero, so the byte order set above does not change the
            // output.
            if (remaining > 8) {
                int position = this.buffer.position() & 7;
                if (position != 0) {
                    int i = 8 - position;
                    for (int i2 = 0; i2 < i; i2++) {
                        ByteBuffer byteBuffer = this.buffer;
                        byteBuffer.put((byte) 0);
                    }
                    remaining -= i;
                }

                for (; remaining >= 8; remaining -= 8) {
                    this.buffer.putLong(0);
                }
            }

            // Covers the tail under 8 bytes, and the whole pad when 8 or fewer bytes were free.
            while (this.buffer.hasRemaining()) {
                ByteBuffer byteBuffer2 = this.buffer;
                byteBuffer2.put((byte) 0);
            }

            flushBuffer();
        }
    }

    @Override // java.io.OutputStream
    public void write(int i) throws IOException {
        if (!isOpen()) {
            throw new ClosedChannelException();
        }
        this.buffer.put((byte) i);
        if (!this.buffer.hasRemaining()) {
            flushBuffer();
        }
    }

    @Override // java.io.OutputStream
    public void write(byte[] bArr, int i, int i2) throws IOException {
        if (!isOpen()) {
            throw new ClosedChannelException();
        }
        // Example: bufferSize 8, 3 buffered, 12 incoming: 5 bytes fill and flush the block, then 7
        // stay buffered.
        while (i2 > 0) {
            int min = Math.min(i2, this.buffer.remaining());
            this.buffer.put(bArr, i, min);
            if (!this.buffer.hasRemaining()) {
                flushBuffer();
            }
            i2 -= min;
            i += min;
        }
    }

    /**
     * i sets both the buffer capacity and the exact block size that flushBuffer demands.
     */
    public BufferedChannelOutputStream(OutputStream outputStream, int i) {
        ByteBuffer allocateDirect;
        if (outputStream instanceof FileOutputStream) {
            this.channel = ((FileOutputStream) outputStream).getChannel();
            allocateDirect = ByteBuffer.allocateDirect(i);
        } else {
            this.channel = new OutputStreamChannel(outputStream, null);
            // A heap buffer is used here because OutputStreamChannel takes bytes from the backing
            // array and rejects buffers without one.
            allocateDirect = ByteBuffer.allocate(i);
        }
        this.buffer = allocateDirect;
        this.bufferSize = i;
    }

    private void flushBuffer() throws IOException {
        ((Buffer) this.buffer).flip();
        int write = this.channel.write(this.buffer);
        boolean hasRemaining = this.buffer.hasRemaining();


        // A short write throws before the clear, so the block stays in the buffer.
        if (write != this.bufferSize || hasRemaining) {
            String str = String.format("Failed to write %,d bytes atomically. Only wrote  %,d", this.bufferSize, write);
            throw new IOException(str);
        }
        ((Buffer) this.buffer).clear();
    }

    /* java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable, java.nio.channels.Channel */
    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        // Only the first close pads and flushes; the finally closes the channel even if that flush
        // throws.
        if (this.closed.compareAndSet(false, true)) {
            try {
                padAndFlush();
            } finally {
                this.channel.close();
            }
        }
    }

    @Override // java.nio.channels.Channel
    public boolean isOpen() {
        // A channel closed elsewhere latches this stream closed as well, and the latch is never
        // reset.
        if (!this.channel.isOpen()) {
            this.closed.set(true);
        }
        return !this.closed.get();
    }

    /* java.nio.channels.WritableByteChannel */
    @Override // java.nio.channels.WritableByteChannel
    public int write(ByteBuffer byteBuffer) throws IOException {
        if (!isOpen()) {
            throw new ClosedChannelException();
        }
        int remaining = byteBuffer.remaining();

        // Tops up and flushes the current block, sends whole blocks straight from the caller's
        // buffer, then restores the limit for the tail. Example: bufferSize 8, 3 buffered, 20
        // incoming: 5 complete the flushed block, 8 go direct, 7 are buffered.
        if (remaining >= this.buffer.remaining()) {
            int limit = byteBuffer.limit();
            int i = remaining;
            if (this.buffer.position() != 0) {
                int remaining2 = this.buffer.remaining();
                ((Buffer) byteBuffer).limit(byteBuffer.position() + remaining2);
                this.buffer.put(byteBuffer);
                flushBuffer();
                i = remaining - remaining2;
            }
            for (; i >= this.bufferSize; i -= this.bufferSize) {
                ((Buffer) byteBuffer).limit(byteBuffer.position() + this.bufferSize);
                this.channel.write(byteBuffer);
            }

            ((Buffer) byteBuffer).limit(limit);
        }
        // Whatever reaches this put is smaller than the free space, so the buffer cannot fill here
        // and needs no flush.
        this.buffer.put(byteBuffer);
        return remaining;
    }
}

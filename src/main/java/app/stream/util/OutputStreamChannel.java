/*
 * Adapts an OutputStream to WritableByteChannel. Each write sends the buffer's remaining bytes
 * from its backing array in one stream call and reports all of them as written. A failed write
 * closes the channel and the stream before rethrowing, and close reaches the stream at most once.
 */
package app.stream.util;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.WritableByteChannel;
import java.util.concurrent.atomic.AtomicBoolean;

class OutputStreamChannel implements WritableByteChannel {
    private final AtomicBoolean closed = new AtomicBoolean(false);
    private final OutputStream stream;

    OutputStreamChannel(OutputStream outputStream, Marker marker) {
        this.stream = outputStream;
    }

    /* java.nio.channels.Channel, java.io.Closeable, java.lang.AutoCloseable */
    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        if (this.closed.compareAndSet(false, true)) {
            this.stream.close();
        }
    }

    @Override // java.nio.channels.Channel
    public boolean isOpen() {
        return !this.closed.get();
    }

    /* java.nio.channels.WritableByteChannel */
    @Override // java.nio.channels.WritableByteChannel
    public int write(ByteBuffer byteBuffer) throws IOException {
        if (!isOpen()) {
            throw new ClosedChannelException();
        }
        // A backing array is required because the bytes are taken from array().
        if (!byteBuffer.hasArray()) {
            throw new IllegalArgumentException("Direct buffer somehow written to BufferAtATimeOutputChannel");
        }
        try {
            int position = byteBuffer.position();
            int limit = byteBuffer.limit() - position;
            // arrayOffset accounts for slices: with offset 16, position 4 and limit 10, the call
            // writes 6 bytes starting at array index 20.
            this.stream.write(byteBuffer.array(), byteBuffer.arrayOffset() + position, limit);
            ((Buffer) byteBuffer).position(byteBuffer.limit());
            return limit;
        } catch (IOException e) {
            try {
                // A failure while closing is dropped, so the original exception is the one
                // rethrown.
                close();
            } catch (IOException unused) {
            }
            throw e;
        }
    }
}

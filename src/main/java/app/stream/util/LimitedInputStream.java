/*
 * Presents at most a fixed byte budget from a wrapped stream and returns -1 once that budget is
 * spent. Closing it leaves the wrapped stream open.
 */
package app.stream.util;

import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends InputStream {
    private final InputStream stream;
    private long remaining;

    public LimitedInputStream(InputStream inputStream, long j) {
        this.stream = inputStream;
        this.remaining = j;
    }

    /**
     * Does nothing, so the wrapped stream stays usable after this slice is closed.
     */
    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() {
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        long j = this.remaining;
        if (j <= 0) {
            return -1;
        }
        this.remaining = j - 1;
        return this.stream.read();
    }

    @Override // java.io.InputStream
    public int read(byte[] bArr, int i, int i2) throws IOException {
        int read;
        if (i2 == 0) {
            return 0;
        }
        if (this.remaining == 0) {
            return -1;
        }

        // Clamps the request to the budget: with remaining 5, a request for 100 reads at most 5.
        // The cast fits because remaining is below i2 here.
        if (i2 > this.remaining) {
            read = (int) remaining;
        } else {
            read = i2;
        }
        int read2 = this.stream.read(bArr, i, read);
        // A -1 from the wrapped stream leaves the budget unchanged.
        if (read2 >= 0) {
            this.remaining -= read2;
        }
        return read2;
    }

    @Override // java.io.InputStream
    public long skip(long j) throws IOException {
        // skip is clamped the same way, and the budget drops by what the wrapped stream actually
        // skipped.
        long min = Math.min(this.remaining, j);
        long skip = this.stream.skip(min);
        this.remaining -= skip;
        return skip;
    }
}

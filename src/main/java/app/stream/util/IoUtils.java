/*
 * Repeats reads or skips until a requested byte count is met or the stream ends, and returns how
 * many bytes were actually handled.
 */
package app.stream.util;

import java.io.IOException;
import java.io.InputStream;

public final class IoUtils {
    private static final byte[] SKIP_BUFFER = new byte[4096];

    public static int readFully(InputStream inputStream, byte[] bArr) throws IOException {
        return readFully(inputStream, bArr, 0, bArr.length);
    }

    public static int readFully(InputStream inputStream, byte[] bArr, int i, int i2) throws IOException {
        int read;
        // A bad offset or length throws IndexOutOfBoundsException before any read.
        if (i2 >= 0 && i >= 0 && i2 + i <= bArr.length) {
            int i3 = 0;
            do {
                // End of stream gives a short count: asked for 10, given 6 and then -1, it returns
                // 6.
                if (i3 == i2 || (read = inputStream.read(bArr, i + i3, i2 - i3)) == -1) {
                    return i3;
                }
                i3 += read;
            } while (i3 != i2);
            return i3;
        }
        throw new IndexOutOfBoundsException();
    }

    // Skips via skip() first, then falls back to reading and discarding.
    public static long skipFully(InputStream inputStream, long j) throws IOException {
        long remaining;
        long skipped;
        for (remaining = j; remaining > 0; remaining -= skipped) {
            skipped = inputStream.skip(remaining);
            // A skip of 0 hands the rest to the read loop below; a negative j runs neither loop
            // and returns 0.
            if (skipped == 0) {
                break;
            }
        }
        int read;
        for (; remaining > 0; remaining -= (long) read) {
            // The contents of SKIP_BUFFER are discarded, so only its size matters, and the min
            // keeps each read within its 4096 bytes.
            read = readFully(inputStream, SKIP_BUFFER, 0, (int) Math.min(remaining, 4096L));
            if (read < 1) {
                break;
            }
        }
        return j - remaining;
    }
}

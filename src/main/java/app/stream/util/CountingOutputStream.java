/*
 * Forwards every write to the wrapped stream and keeps a running byte total that getCount returns.
 */
package app.stream.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream extends FilterOutputStream {
    private long count = 0;

    @Override // java.io.FilterOutputStream, java.io.OutputStream
    public void write(int i) throws IOException {
        this.out.write(i);
        // The byte is counted only after the wrapped write returns, so a write that throws adds
        // nothing.
        count += 1;
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream
    public void write(byte[] bArr, int i, int i2) throws IOException {

        this.out.write(bArr, i, i2);
        // i3 is 0 only when i2 is -1, so any other length is added to the count.
        int i3 = (i2 > -1 ? 1 : (i2 == -1 ? 0 : -1));
        if (i3 != 0) {
            this.count += i2;
        }
    }

    public CountingOutputStream(OutputStream outputStream) {
        super(outputStream);
    }

    public long getCount() {
        return this.count;
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream
    public void write(byte[] bArr) throws IOException {
        // Goes through the three-argument write, so the bytes are counted once.
        write(bArr, 0, bArr.length);
    }
}

/*
 * Stand-in for the obfuscated tar writer "b.a.a.a.a.d.e" of a shrunk commons-compress tar copy:
 * commons-compress's TarArchiveOutputStream. b(int) is setLongFileMode (2 = LONGFILE_GNU), a(int)
 * setBigNumberMode (1 = BIGNUMBER_STAR), a(a_2) putArchiveEntry, a() closeArchiveEntry and c()
 * getBytesWritten.
 */
package b.a.a.a.a.d;

import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

import java.io.IOException;
import java.io.OutputStream;

public class e extends TarArchiveOutputStream {
    public e(OutputStream out, int blockSize) {
        super(out, blockSize);
    }

    public void b(int longFileMode) {
        setLongFileMode(longFileMode);
    }

    public void a(int bigNumberMode) {
        setBigNumberMode(bigNumberMode);
    }

    public void a(a_2 entry) throws IOException {
        putArchiveEntry(entry.entry);
    }

    public void a() throws IOException {
        closeArchiveEntry();
    }

    public long c() {
        return getBytesWritten();
    }
}

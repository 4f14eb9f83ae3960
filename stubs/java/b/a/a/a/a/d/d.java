/*
 * Stand-in for the obfuscated tar reader "b.a.a.a.a.d.d" of a shrunk commons-compress tar copy:
 * commons-compress's TarArchiveInputStream. c() is getNextEntry, giving null at the end.
 */
package b.a.a.a.a.d;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

import java.io.IOException;
import java.io.InputStream;

public class d extends TarArchiveInputStream {
    public d(InputStream in) {
        super(in);
    }

    public a_2 c() throws IOException {
        TarArchiveEntry entry = getNextEntry();
        return entry == null ? null : new a_2(entry);
    }
}

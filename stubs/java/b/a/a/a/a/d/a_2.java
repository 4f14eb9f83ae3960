/*
 * Stand-in for the obfuscated tar entry "b.a.a.a.a.d.a" of a shrunk commons-compress tar copy:
 * wraps commons-compress's TarArchiveEntry. a(long) is setSize, i() getName, m() isDirectory.
 */
package b.a.a.a.a.d;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;

public class a_2 {
    final TarArchiveEntry entry;

    public a_2(String name, boolean preserveAbsolutePath) {
        this(new TarArchiveEntry(name, preserveAbsolutePath));
    }

    a_2(TarArchiveEntry entry) {
        this.entry = entry;
    }

    public void a(long size) {
        entry.setSize(size);
    }

    public String i() {
        return entry.getName();
    }

    public boolean m() {
        return entry.isDirectory();
    }
}

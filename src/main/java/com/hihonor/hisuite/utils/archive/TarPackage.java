/*
 * Collects the files of one tar batch and, once TarFileSelector closes the batch, its raw byte
 * total and file count. compareTo subtracts file counts, so sorting puts packages with fewer files
 * first. getTotalBytes returns 0 until setStats runs.
 */
package com.hihonor.hisuite.utils.archive;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TarPackage implements Comparable {
    private List files = new ArrayList(0);
    private long totalBytes = 0;
    private long fileCount = 0;

    @Override
    public int compareTo(@NonNull Object o) {
        TarPackage pkg = (TarPackage) o;
        return (int) (this.fileCount - pkg.fileCount);
    }


    List getFiles() {
        return this.files;
    }

    void setStats(long totalBytes, long fileCount, long packageSize) {
        this.totalBytes = totalBytes;
        this.fileCount = fileCount;
    }

    void addFile(File file) {
        this.files.add(file);
    }

    long getTotalBytes() {
        return this.totalBytes;
    }
}

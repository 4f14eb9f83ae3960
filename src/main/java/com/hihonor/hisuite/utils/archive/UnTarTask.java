/*
 * Extracts tar archives, queued by path, into basePath on one worker thread and reports each
 * archive through UnTarCallback with the task's mode. run blocks on the queue and opens each
 * archive with Commons Compress. extractEntries writes each entry and rejects any whose canonical
 * path leaves basePath or lies outside /storage. Existing files and directories are left
 * untouched. After each regular file, modes 3 and 4 trigger a media scan, and every file goes to
 * FileDeleter.process typed "image" for mode 1, "video" for mode 2, otherwise empty. cancel sets a
 * volatile flag and interrupts the worker so a blocked take returns.
 */
package com.hihonor.hisuite.utils.archive;

import com.hihonor.hisuite.utils.FileUtils2;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.StreamUtil;
import com.hihonor.hisuite.utils.mediainfo.FileDeleter;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class UnTarTask implements Runnable {
    /**
     * Unbounded queue, so offer returns true for any non-null path.
     */
    private final BlockingQueue pendingPaths;
    private final String basePath;
    private final UnTarCallback callback;
    private int mode;
    private volatile boolean cancelled;
    /**
     * Recorded by run so cancel can interrupt it; if cancel comes before run, the loop exits
     * without taking anything.
     */
    private volatile Thread worker;
    /**
     * The stream, entry and buffer fields are reused for every entry, so one instance serves one
     * thread at a time.
     */
    private FileInputStream inputStream;
    private BufferedOutputStream outputStream;
    private FileOutputStream fileOutput;
    private TarArchiveInputStream tarInput;
    private TarArchiveEntry currentEntry;
    private File destFile;
    private File parentDir;
    private byte[] buffer;
    private int bytesRead;

    public UnTarTask(int mode, String basePath, UnTarCallback callback) {
        this.pendingPaths = new LinkedBlockingQueue();
        this.inputStream = null;
        this.outputStream = null;
        this.fileOutput = null;
        this.tarInput = null;
        this.currentEntry = null;
        this.destFile = null;
        this.parentDir = null;
        this.buffer = new byte[16384];
        this.bytesRead = 0;
        this.mode = mode;
        this.basePath = basePath;
        this.callback = callback;
    }

    public void cancel() {
        this.cancelled = true;
        if (this.worker != null) {
            this.worker.interrupt();
        }
    }

    public boolean enqueue(String path) {
        return path != null && this.pendingPaths.offer(path);
    }

    @Override
    public void run() {
        this.worker = Thread.currentThread();
        // The flag is rechecked only between archives; within an archive, extractEntries checks it
        // before each entry.
        while (!this.cancelled) {
            try {
                // Blocks until a path arrives; the interrupt from cancel lands here as
                // InterruptedException and ends run.
                String path = (String) this.pendingPaths.take();
                try {
                    this.inputStream = new FileInputStream(path);
                    this.tarInput = new TarArchiveInputStream(this.inputStream);
                    this.extractEntries();
                    // A cancelled archive reports neither success nor failure.
                    if (!this.cancelled) {
                        this.callback.onSuccess(this.mode, path);
                    }
                } catch (IOException e) {
                    // Covers a missing file, read errors and the path check; the rest of that
                    // archive is skipped and the loop moves to the next path.
                    this.callback.onFailure(this.mode, path, e);
                } finally {
                    // Closing the tar stream also closes the wrapped FileInputStream.
                    StreamUtil.closeQuietly(this.tarInput);
                }
            } catch (InterruptedException e) {
                Logger.warn("UnTarTask", "queue taking be interrupt");
                return;
            }
        }
    }

    private void extractEntries() throws IOException {
        while ((this.currentEntry = this.tarInput.getNextEntry()) != null) {
            // Abandons a partly extracted archive; run then skips the success callback.
            if (this.cancelled) {
                this.currentEntry = null;
                return;
            }
            // Example: basePath "/storage/x" and entry "a/b.jpg" give "/storage/x/a/b.jpg"; an
            // entry "../../y" canonicalizes outside the base and is rejected below.
            String name = this.basePath + File.separator + this.currentEntry.getName();
            this.destFile = new File(name);
            String destPath = FileUtils2.getCanonicalPath(this.destFile);
            // The base is canonicalized the same way so symlinks and "." or ".." parts compare
            // alike.
            String basePathCanonical = FileUtils2.getCanonicalPath(new File(this.basePath + File.separator));
            // A null canonical path also fails; the thrown IOException stops the archive and
            // reaches onFailure in run.
            if (destPath == null || !destPath.startsWith("/storage") || !isWithinBase(basePathCanonical, destPath)) {
                Logger.error("UnTarTask", "destFile path error");
                throw new IOException("destFile path error");
            } else if (!this.destFile.exists()) {
                if (this.currentEntry.isDirectory()) {
                    // A failed mkdirs is only logged; extraction goes on with the next entry.
                    if (!this.destFile.mkdirs()) {
                        Logger.warn("UnTarTask", "mkdirs fail : ", this.destFile);
                    }
                } else {
                    try {
                        this.parentDir = this.destFile.getParentFile();
                        // Creates missing parents for files whose directory entry came later or
                        // not at all.
                        if (!this.parentDir.exists() && !this.parentDir.mkdirs()) {
                            Logger.warn("UnTarTask", "mkdir ParentDir If Not Exist mkdirs fail : ", this.parentDir);
                        }
                        this.fileOutput = new FileOutputStream(this.destFile);
                        this.outputStream = new BufferedOutputStream(this.fileOutput);
                        this.bytesRead = 0;
                        Arrays.fill(this.buffer, (byte) 0);
                        // Reads stop at -1 at the end of the current entry, not the archive,
                        // because the tar stream bounds reads to one entry.
                        this.bytesRead = this.tarInput.read(this.buffer, 0, 16384);
                        while (this.bytesRead != -1) {
                            this.outputStream.write(this.buffer, 0, this.bytesRead);
                            this.bytesRead = this.tarInput.read(this.buffer, 0, 16384);
                        }
                    } finally {
                        // Runs after both a full copy and a failed one. If the copy and the flush
                        // both fail, the flush error thrown at the end replaces the copy error.
                        IOException flushError = null;
                        if (this.outputStream != null) {
                            try {
                                this.outputStream.flush();
                            } catch (IOException e) {
                                Logger.error("UnTarTask", "flush file error");
                                flushError = e;
                            }
                            StreamUtil.closeQuietly(this.outputStream);
                        }
                        StreamUtil.closeQuietly(this.fileOutput);
                        // Cleared so a later entry whose FileOutputStream cannot be opened does
                        // not flush and close these old streams again.
                        this.outputStream = null;
                        this.fileOutput = null;
                        String fileType = "";
                        // Mode picks follow-up work: 1 and 2 set the type passed to FileDeleter, 3
                        // and 4 request a media scan, any other value does neither.
                        if (this.mode == 1) {
                            fileType = "image";
                        } else if (this.mode == 2) {
                            fileType = "video";
                        } else if (this.mode == 3 || this.mode == 4) {
                            FileUtils2.scanMediaFile(FileUtils2.getCanonicalPath(this.destFile));
                        }
                        // Runs for every file entry written here, including one left partial by a
                        // failed copy.
                        FileDeleter.process(HiSuiteApplication.getAppContext(), FileUtils2.getCanonicalPath(this.destFile), fileType);
                        if (flushError != null) {
                            throw flushError;
                        }
                    }
                }
            }
        }
    }

    /**
     * Appending the separator stops sibling matches: base "/storage/a" does not accept
     * "/storage/ab/f", but accepts "/storage/a/f" and "/storage/a" itself.
     */
    private static boolean isWithinBase(String base, String target) {
        if (base == null || target == null) {
            return false;
        }
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }
}

/*
 * Extracts tar archives, queued by path, into a settable base directory on one worker thread and
 * reports each through TarFileCallback with the current task id. Its flow matches UnTarTask's: run
 * blocks on the queue, extractEntries copies each entry, and entries whose canonical path leaves
 * baseDir or lies outside /storage are rejected. It does no media scan or FileDeleter call. A file
 * whose final flush fails is deleted before the error is rethrown. Set baseDir and taskId before
 * enqueuing, since run and extractEntries read them for every archive and entry.
 */
package com.hihonor.hisuite.utils.archive;

import com.hihonor.hisuite.utils.FileUtils2;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.StreamUtil;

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

public final class UnTarWorker implements Runnable {
    /**
     * Unbounded queue; enqueue returns false only for a null path.
     */
    private final BlockingQueue pendingPaths;
    private final TarFileCallback callback;
    private volatile boolean cancelled;
    /**
     * Set by run so cancel can interrupt a blocked take; if cancel comes before run, run exits
     * without taking anything.
     */
    private volatile Thread worker;
    private String baseDir;
    private String taskId;
    /**
     * Per-entry working state shared across archives, so one instance runs on one thread only.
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

    public UnTarWorker(TarFileCallback callback) {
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

    /**
     * Read for every entry, so a change mid-archive sends later entries of that archive to the new
     * directory.
     */
    public void setBaseDir(String newDir) {
        this.baseDir = newDir;
    }

    /**
     * Read when each archive's result is reported, not when it was enqueued.
     */
    public void setTaskId(String id) {
        this.taskId = id;
    }

    @Override
    public void run() {
        this.worker = Thread.currentThread();
        // The flag is tested only between archives; extractEntries tests it before each entry.
        while (!this.cancelled) {
            try {
                // Waits for the next archive; an interrupt from cancel ends run through the catch
                // below.
                String path = (String) this.pendingPaths.take();
                try {
                    this.inputStream = new FileInputStream(path);
                    this.tarInput = new TarArchiveInputStream(this.inputStream);
                    this.extractEntries();
                    // A cancelled archive gets no callback at all.
                    if (!this.cancelled) {
                        this.callback.onSuccess(this.taskId, path);
                    }
                } catch (IOException e) {
                    // The task id reported is the one set at this moment, as for success.
                    this.callback.onFailure(this.taskId, path, e);
                } finally {
                    // Closes the tar stream and, through it, the FileInputStream it wraps.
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
            // Stops mid-archive on cancel, leaving already written entries in place.
            if (this.cancelled) {
                this.currentEntry = null;
                return;
            }
            // The entry name is joined to baseDir and canonicalized below, so ".." parts are
            // resolved before the containment check.
            String name = this.baseDir + File.separator + this.currentEntry.getName();
            this.destFile = new File(name);
            String destPath = FileUtils2.getCanonicalPath(this.destFile);
            String baseDirCanonical = FileUtils2.getCanonicalPath(new File(this.baseDir + File.separator));
            // A null canonical path, a path outside /storage or one outside baseDir aborts the
            // whole archive with an IOException.
            if (destPath == null || !destPath.startsWith("/storage") || !isWithinBase(baseDirCanonical, destPath)) {
                Logger.error("UnTarTask", "destFile path error");
                throw new IOException("destFile path error");
            } else if (!this.destFile.exists()) {
                if (this.currentEntry.isDirectory()) {
                    // A failed mkdirs is logged but does not fail the archive.
                    if (!this.destFile.mkdirs()) {
                        Logger.warn("UnTarTask", "mkdirs fail : ", this.destFile);
                    }
                } else {
                    try {
                        this.parentDir = this.destFile.getParentFile();
                        // Missing parent directories are created for files listed without a
                        // directory entry.
                        if (!this.parentDir.exists() && !this.parentDir.mkdirs()) {
                            Logger.warn("UnTarTask", "mkdir ParentDir If Not Exist mkdirs fail : ", this.parentDir);
                        }
                        this.fileOutput = new FileOutputStream(this.destFile);
                        this.outputStream = new BufferedOutputStream(this.fileOutput);
                        this.bytesRead = 0;
                        Arrays.fill(this.buffer, (byte) 0);
                        // -1 marks the end of this entry's data, since the tar stream limits reads
                        // to the current entry.
                        this.bytesRead = this.tarInput.read(this.buffer, 0, 16384);
                        while (this.bytesRead != -1) {
                            this.outputStream.write(this.buffer, 0, this.bytesRead);
                            this.bytesRead = this.tarInput.read(this.buffer, 0, 16384);
                        }
                    } finally {
                        // Runs whether or not the copy finished; only a flush failure deletes the
                        // file, while an exception from the copy propagates with the partial file
                        // kept.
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
                        // Nulled so the finally block of a later entry that fails to open never
                        // touches these closed streams.
                        this.outputStream = null;
                        this.fileOutput = null;
                        if (flushError != null) {
                            // A failed delete is logged, and the flush error is still thrown.
                            if (!this.destFile.delete()) {
                                Logger.warn("UnTarTask", "delete incomplete file fail : ", this.destFile);
                            }
                            throw flushError;
                        }
                    }
                }
            }
        }
    }

    /**
     * Containment test on canonical paths; the trailing separator keeps "/storage/ab" out of base
     * "/storage/a", while the base itself is accepted.
     */
    private static boolean isWithinBase(String base, String target) {
        if (base == null || target == null) {
            return false;
        }
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }
}

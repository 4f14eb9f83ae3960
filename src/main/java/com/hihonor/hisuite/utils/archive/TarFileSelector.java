/*
 * Walks each queued path depth-first on its own thread. Regular files are grouped into TarPackage
 * batches, and files above 100 MiB are set aside in largeFiles. A batch closes when the next file
 * would push its estimated tar size past 100 MiB, or when it already holds more than 2000 files.
 * Each closed batch goes into tarQueue, which is resorted by file count; other threads read both
 * lists through the getters while the walk runs. Cancellation is polled through the shared
 * TaskState, and markDone is set whether the walk finishes or is cancelled. Call addPath before
 * run starts, because adding while run iterates the plain ArrayList would throw
 * ConcurrentModificationException.
 */
package com.hihonor.hisuite.utils.archive;

import android.os.Process;

import com.hihonor.hisuite.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TarFileSelector implements Runnable {
    /**
     * Closed batches, kept sorted by ascending file count after each insert.
     */
    private CopyOnWriteArrayList<TarPackage> tarQueue;
    /**
     * Files over 104857600 bytes, which never enter a batch.
     */
    private CopyOnWriteArrayList<File> largeFiles;
    private List pendingPaths;
    private TarPackage currentPackage;
    /**
     * Raw byte sum of the open batch; collectFile treats zero as "no file added yet" and starts a
     * fresh package.
     */
    private long currentPackageBytes;
    private long currentPackageFileCount;
    /**
     * Estimated tar size of the open batch: each file rounded up to 512-byte blocks, plus header
     * and trailer overhead once finishPackage runs.
     */
    private long packageSize;
    private TarTaskListener listener;
    private TaskState taskState;

    public TarFileSelector(TarTaskListener listener, TaskState taskState) {
        this.pendingPaths = new ArrayList();
        this.currentPackage = null;
        this.currentPackageBytes = 0;
        this.currentPackageFileCount = 0;
        this.packageSize = 0;
        this.taskState = null;
        this.listener = listener;
        this.taskState = taskState;
        this.tarQueue = new CopyOnWriteArrayList();
        this.largeFiles = new CopyOnWriteArrayList();
    }

    @Override
    public void run() {
        // Near the highest priority Android allows for an app thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

        // A cancel calls onCancel once and ends the run, marked done so the pack threads stop
        // waiting; later paths are not walked.
        for (String path : (List<String>) this.pendingPaths) {
            File srcFile = new File(path);

            try {
                this.collectFile(srcFile);
            } catch (TarCancelException e) {
                this.listener.onCancel();
                this.taskState.markDone();
                return;
            }
        }

        // Any batch still open is closed and queued here, including one holding no files when the
        // walk found none.
        if (this.currentPackage != null) {
            this.finishPackage();
            this.tarQueue.add(this.currentPackage);
            Collections.sort(this.tarQueue);
            Logger.info("TarFileSelectorAsc", "WeChatTarTask: tar_file_list_size = ", Integer.valueOf(this.currentPackage.getFiles().size()));

            // Counters are cleared so no stale totals leak into a later run.
            this.currentPackageBytes = 0;
            this.currentPackageFileCount = 0;
            this.packageSize = 0;
            this.currentPackage = null;
        }

        // Signals waiting consumers that tarQueue and largeFiles will get no more entries.
        this.taskState.markDone();
        Logger.debug();

    }

    /**
     * Recurses through directories, checking the cancel flag on entry to every file or directory
     * so a cancel stops the walk within one step.
     */
    private void collectFile(File srcFile) throws TarCancelException {
        if (this.taskState.isCancelled()) {
            throw new TarCancelException(null);
        }

        if (srcFile == null) {
            Logger.error("TarFileSelectorAsc", "srcFile is null");
        } else {
            // Until the first non-empty small file is added, every call replaces currentPackage
            // with a new empty one, so the batch is never null when a file is added.
            if (this.currentPackageBytes == 0) {
                this.currentPackage = new TarPackage();
            }

            // Children are visited before the isFile check; a path is never both, so only one
            // branch does work.
            if (srcFile.isDirectory()) {
                File[] files = srcFile.listFiles();
                // listFiles() yields null for directories that cannot be read
                if (files != null) {
                    for (File file : files) {
                        this.collectFile(file);
                    }
                }
            }

            if (srcFile.isFile()) {
                if (this.taskState.isCancelled()) {
                    throw new TarCancelException(null);
                }

                long curFileSize = srcFile.length();
                // Empty files are skipped and appear in no package.
                if (curFileSize == 0L) {
                    Logger.info("TarFileSelectorAsc", "curFileSize is 0");
                } else {
                    // 104857600 is 100 * 1024 * 1024.
                    if (curFileSize > 104857600L) {
                        this.largeFiles.add(srcFile);
                    } else {
                        // Example: packageSize 103809024 (99 MiB) plus a 2097152-byte file gives
                        // 105906176 > 104857600, so the batch closes and the file opens a new one.
                        // The count test fires once 2001 files are in, so a batch holds at most
                        // 2001 files. The finished size can still pass 100 MiB once finishPackage
                        // adds headers.
                        if (this.packageSize + curFileSize > 104857600L || this.currentPackageFileCount > 2000L) {
                            this.finishPackage();
                            this.tarQueue.add(this.currentPackage);
                            Collections.sort(this.tarQueue);
                            Logger.debug();

                            this.currentPackageBytes = 0;
                            this.currentPackageFileCount = 0;
                            this.packageSize = 0;
                            this.currentPackage = new TarPackage();
                        }

                        this.currentPackage.addFile(srcFile);
                        this.currentPackageBytes += srcFile.length();
                        ++this.currentPackageFileCount;
                        // Rounds up to whole 512-byte tar blocks: 1000 bytes gives 1000 - 488 +
                        // 512 = 1024, and 1024 stays 1024.
                        this.packageSize += srcFile.length() % 512L > 0L ? srcFile.length() - srcFile.length() % 512L + 512L : srcFile.length();
                    }

                }
            }
        }
    }

    /**
     * Adds one 512-byte header per file plus 1024 bytes of end-of-archive blocks; 3 files add
     * 2560. Call it once per batch, before the counters reset, or the overhead is counted twice.
     */
    private void finishPackage() {
        this.packageSize += 1024L + this.currentPackageFileCount * 512L;
        this.currentPackage.setStats(this.currentPackageBytes, this.currentPackageFileCount, this.packageSize);
    }

    /**
     * Only sets the shared flag; the walk sees it at its next collectFile call or file check and
     * then calls onCancel.
     */
    public void cancel() {
        this.taskState.cancel();
    }

    public void addPath(String p) {
        this.pendingPaths.add(p);
    }

    /**
     * Returns the live list, not a copy, so callers see batches as they are added.
     */
    synchronized CopyOnWriteArrayList<File> getLargeFiles() {
        return this.largeFiles;
    }

    synchronized CopyOnWriteArrayList<TarPackage> getTarQueue() {
        return this.tarQueue;
    }
}

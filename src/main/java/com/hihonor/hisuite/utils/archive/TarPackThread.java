/*
 * Turns the queued files of a TarFileSelector into numbered .tar files under destDir and reports
 * progress through TarTaskListener. run waits until the TaskState reports done and then loops.
 * Each pass first writes any listed large file into its own tar directly on disk. It then takes
 * one TarPackage off the shared queue, builds that package's tar in a memory file and copies it to
 * disk. Both lists are taken from under locks on the list objects, and nextIndex on the TaskState
 * numbers each tar. A cancel seen before a file is written raises onCancel, and in the package
 * path it also ends the loop.
 */
package com.hihonor.hisuite.utils.archive;

import android.os.MemoryFile;
import android.os.Process;

import com.hihonor.hisuite.utils.FileUtils2;
import com.hihonor.hisuite.utils.StreamUtil;
import com.hihonor.hisuite.utils.Logger;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class TarPackThread implements Runnable {

    /**
     * Receives the start, ready, error, cancel and end events; onPackageReady gets the tar path,
     * its file count and its length on disk.
     */
    private final TarTaskListener listener;

    /**
     * Archive stream of the tar being built, replaced for every package; writeFileToTar writes
     * into whichever stream is current, whether memory-backed or file-backed.
     */
    private TarArchiveOutputStream tarOutput;

    /**
     * Entry whose data is being written; its declared size sets how much zero padding
     * writeFileToTar adds.
     */
    private TarArchiveEntry currentEntry;

    /**
     * The source streams are kept as fields so that the finally block of writeFileToTar can close
     * them and set them back to null.
     */
    private BufferedInputStream sourceStream = null;

    private FileInputStream fileStream = null;

    /**
     * Shared chunk buffer of 16384 bytes, used both to read source files and to copy the memory
     * file to disk, one step at a time.
     */
    private byte[] buffer = new byte[16384];

    /**
     * Prefix of canonical paths that is replaced by "/" to form entry names, unless useBaseName is
     * set.
     */
    private String rootPath;

    private String destDir;

    /**
     * Shared-memory buffer holding one package's tar before it is copied to disk; it is null if
     * allocation failed, and then queued packages are not packed.
     */
    private MemoryFile memFile = null;

    private String fileNamePrefix;

    private String tarPath;

    /**
     * Start stamp reused by each timed phase; the per-package times below are added to the totals
     * after each package and then reset to zero.
     */
    private long opStartTime = 0;

    private long prepareTarEntryTime = 0;

    private long writeTarFileTime = 0;

    private long closeTarFileTime = 0;

    private long writeDirTarTime = 0;

    private long writeMemToFlashTime = 0;

    /**
     * Totals over the whole run, logged once when processTarQueue returns.
     */
    private long prepareTarEntryTimeSum = 0;

    private long writeTarFileTimeSum = 0;

    private long closeTarFileTimeSum = 0;

    private long writeMemToFlashTimeSum = 0;

    /**
     * When true, entries carry only the bare file name, so files with equal names in different
     * folders get equal entry names.
     */
    private boolean useBaseName = false;

    /**
     * Supplies the done and cancel flags and the running index used in tar file names.
     */
    private TaskState scheduler = null;

    /**
     * Source of the package list and the large-file list.
     */
    private TarFileSelector taskQueues = null;

    public TarPackThread(String rootPath, String destPath, TarTaskListener listener, TaskState scheduler,
            TarFileSelector taskQueues) {
        this.rootPath = rootPath;
        this.destDir = destPath;
        this.fileNamePrefix = "BaseFile";
        this.listener = listener;
        this.scheduler = scheduler;
        this.taskQueues = taskQueues;
        // If allocation fails, the constructor still completes and memFile stays null.
        try {
            // 120 MB in-memory buffer for one tar package
            this.memFile = new MemoryFile(
                    "MemTarFile-" + Thread.currentThread().getName(),
                    125829120);
        } catch (IOException e) {
            Logger.error("TarFileThreadAsc", "IOException: new memory file");
            listener.onError(tarPath, e);
        }
    }

    /**
     * Only sets the cancel flag on the scheduler; packing stops when writeFileToTar next checks
     * that flag, before its next file.
     */
    public void cancel() {
        scheduler.cancel();
    }

    /**
     * The prefix is read when a tar is named, so a change affects only tars named after it.
     */
    public void setFileNamePrefix(String fileNamePrefix) {
        this.fileNamePrefix = fileNamePrefix;
    }

    public void setUseBaseName(boolean useBaseName) {
        this.useBaseName = useBaseName;
    }

    @Override
    public void run() {
        Logger.info("TarFileThreadAsc", "starting a thread---",
                "ThreadId", Thread.currentThread().getId());
        // Raises this thread to the platform's urgent-audio priority while it packs.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        /**
         * archive start
         */
        listener.onPackageStart(scheduler);
        long startTime = System.currentTimeMillis();
        Logger.info("TarFileThreadAsc", "process a thread", "ThreadId",
                Thread.currentThread().getId());
        // onPackageStart and onPackageEnd bracket all packing, and both receive the same
        // TaskState.
        processTarQueue();
        long costTime = System.currentTimeMillis() - startTime;
        Logger.info("TarFileThreadAsc", Thread.currentThread().getName(), ", cost_time = ", costTime,
                ", mPrepareTarEntryTimeSum = ", prepareTarEntryTimeSum,
                ", mWriteTarFileTimeSum = ", writeTarFileTimeSum, ", mCloseTarFileTimeSum = ",
                closeTarFileTimeSum, ", mWriteMemToFlashTimeSum = ", writeMemToFlashTimeSum
        );
        // Only logs; onPackageEnd is called whether or not the lists are empty.
        if (taskQueues.getTarQueue().isEmpty() && taskQueues.getLargeFiles().isEmpty()) {
            Logger.info("TarFileThreadAsc", Thread.currentThread().getId(),
                    ": finished and wait others");
        }
        /**
         * archive finish
         */
        Logger.info("TarFileThreadAsc", "finish a thread", "ThreadId",
                Thread.currentThread().getId());
        listener.onPackageEnd(scheduler);
    }

    private void processTarQueue() {
        // Loops with an empty body until isDone returns true, so no list is read before that.
        while (!scheduler.isDone()) {
            // 等待扫描完成,保证尾包数据在tarQueue中
        }
        while (true) {
            Logger.trace();
            // take files to tar
            List<File> files = null;
            // The normal exit: both lists are empty (checked without their locks), and the memory
            // file is closed because no further package will use it.
            if (taskQueues.getTarQueue().isEmpty() && taskQueues.getLargeFiles().isEmpty()) {
                // release mem
                if (memFile != null) {
                    memFile.close();
                }
                break;
            }
            //单个大文件
            packDirectFiles();
            // With only large files queued, the pass ends here and the loop returns to the exit
            // check.
            if (taskQueues.getTarQueue().isEmpty()) {
                continue;
            }
            // Without a memory file, small packages cannot be built, so the loop ends with those
            // packages still queued.
            if (memFile == null) {
                break;
            }
            Logger.info("TarFileThreadAsc", "executeTarFile remove before = ", "ThreadId",
                    Thread.currentThread().getId());
            TarPackage pkg = null;
            // The emptiness check is repeated under the lock because another thread using the same
            // selector may take the last package in between; pkg then stays null and the pass is
            // skipped.
            synchronized (taskQueues.getTarQueue()) {
                if (!taskQueues.getTarQueue().isEmpty()) {
                    pkg = taskQueues.getTarQueue().get(0);
                    taskQueues.getTarQueue().remove(0);
                    Logger.info("TarFileThreadAsc", "executeTarFile remove ing = ", "ThreadId",
                            Thread.currentThread().getId());
                }
            }
            Logger.info("TarFileThreadAsc", "executeTarFile remove after = ", "ThreadId",
                    Thread.currentThread().getId());
            if (pkg == null || pkg.getFiles().isEmpty()) {
                continue;
            }
            long tarBeginTime = System.currentTimeMillis();
            Logger.info("TarFileThreadAsc", "startSingle", tarBeginTime);
            files = pkg.getFiles();
            // Example: destDir /sdcard/out, prefix BaseFile and index 3 give
            // /sdcard/out/BaseFile3.tar.
            int fileIndex = scheduler.nextIndex();
            tarPath = destDir + File.separator + fileNamePrefix + fileIndex + ".tar";
            /**
             * tar files to memory
             */
            // 初始化内存文件的write输出流
            tarOutput = new TarArchiveOutputStream(memFile.getOutputStream(),
                    512);
            // The stream writes into the memory file with a 512-byte block size, and GNU long-name
            // mode lets entry names exceed the 100-character name field of the tar header.
            tarOutput.setLongFileMode(TarArchiveOutputStream.LONGFILE_GNU);

            /**
             * write file to memory file
             */
            try {
                // Read failures are reported inside writeFileToTar and do not stop this loop; only
                // a cancel does.
                for (File file : files) {
                    writeFileToTar(file);
                }
            } catch (TarCancelException e) {
                Logger.error("TarFileThreadAsc", "Canceled");
                // After a cancel the partly written archive is dropped and packing stops.
                listener.onCancel();
                StreamUtil.closeQuietly(tarOutput);
                memFile.close();
                break;
            }

            opStartTime = System.currentTimeMillis();
            /**
             * write memory file to flash
             */
            StreamUtil.closeQuietly(tarOutput);
            // Closing first finishes the archive in memory, and the byte count then bounds the
            // copy, because the memory file is reused and may still hold bytes of an earlier,
            // larger package past this point.
            int tarPackageSize = (int) tarOutput.getBytesWritten();
            File file = new File(tarPath);
            if (memFile != null) {
                Logger.info("TarFileThreadAsc", "fileName : ", file.getName(),
                        "tarPackageSize : ", tarPackageSize);
                BufferedOutputStream bos = null;
                BufferedInputStream memBis = null;
                int pos = 0;
                try {
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    memBis = new BufferedInputStream(memFile.getInputStream());
                    // Copies in chunks of at most 16384 bytes until the count is used up; for
                    // example, 40000 bytes go as 16384, 16384 and 7232.
                    while (true) {
                        if (tarPackageSize < 16384) {
                            pos = tarPackageSize;
                        } else {
                            pos = 16384;
                        }
                        int size = memBis.read(buffer, 0, pos);
                        if (size != -1) {
                            bos.write(buffer, 0, size);
                        }
                        tarPackageSize -= size;
                        if (tarPackageSize <= 0) {
                            break;
                        }
                    }
                } catch (IOException e) {
                    // A write failure is reported, but onPackageReady below is still called with
                    // whatever length the file has.
                    listener.onError(tarPath, e);
                } finally {
                    StreamUtil.closeQuietly(bos);
                    StreamUtil.closeQuietly(memBis);
                }
            }
            writeMemToFlashTime += (System.currentTimeMillis() - opStartTime);
            file = new File(tarPath);
            long tarFileLength = file.length();
            // The length is taken after the streams are closed, so it is the size actually on
            // disk.
            listener.onPackageReady(tarPath, pkg.getFiles().size(), tarFileLength);
            long cost_time_sigle_file = System.currentTimeMillis() - tarBeginTime;
            Logger.info("TarFileThreadAsc", fileNamePrefix, "-", Thread.currentThread().getId(), "-",
                    fileIndex, ".tar", ", cost_time_single_file = ",
                    cost_time_sigle_file, ", tar_file_count = ", pkg.getFiles().size(),
                    ", tarFileLength = ",
                    tarFileLength, ", queue_size = ",
                    taskQueues.getTarQueue().size(),
                    ", mPrepareTarEntryTime = ", prepareTarEntryTime,
                    ", mWriteTarFileTime = ", writeTarFileTime, ", mCloseTarFileTime = ",
                    closeTarFileTime, ", mWriteDirTarTime = ", writeDirTarTime,
                    ", mWriteMemToFlashTime = ", writeMemToFlashTime);

            // summary time
            prepareTarEntryTimeSum += prepareTarEntryTime;
            // Per-package times are added to the totals and then zeroed, so each package log shows
            // only that package's times.
            writeTarFileTimeSum += writeTarFileTime;
            closeTarFileTimeSum += closeTarFileTime;
            writeMemToFlashTimeSum += writeMemToFlashTime;

            // time cost clean
            prepareTarEntryTime = 0;
            writeTarFileTime = 0;
            closeTarFileTime = 0;
            writeMemToFlashTime = 0;
            StreamUtil.closeQuietly(tarOutput);
        }
    }

    /**
     * Writes one file as one entry into the current tarOutput; IO failures go to onError and are
     * not rethrown, so only a cancel reaches the caller.
     */
    private void writeFileToTar(File file) throws TarCancelException {
        if (scheduler.isCancelled()) {
            throw new TarCancelException(null);
        }
        // Stays -1 until the header is written, which tells the finally block not to pad data for
        // an entry that was never opened.
        long entryBytes = -1;
        try {
            opStartTime = System.currentTimeMillis();
            // Example: rootPath /storage/emulated/0/ and file /storage/emulated/0/DCIM/a.jpg give
            // /DCIM/a.jpg, which the entry stores as DCIM/a.jpg because the false argument strips
            // the leading slash.
            String name = useBaseName ? file.getName()
                    : (file != null ? FileUtils2.getCanonicalPath(file).replace(rootPath, "/")
                            : "");
            currentEntry = new TarArchiveEntry(name, false);
            // The entry size is set from the length before reading. The file is opened before its
            // header is written, so a file that cannot be opened leaves no entry.
            currentEntry.setSize(file.length());
            fileStream = new FileInputStream(file);
            sourceStream = new BufferedInputStream(fileStream);
            tarOutput.putArchiveEntry(currentEntry);
            entryBytes = 0;
            prepareTarEntryTime += (System.currentTimeMillis() - opStartTime);

            int bytesRead;
            bytesRead = sourceStream.read(buffer, 0, 16384);
            opStartTime = System.currentTimeMillis();

            while (bytesRead != -1) {
                tarOutput.write(buffer, 0, bytesRead);
                entryBytes += bytesRead;
                bytesRead = sourceStream.read(buffer, 0, 16384);
            }
            writeTarFileTime += (System.currentTimeMillis() - opStartTime);
        } catch (IOException e) {
            listener.onError(tarPath, e);
        } finally {
            try {
                opStartTime = System.currentTimeMillis();
                StreamUtil.closeQuietly(sourceStream);
                StreamUtil.closeQuietly(fileStream);
                sourceStream = null;
                fileStream = null;
                // An entry that breaks off short of the size in its header, as when a read fails or
                // the file shrank, is filled up with zeros, so the entries after it stay readable.
                for (long rest = entryBytes < 0 ? 0 : currentEntry.getSize() - entryBytes; rest > 0; rest -= 16384) {
                    tarOutput.write(new byte[16384], 0, (int) Math.min(rest, 16384));
                }
                // closeArchiveEntry fails if fewer bytes than the declared size were written,
                // which is why the padding comes first.
                tarOutput.closeArchiveEntry();
                currentEntry = null;
                closeTarFileTime += (System.currentTimeMillis() - opStartTime);
            } catch (IOException e) {
                listener.onError(tarPath, e);
            }
        }
    }

    /**
     * 拉取大文件，每个大文件单独写入一个tar包
     */
    private void packDirectFiles() {
        // 将具有超大文件的tarPackage直接分别写入tar包中
        if (taskQueues.getLargeFiles().size() > 0) {
            // The size check runs before the lock; inside it, the whole list is packed and then
            // cleared, so another thread waiting on the lock finds it empty.
            synchronized (taskQueues.getLargeFiles()) {
                try {
                    for (File baseFile : taskQueues.getLargeFiles()) {
                        // 构建tar包，直接写入baseFile
                        int fileIndex = scheduler.nextIndex();
                        tarPath = destDir
                                + File.separator
                                + fileNamePrefix
                                + fileIndex
                                + ".tar";
                        // Large files bypass the memory buffer and stream straight into a tar on
                        // disk, one file per tar.
                        tarOutput = new TarArchiveOutputStream(
                                new FileOutputStream(tarPath),
                                512);
                        tarOutput.setLongFileMode(TarArchiveOutputStream.LONGFILE_GNU);
                        // Star big-number mode lets the header carry sizes beyond the 8 GiB limit
                        // of the plain octal size field.
                        tarOutput.setBigNumberMode(TarArchiveOutputStream.BIGNUMBER_STAR);
                        try {
                            writeFileToTar(baseFile);
                        } catch (TarCancelException e) {
                            Logger.error("TarFileThreadAsc", "Canceled");
                            listener.onCancel();
                            StreamUtil.closeQuietly(tarOutput);
                            // The break ends this list, but the list is still cleared below, so
                            // any large files not yet written are dropped.
                            break;
                        }
                        StreamUtil.closeQuietly(tarOutput);
                        long tarSize = new File(tarPath).length();
                        // 视超大文件的tar包已完成， 通知回调，进行下一步操作
                        listener.onPackageReady(tarPath, 1, tarSize);
                        Logger.trace();
                    }
                } catch (FileNotFoundException e2) {
                    // Raised when the tar file itself cannot be created; it ends the list and is
                    // reported as a cancel.
                    Logger.error("TarFileThreadAsc", "file not found in pull direct");
                    listener.onCancel();
                }
                taskQueues.getLargeFiles().clear();
            } // end synchronized (...)
        }
    }

}

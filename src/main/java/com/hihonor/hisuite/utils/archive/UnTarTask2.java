/*
 * Extracts tar archives one after another on the thread that calls run, writing their entries
 * under destPath. Paths passed to enqueue wait in an internal blocking queue, and run takes them
 * in order, extracts each one with extractEntries and reports it to TarFileListener as complete,
 * skipped or failed. stop sets a volatile flag and interrupts the worker, which ends the wait on
 * the queue and makes extraction stop before the next entry.
 */
package com.hihonor.hisuite.utils.archive;

import com.hihonor.hisuite.backup.BackupUtil;
import com.hihonor.hisuite.utils.DeviceUtils;
import com.hihonor.hisuite.utils.FileUtils2;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.StreamUtil;
import com.hihonor.hisuite.utils.Logger;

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

/**
 * 解压任务
 */
public final class UnTarTask2 implements Runnable {

    /**
     * 自己维护一个自己的队列
     */
    private final BlockingQueue pendingPaths = new LinkedBlockingQueue();

    /**
     * Volatile so that a stop from another thread is seen by the run loop and by the entry loop in
     * extractEntries.
     */
    private volatile boolean stopRequested;

    private final String destPath;

    /**
     * Set when run starts; a stop before that only sets the flag, and run then returns without
     * taking any path.
     */
    private volatile Thread workerThread;

    private final TarFileListener listener;

    /**
     * These streams, together with the entry, buffer and count fields, are instance state, so two
     * concurrent run calls would share them.
     */
    private FileInputStream sourceStream = null;

    private BufferedOutputStream bufferedOut = null;

    private FileOutputStream fileOut = null;

    private TarArchiveInputStream tarInput = null;

    private TarArchiveEntry currentEntry = null;

    private File destFile = null;

    private File parentDir = null;

    private byte[] buffer = new byte[16384];

    private int bytesRead = 0;

    public UnTarTask2(String destPath, TarFileListener listener) {
        this.destPath = destPath;
        this.listener = listener;
    }

    public void stop() {
        stopRequested = true;
        if (null != workerThread) {
            workerThread.interrupt();
        }
    }

    /**
     * Null is refused first because LinkedBlockingQueue rejects null elements; this queue is
     * unbounded, so offer otherwise returns true.
     */
    public boolean enqueue(String src) {
        if (null == src) {
            return false;
        }
        return pendingPaths.offer(src);
    }

    @Override
    public void run() {
        workerThread = Thread.currentThread();
        while (!stopRequested) {
            String srcFilePath = null;
            try {
                // Blocks until a path is queued; an interrupt from stop ends the wait and the
                // loop.
                srcFilePath = (String) pendingPaths.take();
                Logger.info("UnTarTask", "srcFilePath:", srcFilePath);
                try {
                    sourceStream = new FileInputStream(srcFilePath);
                    // Closing tarInput in the finally block also closes this FileInputStream.
                    tarInput = new TarArchiveInputStream(sourceStream);
                    boolean isSuccess = extractEntries();
                    // False means an entry was refused by the data-path rule, and entries
                    // extracted before it stay on disk; a stop during extraction returns true, so
                    // neither callback fires.
                    if (!isSuccess) {
                        listener.onFileSkipped(srcFilePath);
                    } else if (!stopRequested) {
                        // 返回结果
                        listener.onFileComplete(srcFilePath);
                    }
                } catch (IOException e) {
                    // Covers an unreadable archive, an entry resolving outside destPath, and write
                    // failures; extraction of that archive stops at the failing entry.
                    listener.onFileError(srcFilePath, e);
                } finally {
                    // close all
                    StreamUtil.closeQuietly(tarInput);
                }
            } catch (InterruptedException e) {
                Logger.warn("UnTarTask", "queue taking be interrupt");
                break;
            }

        }
    }

    private boolean extractEntries() throws IOException {
        // getNextEntry also skips any unread rest of the previous entry.
        while ((currentEntry = tarInput.getNextEntry()) != null) {
            if (stopRequested) {
                break;
            }
            String destFilePath = destPath + File.separator + currentEntry.getName();
            destFile = new File(destFilePath);
            String canonicalPath = FileUtils2.getCanonicalPath(destFile);
            String destDirPath = FileUtils2.getCanonicalPath(new File(destPath + File.separator));
            // Example: destPath /storage/emulated/0/Restore with entry ../x resolves to
            // /storage/emulated/0/x, which lies outside and fails the whole archive.
            if (!canonicalPath.startsWith("/storage") || !isInsideDir(canonicalPath, destDirPath)) {
                Logger.error("UnTarTask", "destFile path error");
                throw new IOException("destFile path error");
            }
            // Entries under the Android/data prefix tested here are allowed only when destPath
            // lies in the app's external cache directory in this branch, or contains the fixed
            // folder checked in the other; both rules apply only when isAndroidROrLater is true.
            if (BackupUtil.isKoBackupCompatible()) {
                if (DeviceUtils.isAndroidROrLater()
                        && currentEntry.getName().startsWith("Android/data/com.tencent.mm")
                        && !destPath.startsWith(FileUtils2.getCanonicalPath(
                                HiSuiteApplication.getAppContext().getExternalCacheDir()))) {
                    Logger.error("UnTarTask",
                            "wechat sandbox data path:" + destFilePath + " mDestPath:" + destPath);
                    return false;
                }
            } else {
                if (DeviceUtils.isAndroidROrLater()
                        && currentEntry.getName().startsWith("Android/data/com.tencent.mm")
                        && !destPath.contains("/Honor/HonorSuite")) {
                    Logger.error("UnTarTask",
                            "wechat sandbox data path:" + destFilePath + " mDestPath:" + destPath);
                    return false;
                }
            }
            if (currentEntry.isDirectory()) {
                // mkdirs also returns false when the directory already exists, so this only logs a
                // warning and extraction continues.
                if (!destFile.mkdirs()) {
                    Logger.warn("UnTarTask", "mkdirs fail : ", destFile);
                }
            } else {
                try {
                    parentDir = destFile.getParentFile();
                    if (!parentDir.exists()) {
                        if (!parentDir.mkdirs()) {
                            Logger.warn("UnTarTask", "mkdir ParentDir If Not Exist mkdirs fail : ",
                                    parentDir);
                        }
                    }
                    // An existing file at this path is truncated and overwritten.
                    fileOut = new FileOutputStream(destFile);
                    bufferedOut = new BufferedOutputStream(fileOut);
                    bytesRead = 0;
                    Arrays.fill(buffer, (byte) 0);
                    // read returns -1 at the end of the current entry, not of the archive, so this
                    // loop copies exactly one entry.
                    bytesRead = tarInput.read(buffer, 0, 16384);
                    while (bytesRead != -1) {
                        bufferedOut.write(buffer, 0, bytesRead);
                        bytesRead = tarInput.read(buffer, 0, 16384);
                    }
                    bufferedOut.flush();
                } finally {
                    // Streams are closed even when a write throws, and the exception still reaches
                    // run as a file error.
                    if (bufferedOut != null) {
                        try {
                            bufferedOut.flush();
                        } catch (IOException fileFlushErr) {
                            Logger.error("UnTarTask", "flush file error");
                        }
                        StreamUtil.closeQuietly(bufferedOut);
                    }
                    StreamUtil.closeQuietly(fileOut);
                    bufferedOut = null;
                    fileOut = null;
                }
            }
        }
        currentEntry = null;
        return true;
    }

    /**
     * Adds a separator before the prefix test, so /storage/a/RestoreX is not taken as inside
     * /storage/a/Restore, while the directory itself counts as inside.
     */
    private static boolean isInsideDir(String path, String dir) {
        if (path.equals(dir)) {
            return true;
        }
        String prefix = dir.endsWith(File.separator) ? dir : dir + File.separator;
        return path.startsWith(prefix);
    }
}

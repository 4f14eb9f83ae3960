/*
 * Copies a set of source files and directories into one destination directory on a background
 * thread, reporting progress and a final status as sticky events. run checks storage permission,
 * that the destination exists, and that free space covers the total size plus a 10 MiB margin. It
 * then hands each source to copyRecursive and finishes with a media scan and a status code.
 * copyRecursive walks directories depth first, renames copies that land in the source's own
 * folder, and streams files in 10 KiB chunks. A cancel is requested by putting the task id in the
 * shared static cancelledTasks set, which the copy polls and consumes.
 */
package com.hihonor.hisuite.utils;

import androidx.annotation.NonNull;

import com.hihonor.hisuite.protocol.ProtoEnvelope;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class FileCopyTask implements Runnable {

    private final int taskId;
    private final String destPath;
    private final String[] sourcePaths;
    /**
     * Canonical paths to skip; used by the size calculation and compared against each source
     * file's canonical path before that file is copied.
     */
    private final List excludedNames;
    /**
     * totalSize is set once in run before copying starts, and copiedBytes accumulates across all
     * files; both go into every progress message.
     */
    private long totalSize;
    private long copiedBytes;
    /**
     * Set when any single file hits an IOException; copying carries on with the next entry and run
     * then reports status 2 instead of 0.
     */
    private boolean copyFailed;
    /**
     * Ids placed here are treated as stop requests; the task removes its id when it acts on it, so
     * each request is honored once.
     */
    static Set cancelledTasks = new HashSet(1);
    
    /**
     * Posts a sticky progress message with the running byte counts, the task id, the target name
     * and the target path. When sendFileInfo is true it also attaches the destination's length,
     * directory flag, hidden flag and last-modified time, read at the moment of the call.
     */
    private void reportProgress(String destParent, String destPath, boolean sendFileInfo) {
        com.hihonor.hisuite.protocol.SessionHeader message = new com.hihonor.hisuite.protocol.SessionHeader();
        message.offset = copiedBytes;
        message.length = totalSize;
        message.count = taskId;
        message.title = destParent;
        message.label = destPath;

        if (sendFileInfo) {
            File file = FileUtils.getFile(destPath);
            com.hihonor.hisuite.protocol.TreeNode fileInfo = new com.hihonor.hisuite.protocol.TreeNode();
            fileInfo.version = file.length();
            fileInfo.visible = file.isDirectory();
            fileInfo.locked = file.isHidden();
            fileInfo.size = file.lastModified();
            message.info = fileInfo;
        }
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(message.kind, message));
    }
    
    /**
     * Status codes used by run: 0 done, 1 cancelled, 2 a file failed to copy, 3 destination
     * missing, 4 no storage permission, 5 not enough free space.
     */
    private void reportStatus(int payloadLength) {
        com.hihonor.hisuite.protocol.SyncOptions message = new com.hihonor.hisuite.protocol.SyncOptions();
        message.maxRetries = taskId;
        message.mode = payloadLength;
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(message.batchSize, message));
    }
    
    FileCopyTask(String[] sourcePaths, String destPath, int taskId, String[] excludedNames) {
        this.sourcePaths = sourcePaths;
        this.destPath = destPath;
        this.taskId = taskId;
        // Arrays.asList gives a fixed-size list view of the array, so a null array passed here
        // throws.
        this.excludedNames = Arrays.asList(excludedNames);
    }
    
    @Override
    public void run(){
        File destFile = FileUtils.getFile(destPath);
        // Check storage permission
        if (!RuntimePermissionChecker.hasStoragePermission()) {
            reportStatus(4);
            Logger.warn("FileUtils", "File copy permission deny...");
            return;
        }
        
        // Check if destination path exists
        if (!destFile.exists()) {
            reportStatus(3);
            Logger.warn("FileUtils", "Dest path not exists : ", destPath);
            return;
        }
        
        // Calculate total size of files to copy
        long totalFileSize = 0;
        // Sizes are summed with the exclusions applied, so skipped files count toward neither the
        // space check nor the progress total.
        for (String sourcePath : sourcePaths) {
            File f = FileUtils.getFile(sourcePath);
            totalFileSize += FileUtils2.computeSizeExcluding(f, excludedNames);
        }
        this.totalSize = totalFileSize;
        
        // Check if destination has enough free space (including margin)
        long requiredSpace = totalSize + 10485760L;
        long availableSpace = destFile.getFreeSpace();
        if (requiredSpace > availableSpace) {
            reportStatus(5);
            Logger.warn("FileUtils", "File copy storage not enough, total size :", totalSize);
            return;
        }
        
        String[] sources = sourcePaths;
        String destDirPath = destPath;
        
        try {
            File destDir = FileUtils.getFile(destDirPath);
            for (String sourcePath : sources) {
                File sourceFile = FileUtils.getFile(sourcePath);
                // true marks the top-level sources, the only directories whose creation is
                // reported as progress.
                copyRecursive(sourceFile, destDir, true);
            }
            // The scan runs after every source has been attempted, including ones that failed, and
            // before the final status is posted.
            FileUtils2.scanMediaFile(destDirPath);
            reportStatus(copyFailed ? 2 : 0);
        } catch (ReceiverInitException e) {
            reportStatus(1);
            Logger.warn("FileUtils", "Copy task is canceled...");
            return;
        }
    }
    
    /**
     * Copies one file or directory tree into destDir, throwing ReceiverInitException when the task
     * id is in cancelledTasks. A missing source, a source with no parent, and a destDir that
     * cannot be created are logged and skipped without setting copyFailed.
     */
    private void copyRecursive(@NonNull File sourceFile, @NonNull File destDir, boolean isOutside) throws ReceiverInitException {
        // The check runs on every call, so a cancel is seen before each file or directory entry,
        // not only between top-level sources.
        if (cancelledTasks.contains(taskId)) {
            cancelledTasks.remove(taskId);
            throw new ReceiverInitException(null);
        }
        // Children of a directory whose target could not be created still arrive here with that
        // target, so its creation is retried once per child.
        if (!destDir.exists()) {
            Logger.warn("FileUtils", "Dest dir exists:", destDir);
            if (!destDir.mkdirs()) {
                Logger.warn("FileUtils", " Make dest dir fail");
                return;
            }
            // Newly created directories are registered with FileUtils2.pathGuard, and target files
            // are registered the same way further down.
            FileUtils2.pathGuard.addFile(destDir);
        }
        if (!sourceFile.exists()) {
            Logger.warn("FileUtils", "copySrc not exists:", sourceFile);
            return;
        }
        String targetFileName = sourceFile.getName();
        // The parent is compared with destDir to detect a copy into the source's own folder.
        File sourceParent = sourceFile.getParentFile();
        if (sourceParent == null) {
            Logger.warn("FileUtils", "copySrc parent file is null ", sourceFile);
            return;
        }
        // Copying into the source's own parent: generate a "name(n).ext" name after the highest existing n
        if (sourceParent.equals(destDir)) {
            targetFileName = sourceFile.getName();
            int dotIndex;
            String extension;
            // The extension is taken from the last dot; directories never split off
            // an extension.
            if (!sourceFile.isDirectory() && (dotIndex = targetFileName.lastIndexOf('.')) != -1) {
                extension = targetFileName.substring(dotIndex);
                targetFileName = targetFileName.substring(0, dotIndex);
            } else {
                extension = "";
            }
            // Example: source "a.txt" gives the pattern a\(([0-9]+)\)\.txt$, so existing
            // "a(1).txt" and "a(3).txt" lead to "a(4).txt". With no numbered copies maxNumber
            // stays 0 and the name becomes "a(1).txt"; quoting keeps dots or brackets in the name
            // literal.
            Pattern pattern = Pattern.compile(Pattern.quote(targetFileName) + "\\(([0-9]+)\\)" + Pattern.quote(extension) + "$");
            String[] existingFiles = destDir.list();
            // When the listing is null or empty, the original name is kept unchanged.
            if (existingFiles != null && existingFiles.length != 0) {
                int maxNumber = 0;
                for (String fileName : existingFiles) {
                    Matcher matcher = pattern.matcher(fileName);
                    if (matcher.matches()) {
                        int number;
                        try {
                            number = Integer.parseInt(matcher.group(1));
                        } catch (NumberFormatException e) {
                            Logger.error("FileUtils", "number parse error in generateCopyName.");
                            number = 0;
                        }
                        if (number > maxNumber) {
                            maxNumber = number;
                        }
                    }
                }
                targetFileName = targetFileName + "(" + (maxNumber + 1) + ")" + extension;
            }
            Logger.warn("FileUtils", "Same dir or file name under the dir, then generate new name: ", targetFileName);
        }
        if (!sourceFile.isDirectory()) {
            File targetFile = FileUtils.getChildFile(destDir, targetFileName);
            // Only files are checked against excludedNames here; directories are walked
            // regardless.
            if (!excludedNames.contains(FileUtils2.getCanonicalPath(sourceFile))) {
                // The target is registered before any bytes are written, so it stays registered
                // even if the copy then fails.
                FileUtils2.pathGuard.addFile(targetFile);
                FileInputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    String targetFileNameForProgress = targetFile.getName();
                    String targetFilePath = FileUtils2.getCanonicalPath(targetFile);
                    inputStream = FileUtils.openInputStream(sourceFile);
                    outputStream = FileUtils.openOutputStream(targetFile);
                    byte[] buffer = new byte[10240];
                    long currentFileBytes = 0L;
                    while (true) {
                        int readBytes = inputStream.read(buffer);
                        if (readBytes == -1) {
                            outputStream.flush();
                            // Each finished file reports once with its file info attached,
                            // carrying the final size and timestamps of the copy.
                            reportProgress(targetFileNameForProgress, targetFilePath, true);
                            break;
                        }
                        currentFileBytes += readBytes;
                        copiedBytes += readBytes;
                        outputStream.write(buffer, 0, readBytes);
                        // Report progress and check for cancellation every 10 MB
                        if (currentFileBytes % 10485760L == 0L) {
                            // The test fires only when this file's running total is an exact
                            // multiple of 10485760, for example after 1024 full reads of 10240
                            // bytes; reads shorter than the buffer shift the total off those
                            // multiples.
                            reportProgress(targetFileNameForProgress, targetFilePath, false);
                            if (cancelledTasks.contains(taskId)) {
                                // The partly written target is deleted before unwinding, and the
                                // finally block still closes both streams.
                                if (!targetFile.delete()) {
                                    Logger.warn("FileUtils", "Delete temp file failed");
                                }
                                cancelledTasks.remove(taskId);
                                throw new ReceiverInitException(null);
                            }
                        }
                    }
                } catch (IOException e) {
                    copyFailed = true;
                    Logger.warn("FileUtils", "copySingleFile IOException...");
                } finally {
                    StreamUtil.closeQuietly(inputStream);
                    StreamUtil.closeQuietly(outputStream);
                }
            }
        } else {
            String currentCanonicalPath = FileUtils2.getCanonicalPath(sourceFile);
            String destDirCanonicalPath = FileUtils2.getCanonicalPath(destDir);
            // A directory is never copied into itself or one of its subdirectories
            if (destDirCanonicalPath.length() >= currentCanonicalPath.length()
                    && destDirCanonicalPath.substring(0, currentCanonicalPath.length()).equals(currentCanonicalPath)
                    && (destDirCanonicalPath.length() == currentCanonicalPath.length()
                    || destDirCanonicalPath.charAt(currentCanonicalPath.length()) == File.separatorChar
                    || currentCanonicalPath.endsWith(File.separator))) {
                Logger.warn("FileUtils", "Dest dir's parent is isSrc dir..");
            } else {
                File[] children = FileUtils2.listFilesSafe(sourceFile);
                // targetFileName may be the renamed "name(n)" form computed above.
                File targetDestDir = FileUtils.getChildFile(destDir, targetFileName);
                // An existing target directory is reused, and the children are copied into it.
                if (!targetDestDir.exists()) {
                    if (!targetDestDir.mkdirs()) {
                        Logger.warn("FileUtils", " Make new dest dir fail...");
                    } else {
                        FileUtils2.pathGuard.addFile(targetDestDir);
                        // Only top-level directories report their own creation; nested directories
                        // are visible only through the files copied into them.
                        if (isOutside) {
                            reportProgress(targetFileName, targetDestDir.getPath(), true);
                        }
                    }
                }
                for (File child : children) {
                    // Children recurse with isOutside set to false.
                    copyRecursive(child, targetDestDir, false);
                }
            }
        }
    }
}

/*
 * Walks a directory tree on a background thread and reports entries whose names contain the
 * keyword, ignoring case, as sticky events sent in batches, then posts a status event. run checks
 * permission, existence, directory type and the keyword before calling searchDir. searchDir scans
 * one directory's entries, sends full batches of ten and then any remainder, and recurses into
 * subdirectories. pendingFiles is the batch buffer shared across the recursion, and a cancel
 * request is an entry for the task id in the static cancelledTasks set, checked once per
 * directory.
 */
package com.hihonor.hisuite.utils;

import android.text.TextUtils;

import com.hihonor.hisuite.protocol.EnumCountMessage;
import com.hihonor.hisuite.protocol.IntMessageList;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.TreeNode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 搜索文件后台任务类，递归遍历rootPath下的所有文件，将文件名包含keyword的文件通知给客户端，结束后，发送search事件状态给客户端.
 *
 */
class FileSearchTask implements Runnable {
    private String rootPath;
    private String keyword;
    /**
     * Holds at most ten matches before they are sent and cleared.
     */
    private ArrayList pendingFiles = new ArrayList<>(11);
    private int taskId;

    /**
     * Task ids placed here are treated as cancel requests and removed once honored.
     */
    static Set cancelledTasks = new HashSet(1);

    /**
     * 将search到的文件文件信息发送到客户端.
     * @param files search到的文件列表
     */
    private void sendFileInfos(ArrayList files) {
        IntMessageList message = new IntMessageList();
        int len = files.size();
        // File attributes are copied into TreeNode objects here, so the caller can clear the list
        // as soon as this returns; description carries the canonical path.
        TreeNode[] searchFile = new TreeNode[len];
        for (int i = 0; i < len; i += 1) {
            File file = (File) files.get(i);
            TreeNode fileInfo = new TreeNode();
            fileInfo.name = file.getName();
            fileInfo.visible = file.isDirectory();
            fileInfo.locked = file.isHidden();
            fileInfo.deleted = file.canWrite();
            fileInfo.size = file.lastModified();
            fileInfo.version = file.length();
            fileInfo.description = FileUtils2.getCanonicalPath(file);
            searchFile[i] = fileInfo;
        }
        message.items = searchFile;
        message.count = taskId;
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(message.kind, message));
    }

    FileSearchTask(String rootPath, String keyword, int taskId) {
        this.rootPath = rootPath;
        this.keyword = keyword;
        this.taskId = taskId;
    }

    /**
     * Codes used by run: 0 done, 1 cancelled, 2 path missing, 3 no permission, 4 not a directory,
     * 5 empty keyword.
     */
    private void reportStatus(int status) {
        EnumCountMessage message = new EnumCountMessage();
        message.count = this.taskId;
        message.mode = status;
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(message.kind, message));
    }

    /**
     * 递归遍历指定路径下的所有文件，按照keyword来匹配，每10个做一次发送，done事件必须最后发送.
     * @param dir 路径
     * @throws SearchCancelException 取消操作中断异常
     */
    private void searchDir(File dir) throws SearchCancelException {
        // A null listing, as for an unreadable directory, is skipped without any report.
        File[] files = dir.listFiles();
        if (files != null && files.length != 0) {
            ArrayList<File> subDirs = new ArrayList<>(1);
            for (File file : files) {
                // Both names are lowercased with the default locale, so "IMG" matches
                // "img_01.jpg".
                if (file.getName().toLowerCase(Locale.getDefault()).contains(keyword.toLowerCase(Locale.getDefault()))) {
                    pendingFiles.add(file);
                    if (pendingFiles.size() >= 10) {
                        sendFileInfos(pendingFiles);
                        pendingFiles.clear();
                    }
                }
                // A matching directory is both reported and searched; subdirectories wait until
                // this directory's matches have been sent.
                if (file.isDirectory()) {
                    subDirs.add(file);
                }
            }

            // 检查取消标志
            if (cancelledTasks.contains(taskId)) {
                cancelledTasks.remove(taskId);
                // Batches already sent stay with the client; only matches not yet sent are
                // dropped.
                pendingFiles.clear();
                throw new SearchCancelException(null);
            }

            // 逐个目录发送搜索结果
            if (pendingFiles.size() > 0) {
                // Each directory ends with its own send, so results arrive grouped by directory
                // even when fewer than ten.
                sendFileInfos(pendingFiles);
                pendingFiles.clear();
            }

            // 递归遍历子目录
            for (File subDir : subDirs) {
                searchDir(subDir);
            }
        }
    }

    @Override
    public void run() {
        // 检查权限
        if (!RuntimePermissionChecker.hasStoragePermission()) {
            reportStatus(3);
            Logger.warn("FileUtils", "File search permission deny...");
            return;
        }
        // 检查路径是否存在
        File rootDir = FileUtils.getFile(rootPath);
        if (!rootDir.exists()) {
            reportStatus(2);
            Logger.warn("FileUtils", "File search path not exist...");
            return;
        }
        // 检查路径是否是目录
        if (!rootDir.isDirectory()) {
            Logger.warn("FileUtils", "File search path is not dir...");
            reportStatus(4);
            return;
        }
        // 检查搜索关键词是否为空
        if (TextUtils.isEmpty(keyword)) {
            Logger.warn("FileUtils", "File search keyword is empty...");
            reportStatus(5);
            return;
        }
        // 文件搜索
        try {
            // Status 0 follows only a complete walk, so it always comes after every result batch.
            searchDir(rootDir);
        } catch (SearchCancelException e) {
            Logger.warn("FileUtils", String.format(Locale.ENGLISH, "File search canceled, taskId = %s, path = %s, keyword = %s", new Object[]{
                    Integer.valueOf(this.taskId), this.rootPath, this.keyword}));
            // A cancel reports status 1 and skips the completion status.
            reportStatus(1);
            return;
        }
        // 发送搜索完成状态
        reportStatus(0);
    }
}

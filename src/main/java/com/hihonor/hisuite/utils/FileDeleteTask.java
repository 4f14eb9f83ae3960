/*
 * Deletes a file or directory tree on a background thread and posts one sticky RecordInfo per
 * entry, holding the delete result and the path with rootLength characters cut off. Cancellation
 * goes through the shared static cancelledTasks set, checked before each delete. A cancel unwinds
 * through DeleteCancelException, and run then posts a single message with secondFlag set.
 */
package com.hihonor.hisuite.utils;

import support.text.log.builder.LogMessage;

import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.RecordInfo;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

class FileDeleteTask implements Runnable {

    private long taskId;
    private String path;
    private int rootLength;


    static Set cancelledTasks = new HashSet(1);
    FileDeleteTask(long taskId, String path, int rootLength) {
        this.taskId = taskId;
        this.path = path;
        this.rootLength = rootLength;
    }
    
    /**
     * Post-order walk: children go first, so each directory is empty by the time its own delete is
     * attempted. If a child fails to delete, the parent stays non-empty and its delete reports
     * false.
     */
    private void deleteRecursive(String filePath) throws DeleteCancelException {
        File file = FileUtils.getFile(filePath);
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null && children.length > 0) {
                for (File child : children) {
                    deleteRecursive(child.getPath());
                }
            }
        }
        
        // The id is removed as it is acted on, so one request stops one run; entries already
        // deleted stay deleted.
        if(cancelledTasks.contains(taskId)) {
            cancelledTasks.remove(taskId);
            throw new DeleteCancelException(LogMessage.newBuilder("delete file request cancel,task id : ").append(taskId).toString());
        }

        RecordInfo message = new RecordInfo();
        message.value = taskId;
        message.firstFlag = file.delete();
        // Example: with rootLength 7, "/sdcard/a/b.txt" is reported as "/a/b.txt"; rootLength must
        // not exceed the length of any path in the tree.
        message.text = filePath.substring(rootLength);
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(message.messageType, message));
    }

    @Override
    public void run() {
        try {
            deleteRecursive(path);
        } catch (DeleteCancelException e) {
            Logger.warn("FileUtils", "delete file cancel error");
            RecordInfo message = new RecordInfo();
            message.value = taskId;
            // Cancel is reported with secondFlag, apart from the per-file delete results.
            message.secondFlag = true;
            EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(message.messageType, message));
        }
    }
}

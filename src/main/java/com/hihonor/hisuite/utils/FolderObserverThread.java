/*
 * Polls the folder in observer.watchedPath and posts sticky ProtoEnvelope events through
 * EventDispatcher. It sends an ItemListMessage with priority 3 when the folder is missing, 2 for
 * files removed and 1 for files added since the last listing. The loop runs while
 * observer.watching is true and blocks on observer.lock until watchedPath is set, so whoever sets
 * it must notify that lock. Each listing is compared with observer.initialFiles, which it then
 * replaces. Entries in observer.addedFiles and observer.removedFiles each cancel one matching
 * report and are consumed.
 */
package com.hihonor.hisuite.utils;

import com.hihonor.hisuite.protocol.ItemListMessage;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.TreeNode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

class FolderObserverThread implements Runnable {

    // 此处用于将外部类对象实例传入内部类中
    final FolderObserver observer;

    FolderObserverThread(FolderObserver folderObserver, Marker marker) {
        this.observer = folderObserver;
    }

    @Override
    public void run() {
        // Loops until watching is cleared or stopWatching interrupts this thread, blocking while no
        // path is set.
        for (; observer.watching && !Thread.currentThread().isInterrupted(); ) {
            synchronized (observer.lock) {
                try {
                    while (observer.watchedPath == null) {
                        // 如果没有需要监控的文件同步信息，则等待
                        observer.lock.wait();
                    }
                } catch (InterruptedException e) {
                    Logger.error("FolderObserver", "ObserverThread wait InterruptedException");
                    return;
                }
            }
            // The path is copied once per pass and compared with the live field after the scan to
            // detect a change.
            String tempWatchedPath = observer.watchedPath;
            File rootFile = FileUtils.newFile(tempWatchedPath);

            // A missing or non-folder path is reported once: watchedPath is cleared so the next
            // pass blocks until a new path is set, and the message's name holds the nearest
            // existing ancestor. Example: watching /a/b/c where only /a exists gives name "/a"; if
            // no ancestor exists, the name is empty.
            if (!rootFile.exists() || !rootFile.isDirectory()) {
                observer.watchedPath = null;
                ItemListMessage syncMessage = new ItemListMessage();
                TreeNode treeNode = new TreeNode();
                treeNode.name = rootFile.getName();
                treeNode.description = rootFile.getPath();
                syncMessage.priority = 3;
                syncMessage.items = new TreeNode[]{treeNode};
                File parentFile = rootFile;
                String path = "";

                while ((parentFile = parentFile.getParentFile()) != null) {
                    if (parentFile.exists()) {
                        path = parentFile.getPath();
                        break;
                    }
                }
                syncMessage.name = path;
                EventDispatcher eventDispatcher = EventDispatcher.getInstance();
                eventDispatcher.postStickyEvent(new ProtoEnvelope(syncMessage.kind, syncMessage));

                continue;
            }

            File[] children = rootFile.listFiles();
            // 当前路径下所有的文件数据
            List<File> currentChildren = children != null ? Arrays.asList(children) : Collections.emptyList();
            // 上次监控到的文件路径数据
            List<File> lastChildren = observer.initialFiles;
            // 找到需要删除的文件
            List<File> deleteFiles = findDeletedFiles(currentChildren, lastChildren);
            // 找到需要添加的文件
            List<File> addFiles = findAddedFiles(currentChildren, lastChildren);
            // If the path changed during the scan, this pass posts nothing and the next pass scans
            // the new folder.
            if (!tempWatchedPath.equals(observer.watchedPath)) {
                Logger.error("FolderObserver",
                        String.format(
                                Locale.ENGLISH,
                                "Monitor path is changed , old path = %s, new path = %s",
                                tempWatchedPath,
                                observer.watchedPath));
                continue;
            }
            String.format(Locale.ENGLISH,
                    "deleteFiles : %s, addFiles %s",
                    deleteFiles.toString(), addFiles.toString());
            // 处理删除的文件
            if (deleteFiles.size() > 0) {
                ItemListMessage fileListMessage = new ItemListMessage();
                fileListMessage.priority = 2;
                fileListMessage.items = new TreeNode[deleteFiles.size()];
                for (int i = 0; i < deleteFiles.size(); i++) {
                    fileListMessage.items[i] = toFileEntry(deleteFiles.get(i));
                }
                EventDispatcher eventDispatcher = EventDispatcher.getInstance();
                eventDispatcher.postStickyEvent(new ProtoEnvelope(fileListMessage.kind, fileListMessage));
            }
            // 处理新增的文件
            if (addFiles.size() > 0) {
                ItemListMessage fileListMessage = new ItemListMessage();
                fileListMessage.priority = 1;
                fileListMessage.items = new TreeNode[addFiles.size()];
                for (int i = 0; i < addFiles.size(); i++) {
                    fileListMessage.items[i] = toFileEntry(addFiles.get(i));
                }
                EventDispatcher eventDispatcher = EventDispatcher.getInstance();
                eventDispatcher.postStickyEvent(new ProtoEnvelope(fileListMessage.kind, fileListMessage));
            }
            // Stored only after both messages are posted, so the next pass compares against this
            // listing.
            observer.initialFiles = currentChildren;
            ThreadUtils.sleepQuietly(2L);
        }
    }

    /**
     * Copies file facts into a TreeNode: name, full path in description, length in version,
     * directory flag in visible, hidden flag in locked and last-modified time in size.
     */
    private TreeNode toFileEntry(File file) {
        TreeNode treeNode = new TreeNode();
        treeNode.name = file.getName();
        treeNode.description = file.getPath();
        treeNode.version = file.length();
        treeNode.visible = file.isDirectory();
        treeNode.locked = file.isHidden();
        treeNode.size = file.lastModified();
        return treeNode;
    }

    /**
     * Returns files in listA (current listing) that are absent from listB (previous); File.equals
     * compares path names. Each match in observer.addedFiles is removed from both the result and
     * that set, so a file listed there is skipped once; unmatched set entries stay for later
     * passes.
     */
    private List findAddedFiles(List listA, List listB) {
        List<File> lists = new ArrayList(1);
        Iterator iterator = listA.iterator();
        while (iterator.hasNext()) {
            File file = (File) iterator.next();
            if (!listB.contains(file)) {
                lists.add(file);
            }
        }
        // The set is shared with the observer, so it is locked while being iterated and edited.
        synchronized (observer.addedFiles) {
            Iterator iterator2 = observer.addedFiles.iterator();
            while (iterator2.hasNext()) {
                if (lists.remove(iterator2.next())) {
                    iterator2.remove();
                }
            }
            return lists;
        }
    }

    /**
     * Mirror of findAddedFiles: returns files in listB (previous) missing from listA (current),
     * minus matches in observer.removedFiles, which are consumed.
     */
    private List findDeletedFiles(List listA, List listB) {
        List<File> lists = new ArrayList(1);
        Iterator iterator = listB.iterator();
        while (iterator.hasNext()) {
            File file = (File) iterator.next();
            if (!listA.contains(file)) {
                lists.add(file);
            }
        }
        synchronized (observer.removedFiles) {
            Iterator iterator2 = observer.removedFiles.iterator();
            while (iterator2.hasNext()) {
                if (lists.remove(iterator2.next())) {
                    iterator2.remove();
                }
            }
            return lists;
        }
    }

}

/*
 * Holds the state for watching one directory, shared with the FolderObserverThread it starts: the
 * watched path, a listing of the directory taken at start, and synchronized sets of added and
 * removed files. The event methods record a file only while watching is on and only when the
 * file's direct parent equals the watched directory, so nested paths are ignored. startWatching
 * must run before any event is recorded; stopWatching clears the flag and interrupts and drops the
 * thread.
 */
package com.hihonor.hisuite.utils;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class FolderObserver {
    /**
     * Monitor that guards creation and teardown of watchThread; startWatching also calls notifyAll
     * on it.
     */
    final Object lock = new Object();
    volatile String watchedPath;
    /**
     * Listing taken by startWatching; left unchanged when the path is missing or is not a
     * directory.
     */
    volatile List initialFiles;
    private Thread watchThread;
    volatile boolean watching;
    final Set addedFiles = Collections.synchronizedSet(new HashSet(1));
    final Set removedFiles = Collections.synchronizedSet(new HashSet(1));

    FolderObserver() {
    }

    void stopWatching() {
        synchronized (this.lock) {
            this.watching = false;
            if (this.watchThread != null && !this.watchThread.isInterrupted()) {
                this.watchThread.interrupt();
                this.watchThread = null;
            }
        }
    }

    void addFile(File f) {
        if (this.watching) {
            String type = this.watchedPath;
            if (type != null) {
                File mediaDir = FileUtils.getFile(type);
                if (f.getParentFile().equals(mediaDir)) {
                    this.addedFiles.add(f);
                }
            }
        }
    }

    void addPath(String absolutePath) {
        if (this.watching) {
            String type = this.watchedPath;
            if (type != null) {
                File parent = FileUtils.getFile(absolutePath);
                File mediaDir = FileUtils.getFile(type);
                if (parent.getParentFile().equals(mediaDir)) {
                    this.addedFiles.add(parent);
                }
            }
        }
    }

    /**
     * A rename becomes an add of the new path and a remove of the old path, each only if it sits
     * directly in the watched directory, so moving a file out of it records only the removal.
     */
    void onRenamed(String oldPath, String newPath) {
        if (this.watching) {
            String type = this.watchedPath;
            if (type != null) {
                File oldParent = FileUtils.getFile(type);
                File oldFile = FileUtils.getFile(oldPath);
                File newFile = FileUtils.getFile(newPath);
                if (newFile.getParentFile().equals(oldParent)) {
                    this.addedFiles.add(newFile);
                }
                if (oldFile.getParentFile().equals(oldParent)) {
                    this.removedFiles.add(oldFile);
                }
            }
        }
    }

    void removePaths(String... paths) {
        if (this.watching) {
            String type = this.watchedPath;
            if (type != null) {
                // Holding the set's own monitor for the whole loop makes the batch appear at once
                // to any code that also synchronizes on removedFiles.
                synchronized (this.removedFiles) {
                    for (String absolutePath : paths) {
                        File f = FileUtils.getFile(absolutePath);
                        File mediaDir = FileUtils.getFile(type);
                        if (f.getParentFile().equals(mediaDir)) {
                            this.removedFiles.add(f);
                        }
                    }
                }
            }
        }
    }

    void startWatching(String path) {
        Logger.debug();
        this.watchedPath = path;
        if (path != null) {
            File target = FileUtils.getFile(path);
            if (target.exists() && target.isDirectory()) {
                File[] files = target.listFiles();
                this.initialFiles = files != null ? Arrays.asList(files) : Collections.emptyList();
            }
            synchronized (this.lock) {
                // A new thread is made only when none exists or the last one has finished, so a
                // repeated call just swaps watchedPath and wakes threads waiting on the lock.
                if (this.watchThread == null || !this.watchThread.isAlive()) {
                    this.watchThread = ThreadUtils.newNamedThread(new FolderObserverThread(this, null));
                    this.watching = true;
                    this.watchThread.start();
                }
                this.lock.notifyAll();
            }
        }
    }
}

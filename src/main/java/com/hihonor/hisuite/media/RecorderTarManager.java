/*
 * Packs groups of files into tar archives and unpacks received archives, with one manager for the
 * soundrecorder type and one shared by every other type. tar starts one TarFileSelector holding
 * the given paths, plus three TarPackThread workers that share its TaskState and callback. untar
 * feeds archive paths to a long-lived UnTarWorker. release cancels every selector, packer and
 * unpack worker the manager still holds, including the unpack workers that untar retired.
 */
package com.hihonor.hisuite.media;

import android.os.Environment;
import android.text.TextUtils;

import com.hihonor.hisuite.backup.BackupPaths;
import com.hihonor.hisuite.utils.FileUtils;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.ThreadUtils;
import com.hihonor.hisuite.utils.archive.TarFileSelector;
import com.hihonor.hisuite.utils.archive.TarPackThread;
import com.hihonor.hisuite.utils.archive.TarTaskListener;
import com.hihonor.hisuite.utils.archive.TaskState;
import com.hihonor.hisuite.utils.archive.UnTarWorker;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 录音等文件的打包与解包管理类
 */
public class RecorderTarManager {
    private static final RecorderTarManager soundRecorderInstance = new RecorderTarManager();
    private static final RecorderTarManager defaultInstance = new RecorderTarManager();
    private TarFileSelector tarTask = null;
    /**
     * The worker currently taking archives; untarTaskId and untarBaseDir record the id and
     * directory it serves.
     */
    private volatile UnTarWorker untarTask;
    private String untarTaskId;
    private String untarBaseDir;
    /**
     * Workers replaced in untar are kept here so that release can still cancel them; the list is
     * emptied only in release.
     */
    private final List<UnTarWorker> retiredUntarTasks = new ArrayList<UnTarWorker>();
    private List workers = null;

    private RecorderTarManager() {
    }


    /**
     * Matching is exact, so any other string, even one differing only in case, gets the default
     * manager; a null type throws NullPointerException.
     */
    public static synchronized RecorderTarManager getInstance(String typeString) {
        if (typeString.equals("soundrecorder")) {
            return soundRecorderInstance;
        } else {
            return defaultInstance;
        }
    }

    public void release() {
        Logger.flush();

        if (tarTask != null) {
            tarTask.cancel();
            tarTask = null;
        }
        if (workers != null) {
            for (Iterator it = workers.iterator(); it.hasNext(); ) {
                TarPackThread worker = (TarPackThread) it.next();
                if (worker != null) {
                    worker.cancel();
                }
            }
            workers.clear();
            workers = null;
        }
        if (untarTask != null) {
            untarTask.cancel();
            untarTask = null;
        }
        for (UnTarWorker retired : retiredUntarTasks) {
            retired.cancel();
        }
        retiredUntarTasks.clear();
    }

    public void untar(String typeString, String tarpath, String recorderUnTarDirPath) {
        Logger.init();

        // One long-lived worker is started lazily; later calls with the same id and directory only
        // add to its queue, others get a new worker and the previous one keeps its own queue.
        if (untarTask != null && (!TextUtils.equals(typeString, untarTaskId)
                || !TextUtils.equals(recorderUnTarDirPath, untarBaseDir))) {
            retiredUntarTasks.add(untarTask);
            untarTask = null;
        }
        if (untarTask == null) {
            untarTask = new UnTarWorker(new UntarCallback(null));
            ThreadUtils.runOnPool(untarTask);
        }
        // The task id and base directory are set on the worker that serves only this id and
        // directory, so archives still queued on other workers keep their own.
        untarTask.setTaskId(typeString);
        untarTask.setBaseDir(recorderUnTarDirPath);
        untarTaskId = typeString;
        untarBaseDir = recorderUnTarDirPath;
        boolean offered= untarTask.enqueue(tarpath);
        // A refused path is only logged; nothing here retries it or posts an event.
        if(!offered){
            Logger.error("RecorderTarModule", "RecorderTar offer untar task fail");
        }

    }

    public void tar(String typeString, String[] recorderPathString) {
        Logger.init();
        // Each type gets its own temporary directory under the backup tar root; for example, type
        // soundrecorder packs into recorderTarDir/soundrecorder.
        String recorderTarTmpDirPath = BackupPaths.recorderTarDir + File.separator + typeString;
        File file = FileUtils.toFile(recorderTarTmpDirPath);
        if (file.exists()) {
            // File.delete removes only files and empty directories. A directory that still holds
            // files therefore stays, the error is logged, and mkdirs is skipped because the
            // directory still exists.
            if (!file.delete()) {
                Logger.error("RecorderTarModule", "delete recorderTartmp error!");
            }
        }
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Logger.error("RecorderTarModule", "mkdir recorderTartmp error!");
            }
        }

        TarTaskListener callback = new TarRecorderCallback(null);
        ((TarRecorderCallback) callback).setMediaType(typeString);
        TaskState workState = new TaskState();
        // The selector and all packers share this TaskState and this callback; the callback counts
        // packer starts and ends so that it can post a single completion event.
        tarTask = new TarFileSelector(callback, workState);
        for (String str : recorderPathString) {
            tarTask.addPath(str);
        }

        // The selector is started before the packers, and each packer is handed it.
        ThreadUtils.runOnPool(tarTask);
        workers = new ArrayList(3);
        for (int i = 0; i < 3; i++) {
            // All three packers write into the same temporary directory, each prefixing its names
            // with the type and using base names.
            TarPackThread thread = new TarPackThread(Environment.getExternalStorageDirectory().getPath(), recorderTarTmpDirPath, callback, workState, tarTask);
            thread.setFileNamePrefix(typeString);
            thread.setUseBaseName(true);
            workers.add(thread);
            ThreadUtils.runOnPool((Runnable) workers.get(i));
        }
    }

}

/*
 * Started-only Android service (onBind returns null) that packs the directories chosen by
 * configureTaskPaths into tar files for backup and unpacks tar files for restore. A backup start
 * builds a path selector, fills it through configureTaskPaths and runs it with one pack thread on
 * the pool, then repeats this for the twin when a twin is listed, each side with its own callback
 * and task group. Callbacks report progress through sendReport broadcasts and use wechatTypeCount
 * and tarCount, guarded by counterLock, to decide on the final report. A restore start queues the
 * tar on an untar task for main or twin; onDestroy cancels or stops them.
 */
package com.hihonor.hisuite;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.hihonor.hisuite.backup.BackupEngine;
import com.hihonor.hisuite.backup.BackupPaths;
import com.hihonor.hisuite.backup.BackupUtil;
import com.hihonor.hisuite.protocol.SdkHelper;
import com.hihonor.hisuite.utils.DeviceUtils;
import com.hihonor.hisuite.utils.FileUtils;
import com.hihonor.hisuite.utils.FileUtils2;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.SecureIntent;
import com.hihonor.hisuite.utils.ThreadUtils;
import com.hihonor.hisuite.utils.archive.TarFileSelector;
import com.hihonor.hisuite.utils.archive.TarPackThread;
import com.hihonor.hisuite.utils.archive.TaskState;
import com.hihonor.hisuite.utils.archive.UnTarTask2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WechatDataService extends Service {

    /**
     * Created lazily by the first main restore and reused for every later tar in this service
     * instance; its destination is fixed at creation.
     */
    private volatile UnTarTask2 restoreUntarTask;
    /**
     * Same role as restoreUntarTask for tars whose path contains /MicroMsg_twin.
     */
    private volatile UnTarTask2 twinRestoreUntarTask;
    /**
     * Static untar tasks that onDestroy stops and clears along with the instance ones.
     */
    static volatile UnTarTask2 mainUnTarTask;
    static volatile UnTarTask2 twinUnTarTask;
    /**
     * Set from each backup intent; selects sandbox source paths, skips the counter reset, and
     * decides in the callbacks whether the completion report is sent on scoped storage.
     */
    static boolean onlySandbox;
    /**
     * Set from each restore intent; when true it blocks redirecting a twin restore to a temporary
     * destination.
     */
    static boolean wechatRestored;
    /**
     * Packages finished across main and twin, incremented by the callbacks under counterLock and
     * sent as all_tar_count with status 3.
     */
    static int tarCount;

    private TarFileSelector backupPathList = null;
    private TarFileSelector twinPathList = null;
    /**
     * Pack threads started for main and twin, kept so onDestroy can cancel them.
     */
    private List backupRunnables = null;
    private List twinRunnables = null;
    /**
     * Backup types still in progress: 1 for main, 2 when the twin is also packed; the callback
     * that sees it at 0 may send the completion report.
     */
    static int wechatTypeCount;
    static final Object counterLock = new Object();
    /**
     * Static task groups outlive a single start command; created on first backup and cleared in
     * onDestroy so the next run gets fresh ones.
     */
    private static TaskState backupTaskGroup;
    private static TaskState twinTaskGroup;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or action starts nothing and falls through to the superclass result.
        if (intent != null && intent.getAction() != null) {
            SecureIntent secureIntent = SecureIntent.wrap(intent);
            String action = secureIntent.getAction();
            if ("com.hihonor.hisuite.WECHAT_BACKUP_ACTION".equals(action)) {
                // TASK1 : MicroMsg and wechatDownload data back up. It includes sand box and no sand box.
                onlySandbox = secureIntent.getBooleanExtra("IS_ONLY_SANDBOX", false);
                // Only a full backup resets the counters; a sandbox-only start keeps them, so its
                // packages add to the existing tarCount.
                if (!onlySandbox) {
                    wechatTypeCount = 0;
                    tarCount = 0;
                }
                // Acquired before any thread starts, so the count already covers this type when a
                // callback releases it.
                acquireWechatType();
                File wechatTmpDir = FileUtils.toFile(BackupPaths.getMicroMsgCacheDir());
                if (!wechatTmpDir.exists() && !wechatTmpDir.mkdirs()) {
                    Logger.error("WechatDataService", "mkdir wechatTmpDir error!");
                }
                // On scoped storage the private app data directory must also exist.
                if (DeviceUtils.isScopedStorage()) {
                    File wechatPrivateTmpDir = FileUtils.toFile(BackupPaths.getMainAppDataDir());
                    if (!wechatPrivateTmpDir.exists() && !wechatPrivateTmpDir.mkdirs()) {
                        Logger.error("WechatDataService", "mkdir wechatPrivateTmpDir error!");
                    }
                }
                WeChatTarStateCallback backupCallback = new WeChatTarStateCallback(null);
                // Sandbox-only backups read from the app's external cache /main/ folder; full
                // backups read from the external storage root.
                String srcPath = onlySandbox ? HiSuiteApplication.getAppContext().getExternalCacheDir() + "/main/"
                        : Environment.getExternalStorageDirectory().getPath();
                if (backupTaskGroup == null) {
                    backupTaskGroup = new TaskState();
                }

                // The selector field must be set before configureTaskPaths, which adds paths to
                // backupPathList and would fail on null.
                backupPathList = new TarFileSelector(backupCallback, backupTaskGroup);
                configureTaskPaths(false);
                // Start microMsg tar select thread
                ThreadUtils.runOnPool(backupPathList);

                backupRunnables = new ArrayList(1);

                // A single pack thread; it shares backupCallback and backupTaskGroup with the
                // selector, so that callback's thread count covers the main side only.
                for (int i = 0; i < 1; i++) {
                    TarPackThread runnable =
                        new TarPackThread(srcPath, BackupPaths.getMicroMsgCacheDir(), backupCallback,
                                backupTaskGroup, backupPathList);
                    runnable.setFileNamePrefix("MicroMsg");
                    backupRunnables.add(runnable);
                    ThreadUtils.runOnPool((Runnable) backupRunnables.get(i));
                }

                // TASK2 : MicroMsg_twin data back up
                if (SdkHelper.getTwinAppPackages(HiSuiteApplication.getAppContext()).contains("com.tencent.mm")) {
                    // Second type acquired, making wechatTypeCount 2 in a full run, so the
                    // completion report waits for both sides.
                    acquireWechatType();
                    File wechatTwinTmpDir = FileUtils.toFile(BackupPaths.getMicroMsgTwinCacheDir());
                    if (!wechatTwinTmpDir.exists() && !wechatTwinTmpDir.mkdirs()) {
                        Logger.error("WechatDataService", "mkdir wechatTwinTmpDir error!");
                    }
                    if (DeviceUtils.isScopedStorage()) {
                        File wechatPrivateTmpDir = FileUtils.toFile(BackupPaths.getTwinAppDataDir());
                        if (!wechatPrivateTmpDir.exists() && !wechatPrivateTmpDir.mkdirs()) {
                            Logger.error("WechatDataService", "mkdir wechatPrivateTmpDir error!");
                        }
                    }
                    WeChatTarStateCallback twinCallback = new WeChatTarStateCallback(null);
                    // Sandbox twin backups read from the cache /twin/ folder; otherwise the
                    // storage path gets the user-id placeholder replaced.
                    String twinSrcPath = onlySandbox ? HiSuiteApplication.getAppContext().getExternalCacheDir() + "/twin/"
                        : SdkHelper.replaceUserIdPlaceholder(Environment.getExternalStorageDirectory().getPath() + File.separator);
                    if (twinTaskGroup == null) {
                        twinTaskGroup = new TaskState();
                    }
                    twinPathList = new TarFileSelector(twinCallback, twinTaskGroup);
                    configureTaskPaths(true);

                    // Start MicroMsg_twin tar select thread
                    ThreadUtils.runOnPool(twinPathList);

                    twinRunnables = new ArrayList(1);
                    // Start MicroMsg_twin tar thread
                    for (int i = 0; i < 1; i++) {
                        TarPackThread runnable =
                            new TarPackThread(twinSrcPath, BackupPaths.getMicroMsgTwinCacheDir(),
                                twinCallback, twinTaskGroup, twinPathList);
                        runnable.setFileNamePrefix("MicroMsg");
                        twinRunnables.add(runnable);
                        ThreadUtils.runOnPool((Runnable) twinRunnables.get(i));
                    }
                }
            } else if ("com.hihonor.hisuite.WECHAT_RESTORE_ACTION".equals(action)) {
                // Both paths are required; if either is missing a -1 report, without a status
                // extra, is broadcast.
                String tarPath = secureIntent.getStringExtra("tar_path");
                String destPath = secureIntent.getStringExtra("dest_path");
                boolean isTemp = false;
                wechatRestored = secureIntent.getBooleanExtra("IS_WECHAT_RESTORED", false);
                if (tarPath != null && destPath != null) {
                    File wechatTmpDir = FileUtils.toFile(BackupPaths.getMicroMsgCacheDir());
                    if (!wechatTmpDir.exists() && !wechatTmpDir.mkdirs()) {
                        Logger.error("WechatDataService", "restore mkdir wechatTmpDir error!");
                    }
                    File wechatTwinTmpDir = FileUtils.toFile(BackupPaths.getMicroMsgTwinCacheDir());
                    if (!wechatTwinTmpDir.exists() && !wechatTwinTmpDir.mkdirs()) {
                        Logger.error("WechatDataService", "restore mkdir wechatTwinTmpDir error!");
                    }
                    // The backup engine is readied before any tar is queued.
                    BackupEngine.getInstance().prepareRestore();
                    // Routing is by path text alone: a tar path containing /MicroMsg_twin goes to
                    // the twin task, any other to the main task.
                    if (tarPath.contains("/MicroMsg_twin")) { //Twin to twin
                        List<String> twinSpaceList = SdkHelper.getTwinAppPackages(HiSuiteApplication.getAppContext());
                        if (!twinSpaceList.contains("com.tencent.mm")) {
                            // twin app not exists
                            Logger.error("WechatDataService", "weChat twin not found");
                            // With no twin listed, a scoped-storage restore not yet marked
                            // restored goes to a temporary folder chosen by compatibility;
                            // otherwise -1 is reported and nothing is queued.
                            if (DeviceUtils.isScopedStorage() && !wechatRestored) {
                                if (BackupUtil.isKoBackupCompatible()) {
                                    destPath = HiSuiteApplication.getAppContext().getExternalCacheDir() + "/twin";
                                } else {
                                    destPath = BackupPaths.getTwinRoot();
                                }
                                isTemp = true;
                            } else {
                                sendReport("com.hihonor.hisuite.WECHAT_RESTORE_REPORT", -1, tarPath);
                                return super.onStartCommand(intent, flags, startId);
                            }
                        }
                        // Only a caller-supplied destination needs the user-id placeholder
                        // replaced; the temporary paths are used as is.
                        if (!isTemp) {
                            destPath = SdkHelper.replaceUserIdPlaceholder(destPath);
                        }
                        // Later tars are enqueued to the existing task and its original
                        // destination, even if a later intent names another destPath.
                        if (twinRestoreUntarTask == null) {
                            twinRestoreUntarTask =
                                new UnTarTask2(destPath, new WechatUntarCallback(null));
                            ThreadUtils.runOnPool(twinRestoreUntarTask);
                        }
                        // A refused enqueue is only logged; no report is broadcast.
                        if (!twinRestoreUntarTask.enqueue(tarPath)) {
                            Logger.error("WechatDataService", "WeChat twin offer untar task fail");
                        }
                    } else { //Main to main
                        if (restoreUntarTask == null) {
                            restoreUntarTask = new UnTarTask2(destPath, new WechatUntarCallback(null));
                            ThreadUtils.runOnPool(restoreUntarTask);
                        }
                        if (!restoreUntarTask.enqueue(tarPath)) {
                            Logger.error("WechatDataService", "WeChat offer untar task fail");
                        }
                    }
                    Logger.info("WechatDataService", "restoreWechatData isTemp:" + isTemp + " tarPath:" + tarPath + " destPath:" + destPath);
                } else {
                    Logger.error("WechatDataService", "tarPath or destPath empty");
                    sendReport("com.hihonor.hisuite.WECHAT_RESTORE_REPORT", -1, tarPath);
                }
            } else {
                Logger.error("WechatDataService", "acton error.");
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Fills the main or twin selector with source paths. Sandbox-only runs delete the matching txt
     * file and add only the app data directory; full runs add the SD, pictures and download
     * directories, plus the app directory when storage is not scoped, with placeholders replaced
     * for twin. Example: a main full run on scoped storage adds 3 paths, on unscoped storage 4.
     */
    private void configureTaskPaths(boolean isTwin) {
        TarFileSelector targetSelector;
        String dirPath;
        if (onlySandbox) {
            String tmpPath = isTwin ? BackupPaths.getMicroMsgTwinTxt() : BackupPaths.getMicroMsgMainTxt();
            FileUtils2.deleteFile(FileUtils.toFile(tmpPath));
            targetSelector = isTwin ? twinPathList : backupPathList;
            dirPath = isTwin ? BackupPaths.getTwinAppDataDir() : BackupPaths.getMainAppDataDir();
        } else {
            // build backup path
            if (isTwin) {
                targetSelector = twinPathList;
                targetSelector.addPath(SdkHelper.replaceUserIdPlaceholder(BackupPaths.microMsgSdDir));
                if (!DeviceUtils.isScopedStorage()) {
                    targetSelector.addPath(SdkHelper.replaceUserIdPlaceholder(BackupPaths.microMsgAppDir));
                }
                targetSelector.addPath(SdkHelper.replaceUserIdPlaceholder(BackupPaths.wechatPicturesDir));
                dirPath = SdkHelper.replaceUserIdPlaceholder(BackupPaths.wechatDownloadDir);
            } else {
                targetSelector = backupPathList;
                targetSelector.addPath(BackupPaths.microMsgSdDir);
                if (!DeviceUtils.isScopedStorage()) {
                    targetSelector.addPath(BackupPaths.microMsgAppDir);
                }
                targetSelector.addPath(BackupPaths.wechatPicturesDir);
                dirPath = BackupPaths.wechatDownloadDir;
            }
        }
        targetSelector.addPath(dirPath);
    }

    /**
     * Broadcasts a report to this app's package only. Status -1 leaves out the status extra,
     * status 3 adds the current tarCount as all_tar_count, and tar_path is always put, null
     * included. Call sites use 1 at package start, 2 per finished package, 3 when done and 4 on
     * error or cancel for backup, and -1 for restore failures.
     */
    static void sendReport(String action, int status, String tarPath) {
        Intent intent = new Intent(action);
        intent.setPackage(HiSuiteApplication.getAppContext().getPackageName());
        if (status != -1) {
            intent.putExtra("status", status);
        }

        if (status == 3) {
            intent.putExtra("all_tar_count", WechatDataService.tarCount);
        }

        intent.putExtra("tar_path", tarPath);
        HiSuiteApplication.getAppContext().sendBroadcast(intent);
    }

    private static void acquireWechatType() {
        synchronized (counterLock) {
            ++WechatDataService.wechatTypeCount;
        }
    }

    /**
     * Counterpart of acquireWechatType, called by the tar callback whose last pack thread ends;
     * both change the count only under counterLock.
     */
    static void releaseWechatType() {
        synchronized (counterLock) {
            --WechatDataService.wechatTypeCount;
        }
    }

    @Override
    public void onDestroy() {
        // Resetting and clearing the static groups makes the next backup start create new
        // TaskState objects.
        TaskState taskState = backupTaskGroup;
        if (taskState != null) {
            taskState.reset();
            backupTaskGroup = null;
        }
        taskState = WechatDataService.twinTaskGroup;
        if (taskState != null) {
            taskState.reset();
            WechatDataService.twinTaskGroup = null;
        }
        // Selectors are cancelled before their pack threads on each side, then every untar task,
        // instance and static, is stopped.
        TarFileSelector tarFileSelector = this.backupPathList;
        if (tarFileSelector != null) {
            tarFileSelector.cancel();
            this.backupPathList = null;
        }

        List runnables;
        Iterator iterator;
        TarPackThread runnable;
        if (this.backupRunnables != null) {
            runnables = this.backupRunnables;

            for(iterator = runnables.iterator(); iterator.hasNext(); runnable = null) {
                runnable = (TarPackThread)iterator.next();
                if (runnable != null) {
                    runnable.cancel();
                }
            }

            this.backupRunnables.clear();
            this.backupRunnables = null;
        }

        tarFileSelector = this.twinPathList;
        if (tarFileSelector != null) {
            tarFileSelector.cancel();
            this.twinPathList = null;
        }

        if (this.twinRunnables != null) {
            runnables = this.twinRunnables;

            for(iterator = runnables.iterator(); iterator.hasNext(); runnable = null) {
                runnable = (TarPackThread)iterator.next();
                if (runnable != null) {
                    runnable.cancel();
                }
            }

            this.twinRunnables.clear();
            this.twinRunnables = null;
        }

        UnTarTask2 unTarTask;
        if (this.restoreUntarTask != null) {
            unTarTask = this.restoreUntarTask;
            unTarTask.stop();
            this.restoreUntarTask = null;
        }

        if (this.twinRestoreUntarTask != null) {
            unTarTask = this.twinRestoreUntarTask;
            unTarTask.stop();
            this.twinRestoreUntarTask = null;
        }

        if (mainUnTarTask != null) {
            unTarTask = mainUnTarTask;
            unTarTask.stop();
            mainUnTarTask = null;
        }

        if (twinUnTarTask != null) {
            unTarTask = twinUnTarTask;
            unTarTask.stop();
            twinUnTarTask = null;
        }

        super.onDestroy();
    }
}

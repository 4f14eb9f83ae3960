package com.hihonor.hisuite.backup;

import android.content.Context;
import android.content.IntentFilter;
import android.os.RemoteException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.hisuite.protocol.ItemList2;
import com.hihonor.hisuite.protocol.NamedValueMessage2;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.Record;
import com.hihonor.hisuite.protocol.ReportRequest;
import com.hihonor.hisuite.protocol.ToggleConfig;
import com.hihonor.hisuite.protocol.UploadTask;
import com.hihonor.hisuite.protocol.VersionMessage;
import com.hihonor.hisuite.protocol.VolumeSettings;
import com.hihonor.hisuite.utils.DeviceUtils;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.FileUtils;
import com.hihonor.hisuite.utils.FileUtils2;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.ThreadUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.backup.remote.RemoteBackupService;

/**
 * The phone side of backup: it holds the service proxy for the session, hands the PC's backup
 * requests to it as tasks, counts the WeChat tars, and pushes what comes back to the PC.
 */
public final class BackupEngine {
    private static final String TAG = "BackupEngine";
    private static final BackupEngine INSTANCE = new BackupEngine();

    /**
     * Volatile because start() replaces it while runTask, handleApiRequest and buildStatusResponse
     * read it without the engine's lock.
     */
    volatile AbstractBackupServiceProxy serviceProxy;
    /**
     * The WeChat tar count, guarded by the engine's monitor; checkCompletion reports once
     * backupFinished is set and completed reaches total.
     */
    boolean backupFinished;
    int totalTarCount;
    int completedTarCount;
    /** The mode of the tasks (281): 1 backup, 2 restore. */
    volatile int mode = 1;
    /**
     * Written by setEndpoint and read by the proxy when each task is sent, outside the engine's
     * lock.
     */
    volatile String address;
    volatile int port;
    /** The tasks that wait for the service's bind, in arrival order. */
    private final List<BackupTask> pendingTasks = new ArrayList<>();
    /**
     * Guarded by the engine's monitor; addFailedModule keeps each name only once.
     */
    private final List<String> failedModules = new ArrayList<>();
    private ConnectStateReceiver connectStateReceiver;
    private WechatReportReceiver wechatReportReceiver;

    private BackupEngine() {
    }

    public static BackupEngine getInstance() {
        return INSTANCE;
    }

    /** Session start: a fresh proxy, and the receivers for the link state and the WeChat reports. */
    public synchronized void start() {
        Context context = HiSuiteApplication.getAppContext();
        // Each session gets a new proxy; the proxy from the previous session is not reused.
        this.serviceProxy = new UserPresenceMonitor();
        this.connectStateReceiver = new ConnectStateReceiver(this);
        // LocalBroadcastManager only delivers broadcasts sent inside this process.
        LocalBroadcastManager.getInstance(context).registerReceiver(this.connectStateReceiver,
                new IntentFilter("com.hihonor.hisuite.action.CONNECT_STATE_CHANGE"));
        this.wechatReportReceiver = new WechatReportReceiver(this);
        IntentFilter filter = new IntentFilter("com.hihonor.hisuite.WECHAT_BACKUP_REPORT");
        filter.addAction("com.hihonor.hisuite.WECHAT_RESTORE_REPORT");
        // From Android 13 a receiver must declare whether it is exported; NOT_EXPORTED keeps other
        // apps' broadcasts out.
        if (DeviceUtils.isAndroidTiramisuOrLater()) {
            context.registerReceiver(this.wechatReportReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this.wechatReportReceiver, filter);
        }
    }

    /** Session end: the receivers go, a running task is cancelled and the service let go. */
    public synchronized void stop() {
        Context context = HiSuiteApplication.getAppContext();
        if (this.connectStateReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this.connectStateReceiver);
            this.connectStateReceiver = null;
        }
        if (this.wechatReportReceiver != null) {
            context.unregisterReceiver(this.wechatReportReceiver);
            this.wechatReportReceiver = null;
        }
        // pendingTasks has its own lock, shared with runTask and postConnect; tasks cleared here
        // never run.
        synchronized (this.pendingTasks) {
            this.pendingTasks.clear();
        }
        // resetState can only cancel a running task while the service is bound, so it must run
        // before unbind().
        resetState();
        if (this.serviceProxy != null) {
            this.serviceProxy.unbind();
        }
    }

    /** Pushes a message to the PC with the next heartbeat. */
    public void send(ProtoEnvelope envelope) {
        EventDispatcher.getInstance().postStickyEvent(envelope);
    }

    /**
     * Hands the task to the service; while the service is still being bound, the task waits for
     * postConnect behind those that came before it.
     */
    public void runTask(BackupTask task) {
        // Read once into a local, so a concurrent start() cannot swap the proxy in the middle of
        // this call.
        AbstractBackupServiceProxy proxy = this.serviceProxy;
        if (proxy == null) {
            Logger.error(TAG, "runTask before start: ", task);
            return;
        }
        synchronized (this.pendingTasks) {
            // A task goes out directly only when the service is bound and nothing is queued, so it
            // never overtakes earlier tasks.
            if (proxy.bindService2() && this.pendingTasks.isEmpty()) {
                proxy.execute(task);
            } else {
                this.pendingTasks.add(task);
            }
        }
    }

    /** The service is bound: the tasks that waited for it go out in arrival order. */
    void postConnect() {
        synchronized (this.pendingTasks) {
            // The tasks run while the lock is held, so runTask blocks and cannot slip a new task
            // ahead of these.
            List<BackupTask> tasks = new ArrayList<>(this.pendingTasks);
            this.pendingTasks.clear();
            for (BackupTask task : tasks) {
                if (this.serviceProxy != null) {
                    this.serviceProxy.execute(task);
                }
            }
        }
    }

    /** 206: the encryption switch (task 4). */
    public void setToggle(boolean enabled) {
        runTask(BackupTask.createFlag(enabled));
    }

    /** 208: the modules to back up or restore (task 7), with the salt in data. */
    public void handleRecord(Record record) {
        runTask(BackupTask.createModule(record.header, record.enabled, record.name,
                new String(record.data, StandardCharsets.UTF_8)));
    }

    /** 228: the modules with their name (text) and password (payload) (task 6). */
    public void handleUpload(UploadTask uploadTask) {
        runTask(BackupTask.createModuleWithKey(uploadTask.token, uploadTask.flagA, uploadTask.text,
                new String(uploadTask.payload, StandardCharsets.UTF_8), ""));
    }

    /** 237: asks the service to refresh (task 3). */
    public void handleUpdate() {
        runTask(BackupTask.createEmpty());
    }

    /** 215: the PC has pulled a module's data; its tars and, for WeChat, the cache go. */
    public void onPullBackupDataFinished(NamedValueMessage2 message) {
        resetModule(message.name);
        // Only the WeChat package has the extra cache directories to delete.
        if ("com.tencent.mm".equals(message.name)) {
            clearWechatCache();
        }
    }

    /** Drops the module's tars left in the backup root. */
    void resetModule(String module) {
        File root = FileUtils.toFile(getBackupRoot());
        // Both the main and the twin-app tar go, e.g. com.tencent.mm.tar and
        // com.tencent.mm#TwinApp.tar.
        FileUtils2.deleteFile(FileUtils.resolveChild(root, module + ".tar"));
        FileUtils2.deleteFile(FileUtils.resolveChild(root, module + "#TwinApp.tar"));
    }

    /** Deletes the WeChat temp dirs: the MicroMsg caches and the app-data copies. */
    void clearWechatCache() {
        FileUtils2.deleteFile(FileUtils.toFile(BackupPaths.getMicroMsgCacheDir()));
        FileUtils2.deleteFile(FileUtils.toFile(BackupPaths.getMicroMsgTwinCacheDir()));
        FileUtils2.deleteFile(FileUtils.toFile(BackupPaths.getMainAppDataDir()));
        FileUtils2.deleteFile(FileUtils.toFile(BackupPaths.getTwinAppDataDir()));
    }

    String getBackupRoot() {
        return BackupUtil.getBackupDirectory();
    }

    synchronized void addFailedModule(String module) {
        // Duplicates are skipped, so a module that fails twice is reported once.
        if (!this.failedModules.contains(module)) {
            this.failedModules.add(module);
        }
    }

    /** 253: the modules the service could not back up in this session (ItemList2 254). */
    public synchronized ProtoEnvelope getAppRiskInfo() {
        ItemList2 itemList = new ItemList2();
        // With no failures the PC gets an empty tags array.
        itemList.tags = this.failedModules.toArray(new String[0]);
        return new ProtoEnvelope(itemList.version, itemList);
    }

    /** 257: whether the backup service is bound (ToggleConfig 258). */
    public ProtoEnvelope buildStatusResponse() {
        ToggleConfig toggleConfig = new ToggleConfig();
        // True only when a proxy exists and its service interface has been set.
        toggleConfig.enabled = this.serviceProxy != null && this.serviceProxy.getServiceInterface() != null;
        return new ProtoEnvelope(toggleConfig.type, toggleConfig);
    }

    /** 268: cancels the running task (task 14) and forgets the session's backup state. */
    public synchronized void resetState() {
        // The cancel is sent only to a bound service; the counters and the failure list are reset
        // either way.
        if (this.serviceProxy != null && this.serviceProxy.getServiceInterface() != null) {
            this.serviceProxy.execute(BackupTask.createCancel());
        }
        this.failedModules.clear();
        this.backupFinished = false;
        this.totalTarCount = 0;
        this.completedTarCount = 0;
    }

    /** 273: where the PC takes the data over the network; it goes with each task. */
    public void setEndpoint(String address, int port) {
        this.address = address;
        this.port = port;
    }

    /** 275: a path the PC has removed; the media store forgets it and the PC gets 276. */
    public void handleDescription(String path) {
        ThreadUtils.runOnPool(new PathCleanupTask(this, path));
    }

    /** 277: an API call for the backup service; dropped while the service is not bound. */
    public void handleApiRequest(String name, String message) {
        AbstractBackupServiceProxy proxy = this.serviceProxy;
        // Unlike tasks, API calls are not queued while the bind is pending; they are dropped.
        if (proxy == null || !proxy.bindService2()) {
            Logger.error(TAG, "api request without service: ", name);
            return;
        }
        try {
            ((RemoteBackupService) proxy.getServiceInterface()).callApi(name, message);
        } catch (RemoteException e) {
            Logger.error(TAG, "api request failed: ", name);
        }
    }

    /** 279: the phone's backup abilities (VolumeSettings 280): mute = can update, step = old backup app. */
    public ProtoEnvelope handleVersion(VersionMessage versionMessage) {
        VolumeSettings volumeSettings = new VolumeSettings();
        // Both abilities travel as 1 or 0.
        volumeSettings.mute = BackupUtil.isCanUpdateVersion() ? 1 : 0;
        volumeSettings.step = BackupUtil.isKoBackupCompatible() ? 1 : 0;
        return new ProtoEnvelope(volumeSettings.volume, volumeSettings);
    }

    /** 281: the mode of the next tasks. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Before a WeChat restore: a backup count still open is dropped. */
    public synchronized void prepareRestore() {
        // Unlike resetState, this resets the counters without cancelling a running task or
        // clearing the failure list.
        this.backupFinished = false;
        this.totalTarCount = 0;
        this.completedTarCount = 0;
    }

    /**
     * Once the WeChat backup has said it is done and every tar it counted has been reported, the
     * PC gets the final report (status 3) and the count starts over.
     */
    synchronized void checkCompletion() {
        // Also returns while the count is short, e.g. with 5 tars counted and 4 reported.
        if (!this.backupFinished || this.completedTarCount < this.totalTarCount) {
            return;
        }
        ReportRequest reportRequest = new ReportRequest();
        reportRequest.type = 3;
        send(new ProtoEnvelope(reportRequest.code, reportRequest));
        // The counters are reset after the report, so the next backup counts from zero.
        this.backupFinished = false;
        this.totalTarCount = 0;
        this.completedTarCount = 0;
    }
}

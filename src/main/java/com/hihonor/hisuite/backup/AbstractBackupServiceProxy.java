/*
 * Keeps a binding to a remote backup service and turns module requests into protocol messages sent
 * through BackupEngine. bindService2 starts a bind with the package, class and action set
 * beforehand. BackupServiceConnection then updates connected and binding and calls the abstract
 * hooks onBinderReceived and onBound. enqueueQuery and enqueueModule pick one of three message
 * kinds by looking the module up in BackupPaths: a moduleCodes entry gives a DeviceInfo, a
 * typeLabels entry gives a ServiceConfig, and any other name gives a SyncTaskInfo. unbind calls
 * onUnbound before releasing the connection and always clears serviceInterface, so the next
 * bindService2 binds again.
 */
package com.hihonor.hisuite.backup;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.NonNull;

import com.hihonor.hisuite.protocol.DeviceInfo;
import com.hihonor.hisuite.protocol.DisplayConfig;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.ServiceConfig;
import com.hihonor.hisuite.protocol.SdkHelper;
import com.hihonor.hisuite.protocol.SyncTaskInfo;
import com.hihonor.hisuite.utils.FileUtils;
import com.hihonor.hisuite.utils.FileUtils2;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.MtpDatabaseUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.nano.MessageNano;

public abstract class AbstractBackupServiceProxy {
    /**
     * Created once per proxy, so bindService and unbindService always get the same
     * ServiceConnection object.
     */
    private ServiceConnection connection = new BackupServiceConnection(this);
    /**
     * Volatile because the connection callbacks write it while bind and unbind callers read it. It
     * is cleared by unbind and by onServiceDisconnected.
     */
    volatile IInterface serviceInterface;
    private String className;
    /**
     * Set true in onServiceConnected and false in onServiceDisconnected; unbind does not reset it.
     */
    volatile boolean connected;
    /** Set while a bind is under way, until onServiceConnected. */
    volatile boolean binding;
    /**
     * packageName, className and action must be set before bindService2, because they are only
     * read there to build the bind intents.
     */
    private String packageName;
    private String action;

    void setServiceInterface(IInterface serviceInterface) {
        this.serviceInterface = serviceInterface;
    }

    public abstract void onDisconnected();

    public abstract void onBackupFinished();

    protected abstract void onUnbound();

    protected abstract void onBinderReceived(IBinder service);

    protected abstract void onBound();

    public abstract void execute(BackupTask backupTask);

    void setAction(String action) {
        this.action = action;
    }

    /**
     * Fills exactly one target field of the DisplayConfig. "contact" goes to host. A name found in
     * moduleCodes goes to level as its code, so "sms" gives level 2. Any other name goes to path,
     * and for the WeChat package the engine's WeChat cache is cleared first. The envelope's type
     * argument is read from displayConfig.width.
     */
    void sendModuleStatus(int mode, @NonNull String module) {
        DisplayConfig displayConfig = new DisplayConfig();
        displayConfig.mode = mode;
        if (module.equals("contact")) {
            displayConfig.host = module;
        } else {
            // moduleCodes is a raw Map, so its values must be cast back to Integer.
            if (BackupPaths.moduleCodes.containsKey(module)) {
                displayConfig.level = (Integer) BackupPaths.moduleCodes.get(module);
            } else {
                if ("com.tencent.mm".equals(module)) {
                    BackupEngine.getInstance().clearWechatCache();
                }
                displayConfig.path = module;
            }
        }
        BackupEngine.getInstance().send(new ProtoEnvelope(displayConfig.width, displayConfig));
    }

    /**
     * Only mode 1 attaches file lists together with their MTP object infos; other modes send just
     * the module identity. Mode 2 also resets the engine's state for a module that falls into the
     * app branch.
     */
    void enqueueModule(String module, int mode, List<String> paths, List<String> extraPaths, List<String> otherPaths) {
        if (paths == null) {
            // A null paths becomes a mutable ArrayList because the app branch may remove from it
            // and insert into it. The other two lists are only read, so immutable empty lists are
            // enough.
            paths = new ArrayList<>();
        }
        if (extraPaths == null) {
            extraPaths = Collections.emptyList();
        }
        if (otherPaths == null) {
            otherPaths = Collections.emptyList();
        }
        ProtoEnvelope protoEnvelope = new ProtoEnvelope();
        if (BackupPaths.moduleCodes.containsKey(module)) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.channel = (Integer) BackupPaths.moduleCodes.get(module);
            // State 2 here, against 1 in enqueueQuery, tells the receiver this is a transfer
            // rather than a query.
            deviceInfo.state = 2;
            deviceInfo.priority = mode;
            deviceInfo.serialNumber = module;
            // For example, module "sms" gives the description "sms.db".
            deviceInfo.description = module + ".db";
            if (mode == 1) {
                // Each list is converted to an array, and its object infos are fetched in the same
                // order, so names/sections, tags/blocks and aliases/rules stay index-aligned.
                deviceInfo.names = paths.toArray(new String[paths.size()]);
                deviceInfo.sections = MtpDatabaseUtils.getObjectInfos(deviceInfo.names);
                deviceInfo.tags = extraPaths.toArray(new String[extraPaths.size()]);
                deviceInfo.blocks = MtpDatabaseUtils.getObjectInfos(deviceInfo.tags);
                deviceInfo.aliases = otherPaths.toArray(new String[otherPaths.size()]);
                deviceInfo.rules = MtpDatabaseUtils.getObjectInfos(deviceInfo.aliases);
            }
            protoEnvelope.messageType = deviceInfo.brandCode;
            protoEnvelope.message = deviceInfo;
        } else if (BackupPaths.typeLabels.containsKey(module)) {
            boolean isContact = "contact".equals(module);
            ServiceConfig serviceConfig = new ServiceConfig();
            // Sequence is always 1 here, while enqueueQuery uses 1 for contact and 2 otherwise.
            serviceConfig.sequence = 1;
            serviceConfig.name = isContact ? "contact.db" : "contact_net.db";
            if (mode == 1) {
                serviceConfig.tags = paths.toArray(new String[paths.size()]);
                serviceConfig.entries = MtpDatabaseUtils.getObjectInfos(serviceConfig.tags);
            }
            // Kind 2 marks a transfer; enqueueQuery sends kind 1.
            serviceConfig.kind = 2;
            serviceConfig.level = mode;
            protoEnvelope.messageType = serviceConfig.version;
            protoEnvelope.message = serviceConfig;
        } else {
            if (mode == 2) {
                BackupEngine.getInstance().resetModule(module);
            }
            SyncTaskInfo syncTaskInfo = new SyncTaskInfo();
            if (mode == 1) {
                syncTaskInfo.deviceName = module + ".apk";
                syncTaskInfo.locale = module + ".db";
                // The token is the backup root joined with "<module>.apk". For example, root "/r"
                // and module "com.a" give "/r/com.a.apk". deviceName is overwritten with the bare
                // module name further down, so the ".apk" form is only used here.
                StringBuilder tarPath = new StringBuilder(16).append(BackupEngine.getInstance().getBackupRoot()).append(File.separator).append(syncTaskInfo.deviceName);
                // drop a missing database file from the second slot
                if (paths.size() >= 2 && !FileUtils.toFile(paths.get(1)).exists() && paths.get(1).endsWith(".db")) {
                    Logger.info("AbstractBackupServiceProxy", paths.get(1), " is not exsits,remove it!");
                    paths.remove(1);
                }
                String backupRoot = BackupEngine.getInstance().getBackupRoot();
                File file = FileUtils.toFile(backupRoot);
                File tarFile = FileUtils.resolveChild(file, module + ".tar");
                // "<module>.tar" in the backup root is put first when it exists, ahead of the
                // caller's paths.
                if (tarFile.exists()) {
                    paths.add(0, FileUtils2.getCanonicalPath(tarFile));
                }
                // A clone profile user id of -1 means there is none, and then the twin package
                // list is not fetched.
                boolean hasCloneProfile = SdkHelper.getCloneProfileUserId(HiSuiteApplication.getAppContext()) != -1;
                if (hasCloneProfile) {
                    List<String> twinAppPackages = SdkHelper.getTwinAppPackages(HiSuiteApplication.getAppContext());
                    twinAppPackages.contains(module);
                }
                File twinTarFile = FileUtils.resolveChild(file, module + "#TwinApp.tar");
                if (twinTarFile.exists()) {
                    // The twin tar goes right after the main tar when that exists, otherwise first.
                    // For example, [a, b] with both tars present becomes [main.tar, twin.tar, a,
                    // b].
                    paths.add(tarFile.exists() ? 1 : 0, FileUtils2.getCanonicalPath(twinTarFile));
                }
                // tags and items are built in one order, so items[i] describes tags[i].
                syncTaskInfo.tags = paths.toArray(new String[paths.size()]);
                syncTaskInfo.items = MtpDatabaseUtils.getObjectInfos(syncTaskInfo.tags);
                syncTaskInfo.token = tarPath.toString();
            }
            // Runs for every mode, and replaces the "<module>.apk" value set for mode 1.
            syncTaskInfo.deviceName = module;
            syncTaskInfo.platformType = 2;
            syncTaskInfo.mode = mode;
            protoEnvelope.messageType = syncTaskInfo.version;
            protoEnvelope.message = syncTaskInfo;
        }
        // Each branch sets messageType from the chosen message's own field before the single send
        // here.
        BackupEngine.getInstance().send(protoEnvelope);
    }

    void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Uses the same three-way lookup as enqueueModule, but always with query values (state, kind
     * and platformType 1) and without any paths. For example, "calllog" becomes a DeviceInfo with
     * channel 3.
     */
    void enqueueQuery(String module, int mode) {
        ProtoEnvelope protoEnvelope = new ProtoEnvelope();
        MessageNano message;
        int messageType;
        if (BackupPaths.moduleCodes.containsKey(module)) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.channel = (Integer) BackupPaths.moduleCodes.get(module);
            deviceInfo.state = 1;
            deviceInfo.priority = mode;
            deviceInfo.serialNumber = module;
            message = deviceInfo;
            messageType = deviceInfo.brandCode;
        } else if (BackupPaths.typeLabels.containsKey(module)) {
            boolean isContact = "contact".equals(module);
            ServiceConfig serviceConfig = new ServiceConfig();
            serviceConfig.sequence = isContact ? 1 : 2;
            serviceConfig.kind = 1;
            serviceConfig.level = mode;
            message = serviceConfig;
            messageType = serviceConfig.version;
        } else {
            SyncTaskInfo syncTaskInfo = new SyncTaskInfo();
            syncTaskInfo.platformType = 1;
            syncTaskInfo.mode = mode;
            syncTaskInfo.deviceName = module;
            message = syncTaskInfo;
            messageType = syncTaskInfo.version;
        }
        protoEnvelope.messageType = messageType;
        protoEnvelope.message = message;
        BackupEngine.getInstance().send(protoEnvelope);
    }

    void setClassName(String className) {
        this.className = className;
    }

    boolean isConnected() {
        return this.connected;
    }

    IInterface getServiceInterface() {
        return this.serviceInterface;
    }

    /**
     * Returns true only when already bound. A new bind returns false, and the interface arrives
     * later through onServiceConnected; while that bind is under way no other is started.
     */
    boolean bindService2() {
        // Already bound: returns without touching the binding flag.
        if (this.serviceInterface != null) {
            return true;
        }
        Logger.flush();
        // The binding flag keeps a second bind from starting while the first waits for
        // onServiceConnected.
        if (this.serviceInterface == null && !this.binding) {
            boolean bound = bindBackupService(this.packageName, this.className, this.action, this.connection);
            // binding becomes true only when the bind was accepted, and onServiceConnected clears
            // it. After a failed bind it stays false, so the next call tries again.
            this.binding = bound;
            if (!bound) {
                // A failed bind is reported to the engine as a DisplayConfig with mode 1.
                DisplayConfig displayConfig = new DisplayConfig();
                displayConfig.mode = 1;
                BackupEngine.getInstance().send(new ProtoEnvelope(displayConfig.width, displayConfig));
            }
        }
        // Returns false both when a bind was just started and when it failed, so callers need the
        // connection callback to learn which happened.
        return false;
    }

    // Binds by explicit component first, then falls back to the action inside the package.
    private static boolean bindBackupService(String packageName, String className, String action,
            ServiceConnection connection) {
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        // The explicit component bind is tried first. Only if it returns false is an action
        // intent, restricted to the same package, tried.
        if (!HiSuiteApplication.getAppContext().bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            Intent actionIntent = new Intent(action);
            actionIntent.setPackage(packageName);
            // Only the fallback bind is wrapped to catch SecurityException; either failure there
            // returns false.
            try {
                if (!HiSuiteApplication.getAppContext().bindService(actionIntent, connection, Context.BIND_AUTO_CREATE)) {
                    Logger.error("BackupUtil", "Bind backup service fail");
                    return false;
                }
            } catch (SecurityException e) {
                Logger.error("BackupUtil", "bind service :SecurityException happened");
                return false;
            }
        }
        Logger.info("BackupUtil", "Bind backup service success");
        return true;
    }

    public void unbind() {
        Logger.info("AbstractBackupServiceProxy", "Unbind Backup Service");
        // onUnbound runs before unbindService, and only when an interface is present.
        if (this.serviceInterface != null && this.connection != null) {
            onUnbound();
            HiSuiteApplication.getAppContext().unbindService(this.connection);
        }
        // Cleared even when nothing was unbound; connected and binding are left as they are.
        this.serviceInterface = null;
    }
}

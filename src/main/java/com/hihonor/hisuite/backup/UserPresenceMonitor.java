package com.hihonor.hisuite.backup;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.hihonor.hisuite.utils.DeviceUtils;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.Logger;

import java.util.List;

import app.backup.remote.RemoteBackupService;
import app.backup.remote.RemoteBackupServiceStub;

/**
 * The backup service proxy in use: it binds the system backup app's remote service, hands it the
 * engine's tasks, and turns the service's results into messages for the PC. Before a module task
 * goes out while the phone is locked, it waits for the user to unlock it.
 */
public class UserPresenceMonitor extends AbstractBackupServiceProxy {
    private static final String TAG = "BackupServiceProxyV2";
    /**
     * 60000 ms is 60 s: the longest a module task or a code 5 callback waits for the unlock.
     */
    private static final long UNLOCK_WAIT_MILLIS = 60000L;

    /**
     * waitForUnlock waits on this monitor, so whatever sets userPresent must notify it while
     * holding the same lock.
     */
    final Object lock = new Object();
    boolean userPresent;
    boolean unlocked;
    private final ServiceCallbackStub callback = new ServiceCallbackStub(this);

    UserPresenceMonitor() {
        setPackageName("com.hihonor.koBackup");
        setClassName("com.hihonor.koBackup.RemoteService");
        setAction("com.hihonor.koBackup.action.REMOTE_SERVICE");
    }

    @Override
    protected void onBinderReceived(IBinder service) {
        // onBound, onUnbound and execute do nothing while this interface is still null.
        setServiceInterface(RemoteBackupServiceStub.asInterface(service));
    }

    @Override
    protected void onBound() {
        RemoteBackupService service = (RemoteBackupService) getServiceInterface();
        if (service == null) {
            return;
        }
        try {
            service.registerCallback(this.callback);
        } catch (RemoteException e) {
            Logger.error(TAG, "registerCallback failed");
        }
    }

    @Override
    protected void onUnbound() {
        RemoteBackupService service = (RemoteBackupService) getServiceInterface();
        if (service == null) {
            return;
        }
        try {
            service.unregisterCallback(this.callback);
        } catch (RemoteException e) {
            Logger.error(TAG, "unregisterCallback failed");
        }
    }

    /**
     * The PC or the service went away: a task still running is cancelled and the service let go.
     */
    @Override
    public void onDisconnected() {
        // The cancel is sent only while the service is reachable; unbind() runs either way.
        if (getServiceInterface() != null) {
            execute(BackupTask.createCancel());
        }
        unbind();
    }

    /**
     * A finished task ends the unlock the next task would wait for.
     */
    @Override
    public void onBackupFinished() {
        synchronized (this.lock) {
            // Both flags are cleared, so the next task on a locked phone waits for a fresh unlock.
            this.userPresent = false;
            this.unlocked = false;
        }
    }

    @Override
    public void execute(BackupTask backupTask) {
        RemoteBackupService service = (RemoteBackupService) getServiceInterface();
        if (service == null) {
            Logger.error(TAG, "execute without service: ", backupTask);
            return;
        }
        // Only tasks 6 and 7, the module tasks, need the unlock; flag, refresh and cancel tasks go
        // out at once.
        boolean moduleTask = backupTask.getTaskId() == 6 || backupTask.getTaskId() == 7;
        if (moduleTask && !waitForUnlock()) {
            Logger.error(TAG, "phone not unlocked, task dropped: ", backupTask);
            return;
        }
        Bundle args = new Bundle();
        // Mode, root and endpoint are read from the engine when the task is sent, not when it was
        // queued.
        args.putStringArray("modules", BackupUtil.getBackupContentNames(backupTask.getModuleInfo()));
        args.putInt("mode", BackupEngine.getInstance().mode);
        args.putString("root", BackupEngine.getInstance().getBackupRoot());
        args.putString("name", backupTask.getName());
        args.putString("password", backupTask.getPassword());
        args.putString("salt", backupTask.getSalt());
        args.putBoolean("encrypt", backupTask.isEncryptOrDecrypt());
        args.putBoolean("flag", backupTask.isFlag());
        args.putString("address", BackupEngine.getInstance().address);
        args.putInt("port", BackupEngine.getInstance().port);
        try {
            service.execute(backupTask.getTaskId(), args);
        } catch (RemoteException e) {
            Logger.error(TAG, "execute failed: ", backupTask);
        }
    }

    /**
     * Returns at once when the phone is not locked; otherwise waits for USER_PRESENT (or an
     * unlock result) and tells whether the unlock succeeded.
     */
    private boolean waitForUnlock() {
        Context context = HiSuiteApplication.getAppContext();
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // When there is no keyguard service or the phone is not locked, there is nothing to wait
        // for.
        if (keyguard == null || !keyguard.isKeyguardLocked()) {
            return true;
        }
        UserPresentReceiver receiver = new UserPresentReceiver(this);
        IntentFilter filter = new IntentFilter("android.intent.action.USER_PRESENT");
        if (DeviceUtils.isAndroidTiramisuOrLater()) {
            // From Android 13 a registration must state its export flag.
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        try {
            synchronized (this.lock) {
                // The deadline loop absorbs spurious wakeups; the remaining wait is always at
                // least 1 ms, since wait(0) would never time out.
                long end = System.currentTimeMillis() + UNLOCK_WAIT_MILLIS;
                while (!this.userPresent && System.currentTimeMillis() < end) {
                    this.lock.wait(end - System.currentTimeMillis());
                }
                // The result is unlocked, not userPresent; on timeout it is whatever unlocked
                // holds, false if nothing set it.
                return this.unlocked;
            }
        } catch (InterruptedException e) {
            // The interrupt flag is restored for the caller, and the wait counts as a failed
            // unlock.
            Thread.currentThread().interrupt();
            return false;
        } finally {
            // Unregistered on every path, including timeout and interrupt.
            context.unregisterReceiver(receiver);
        }
    }

    /** Code 5: the service needs the phone unlocked before it goes on. */
    void handleCallbackCode(int code, int type, int status, String module, Bundle bundle) {
        // The failure is only logged; this callback does nothing further either way.
        if (code == 5 && !waitForUnlock()) {
            Logger.error(TAG, "unlock needed but not done, module: ", module);
        }
    }

    /** Code 2: a module's data is ready; the PC gets the module request with its file lists. */
    void handleModuleResult(int code, int type, int status, String module, Bundle bundle) {
        if (code != 2 || module == null) {
            return;
        }
        enqueueModule(module, type, paths(bundle, "paths"), paths(bundle, "extraPaths"), paths(bundle, "otherPaths"));
    }

    /** Code 3: the service asks the PC about a module. */
    void dispatchCallback(int code, int type, int status, String module, Bundle bundle) {
        if (code == 3 && module != null) {
            enqueueQuery(module, type);
        }
    }

    /** Code 1: a module's status goes to the PC; a failed one is kept for the risk list. */
    void handleModuleStatus(int code, int type, int status, String module, Bundle bundle) {
        if (code != 1 || module == null) {
            return;
        }
        // Status 1 marks a failure and feeds the list getAppRiskInfo returns.
        if (status == 1) {
            BackupEngine.getInstance().addFailedModule(module);
        }
        sendModuleStatus(status, module);
    }

    /** Code 4: the task is finished. */
    void handleModuleDone(int code, int type, int status, String module, Bundle bundle) {
        if (code == 4) {
            onBackupFinished();
        }
    }

    private static List<String> paths(Bundle bundle, String key) {
        // A null bundle gives null lists rather than empty ones.
        return bundle == null ? null : bundle.getStringArrayList(key);
    }
}

/*
 * Forwards Android service connection callbacks to the owning proxy. It updates the proxy's
 * connected, binding and serviceInterface fields before calling its hooks.
 */
package com.hihonor.hisuite.backup;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.StatusMessage2;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.ThreadUtils;

class BackupServiceConnection implements ServiceConnection {
    final AbstractBackupServiceProxy owner;

    BackupServiceConnection(AbstractBackupServiceProxy abstractBackupServiceProxy) {
        this.owner = abstractBackupServiceProxy;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        Logger.info("AbstractBackupServiceProxy", "onServiceConnected");
        // Flags are set before the hooks run, so onBinderReceived and onBound already see
        // connected true and binding false.
        this.owner.connected = true;
        this.owner.binding = false;
        this.owner.onBinderReceived(service);
        this.owner.onBound();
        // BackupEngine.postConnect runs on a new named thread after onBound, not on the callback
        // thread.
        ThreadUtils.newNamedThread(new PostConnectTask(this)).start();
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        this.owner.connected = false;
        // Clearing the interface lets the next bindService2 bind again. The engine is then sent a
        // StatusMessage2.
        this.owner.serviceInterface = null;
        Logger.error("AbstractBackupServiceProxy", "service is dead");
        this.owner.onDisconnected();
        StatusMessage2 statusMessage = new StatusMessage2();
        BackupEngine.getInstance().send(new ProtoEnvelope(statusMessage.status, statusMessage));
    }
}

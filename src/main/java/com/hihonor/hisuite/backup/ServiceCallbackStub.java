/*
 * Receives results from the remote backup service. Each one is passed to five UserPresenceMonitor
 * handlers in a fixed order: callback code, module result, dispatch, module status, then module
 * done. A null module name is logged but still passed on, and the RemoteClientCallback argument is
 * not used.
 */
package com.hihonor.hisuite.backup;

import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.hisuite.utils.Logger;

import java.util.Locale;

import app.backup.remote.RemoteClientCallback;
import app.backup.remote.RemoteServiceCallbackStub;

class ServiceCallbackStub extends RemoteServiceCallbackStub {
    final UserPresenceMonitor owner;

    ServiceCallbackStub(UserPresenceMonitor monitor) {
        this.owner = monitor;
    }

    @Override // app.backup.remote.RemoteServiceCallbackStub
    public void onResult(int code, int type, int status, String moduleName, Bundle bundle,
        RemoteClientCallback callback) throws RemoteException {
        if (moduleName == null) {
            Logger.error("BackupServiceProxyV2",
                "Error moduleName or bundleData in IRemoteServiceCallback");
        }
        String.format(Locale.ROOT, "callback code:%s,module name :%s", Integer.valueOf(code),
            moduleName);
        Logger.flush();
        // Every handler gets the same five arguments, and each is called in turn whatever the
        // earlier ones did.
        this.owner.handleCallbackCode(code, type, status, moduleName, bundle);
        this.owner.handleModuleResult(code, type, status, moduleName, bundle);
        this.owner.dispatchCallback(code, type, status, moduleName, bundle);
        this.owner.handleModuleStatus(code, type, status, moduleName, bundle);
        this.owner.handleModuleDone(code, type, status, moduleName, bundle);
    }
}

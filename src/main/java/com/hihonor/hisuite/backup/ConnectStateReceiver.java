/*
 * Listens for connection state broadcasts and tells the engine's current service proxy it was
 * disconnected when the state reads 3.
 */
package com.hihonor.hisuite.backup;

import android.content.Context;

import com.hihonor.hisuite.utils.SecureBroadcastReceiver;
import com.hihonor.hisuite.utils.SecureIntent;

class ConnectStateReceiver extends SecureBroadcastReceiver {
    final BackupEngine owner;

    ConnectStateReceiver(BackupEngine backupEngine) {
        this.owner = backupEngine;
    }

    @Override // com.hihonor.hisuite.utils.SecureBroadcastReceiver
    public void onSecureReceive(Context context, SecureIntent secureIntent) {
        if (!"com.hihonor.hisuite.action.CONNECT_STATE_CHANGE".equals(secureIntent.getAction())) {
            return;
        }
        // Defaults to 3 when the extra is missing, so such a broadcast is treated as a disconnect.
        int connectedState = secureIntent.getIntExtra("connected", 3);
        // The engine may have no proxy yet, hence the null check.
        if (connectedState == 3 && this.owner.serviceProxy != null) {
            this.owner.serviceProxy.onDisconnected();
        }
    }
}

/*
 * Broadcast receiver for the HiSuite disconnect action: it calls StateManager.sendDisconnectReport
 * on the shared manager and ignores a null wrapper and any other action.
 */
package com.hihonor.hisuite.utils;

import android.content.Context;

class DisconnectReceiver extends SecureBroadcastReceiver {
    final StateManager manager;

    DisconnectReceiver(StateManager dataManager) {
        this.manager = dataManager;
    }

    @Override
    public void onSecureReceive(Context context, SecureIntent intentWrapper) {
        if (intentWrapper == null) {
            return;
        }
        if ("com.hihonor.hisuite.action.DISCONNECT".equals(intentWrapper.getAction())) {
            this.manager.sendDisconnectReport();
        }
    }
}

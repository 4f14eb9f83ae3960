/*
 * Handles device state broadcasts for StateManager. A USB state change whose connected flag
 * differs from the manager's usbConnected calls HiSuiteService.updateServerState(true). A Wi-Fi
 * state change goes to StateManager.onNetworkStateChanged, and screen-off releases the manager's
 * wake lock.
 */
package com.hihonor.hisuite.utils;

import android.content.Context;

import com.hihonor.hisuite.HiSuiteService;

class StateReceiver extends SecureBroadcastReceiver {
    final StateManager manager;

    StateReceiver(StateManager dataManager) {
        this.manager = dataManager;
    }

    @Override
    public void onSecureReceive(Context context, SecureIntent intentWrapper) {
        if (intentWrapper == null) {
            return;
        }
        String action = intentWrapper.getAction();
        if ("android.hardware.usb.action.USB_STATE".equals(action)) {
            boolean usbConnect = intentWrapper.getBooleanExtra("connected", false);
            // This receiver never writes usbConnected itself, so the comparison uses whatever
            // value the manager last stored.
            if (this.manager.usbConnected != usbConnect) {
                Logger.info("StateManager", "DISCONNECT: USB_CONNECT_STATE_CHANGED");
                if (usbConnect) {
                    Logger.info("StateManager", "DISCONNECT: usb isConnected");
                }
                HiSuiteService.updateServerState(true);
            }
        } else if ("android.net.wifi.STATE_CHANGE".equals(action)) {
            StateManager.onNetworkStateChanged(this.manager, intentWrapper);
        } else if ("android.intent.action.SCREEN_OFF".equals(action)) {
            this.manager.releaseWakeLock();
        } else {
            Logger.debug();
        }
    }
}

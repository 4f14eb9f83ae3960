/*
 * Reacts to HiSuite broadcasts by action and drives connection state on the owning HiSuiteService.
 * A connection-state change to 2 notifies the SMS connection manager and acquires wake locks, and
 * 3 undoes that and cleans up. State 4 only refreshes the notification text. Only 2 and 3 mark the
 * service state as changed. The other actions forward Wi-Fi connection state, start the Wi-Fi
 * stream, or stop the service when a stop was requested.
 */
package com.hihonor.hisuite;

import android.app.NotificationManager;
import android.content.Context;

import com.hihonor.android.honorsuite.R;
import com.hihonor.hisuite.sms.SmsModule;
import com.hihonor.hisuite.utils.mediainfo.FileDeleter;
import com.hihonor.hisuite.utils.StreamUtil;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.SecureBroadcastReceiver;
import com.hihonor.hisuite.utils.SecureIntent;
import com.hihonor.hisuite.utils.SmsConnectionManager;
import com.hihonor.hisuite.utils.StateManager;

class HiSuiteStateReceiver extends SecureBroadcastReceiver {
    /**
     * The owning service, used for wake locks, notifications and stopSelf.
     */
    final HiSuiteService service;

    HiSuiteStateReceiver(HiSuiteService service) {
        this.service = service;
    }

    @Override // com.hihonor.hisuite.utils.SecureBroadcastReceiver
    public void onSecureReceive(Context context, SecureIntent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if ("com.hihonor.hisuite.action.CONNECT_STATE_CHANGE".equals(action)) {
            // A missing extra defaults to 3, so it is handled as a disconnect.
            int hisuiteState = intent.getIntExtra("connected", 3);
            Logger.info("HiSuiteService", "hisuiteState : ", Integer.valueOf(hisuiteState));
            if (hisuiteState == 3) {
                // Teardown runs in this order: the SMS connection, the service wake lock, the
                // notification with id 1, the StateManager wake lock, the default SMS app, and
                // then FileDeleter.deleteAll.
                SmsConnectionManager.getInstance().onDisconnected();
                HiSuiteService.releaseWakeLock(this.service);
                // "notification" is the Context.NOTIFICATION_SERVICE name; if the manager is null,
                // the cancel is skipped.
                NotificationManager manager = (NotificationManager) this.service.getSystemService("notification");
                if (manager != null) {
                    manager.cancel(1);
                }
                StateManager.getInstance().releaseWakeLock();
                SmsModule.getInstance().restoreDefaultSmsApp();
                FileDeleter.INSTANCE.deleteAll();
            } else if (hisuiteState == 4) {
                // Chooses the Wi-Fi or the USB notification text, and the boolean passed along
                // differs with it.
                if (StateManager.getInstance().isWifiStreamConnected()) {
                    this.service.showNotification(StreamUtil.getString(R.string.already_connect_pc_by_wlan_notify, new Object[0]), true);
                } else {
                    this.service.showNotification(StreamUtil.getString(R.string.already_connect_pc_by_usb_notify, new Object[0]), false);
                }
                // Returns before setStateChanged, so state 4 does not count as a state change.
                return;
            } else if (hisuiteState == 2) {
                SmsConnectionManager.getInstance().onConnected();
                HiSuiteService.acquireWakeLock(this.service);
                if (StateManager.getInstance().isWifiStreamConnected()) {
                    // The StateManager wake lock is taken only for a Wi-Fi stream connection,
                    // while the service wake lock is taken for any connection.
                    StateManager.getInstance().acquireWakeLock();
                }
            } else {
                Logger.info("HiSuiteService", "hisuiteState : ", Integer.valueOf(hisuiteState));
                return;
            }
            HiSuiteService.setStateChanged(true);
        } else if ("com.hihonor.hisuite.action.WIFI_CONNECT_STATE_CHANGE".equals(action)) {
            this.service.onWifiConnectStateChanged(intent.getBooleanExtra("connected", false));
        } else if ("com.hihonor.hisuite.action.WIFISTREAM".equals(action)) {
            HiSuiteService.startWifiStream(9988);
        } else if ("com.hihonor.hisuite.action.STOP_HISUITE_SERVICE".equals(action)) {
            // compareAndSet clears the request flag atomically. Duplicate broadcasts therefore
            // stop the service only once, and a broadcast with no pending request does nothing.
            if (HiSuiteService.stopRequested.compareAndSet(true, false)) {
                this.service.stopSelf();
            }
        } else {
            Logger.debug();
        }
    }
}

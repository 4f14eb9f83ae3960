/*
 * Wakes threads waiting on the monitor's lock when the user unlocks the device, setting
 * userPresent and unlocked together.
 */
package com.hihonor.hisuite.backup;

import android.content.Context;

import com.hihonor.hisuite.utils.SecureBroadcastReceiver;
import com.hihonor.hisuite.utils.SecureIntent;

class UserPresentReceiver extends SecureBroadcastReceiver {
    final UserPresenceMonitor owner;

    UserPresentReceiver(UserPresenceMonitor monitor) {
        this.owner = monitor;
    }

    @Override // com.hihonor.hisuite.utils.SecureBroadcastReceiver
    public void onSecureReceive(Context context, SecureIntent secureIntent) {
        // A null intent is ignored.
        if (secureIntent == null) {
            return;
        }
        String action = secureIntent.getAction();
        if ("android.intent.action.USER_PRESENT".equals(action)) {
            // Uses the same lock as UnlockListener, but here unlocked is always true.
            synchronized (this.owner.lock) {
                this.owner.userPresent = true;
                this.owner.unlocked = true;
                this.owner.lock.notifyAll();
            }
        }
    }
}

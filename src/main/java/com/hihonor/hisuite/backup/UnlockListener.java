/*
 * Records the result of an unlock request on the monitor and wakes every thread waiting on its
 * lock.
 */
package com.hihonor.hisuite.backup;

import android.content.Intent;

import com.hihonor.hisuite.activity.ActivityResultListener;

class UnlockListener implements ActivityResultListener {
    final UserPresenceMonitor owner;

    UnlockListener(UserPresenceMonitor monitor) {
        this.owner = monitor;
    }

    @Override // com.hihonor.hisuite.activity.ActivityResultListener
    public void onResult(boolean success, Intent intent) {
        // Both fields are written before notifyAll inside the lock, so a woken waiter sees
        // userPresent true together with the matching unlocked value.
        synchronized (this.owner.lock) {
            this.owner.userPresent = true;
            this.owner.unlocked = success;
            this.owner.lock.notifyAll();
        }
    }
}

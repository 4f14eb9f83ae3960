/*
 * Timer task that sets the pusher's sending flag, then wakes all threads waiting on queueLock so
 * they re-check their condition.
 */
package com.hihonor.hisuite;

import java.util.TimerTask;

class AckTimeoutTask extends TimerTask {
    final ApkMessagePusher pusher;

    AckTimeoutTask(ApkMessagePusher pusher) {
        this.pusher = pusher;
    }

    @Override
    public void run() {
        pusher.sending = true;

        synchronized (pusher.queueLock) {
            pusher.queueLock.notifyAll();
        }
    }
}

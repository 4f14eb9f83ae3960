/*
 * Runnable that loops until interrupted, blocking on the pusher's queueLock until shouldSend
 * allows it and then flushing the queue.
 */
package com.hihonor.hisuite;

import com.hihonor.hisuite.utils.Logger;

class SendTaskLoop implements Runnable {
    final ApkMessagePusher pusher;

    SendTaskLoop(ApkMessagePusher pusher) {
        this.pusher = pusher;
    }

    @Override
    public void run() {
        // 消息发送任务
        while (!Thread.currentThread().isInterrupted()) {

            synchronized (pusher.queueLock) {
                // The while re-tests shouldSend after every wakeup; on interrupt the queue is
                // flushed once more before the thread exits.
                while (!ApkMessagePusher.shouldSend(pusher)) {
                    try {
                        pusher.queueLock.wait();
                    } catch (InterruptedException e) {
                        pusher.flushQueue();
                        Logger.error("ApkMessagePusher", "sendTask InterruptedException...");
                        return;
                    }
                }
            }

            // Flushing happens outside the lock, so timer tasks can take queueLock and notify
            // meanwhile.
            pusher.flushQueue();
        }
    }
}

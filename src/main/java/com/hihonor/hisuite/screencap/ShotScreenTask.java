/*
 * Screenshot streaming loop started by start2: each pass encodes a full JPEG screenshot, queues it
 * for SendTask and wakes it. Without phone permission it sends an error payload, which stops the
 * manager, and the thread exits.
 */
package com.hihonor.hisuite.screencap;

import com.hihonor.hisuite.protocol.PayloadBlock;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.RuntimePermissionChecker;

class ShotScreenTask implements Runnable {
    final ScreenCapManager manager;

    ShotScreenTask(ScreenCapManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        while (this.manager.running) {
            if (RuntimePermissionChecker.hasPhonePermission()) {
                synchronized (this.manager.captureLock) {
                    // Back-pressure: capture holds off while more than three envelopes wait,
                    // rechecking on each captureLock notify or 500 ms timeout.
                    while (this.manager.sendQueue.size() > 3) {
                        try {
                            this.manager.captureLock.wait(500);
                            Logger.debug();
                        } catch (InterruptedException e) {
                            Logger.log("ScreenCapModule", "ScreenCapTask interrupt");
                        }
                    }
                }
                PayloadBlock payloadBlock = new PayloadBlock();
                payloadBlock.payload = this.manager.takeScreenshot();
                // An empty screenshot is still queued, flagged with format 2 so the peer sees the
                // failed frame.
                payloadBlock.format = payloadBlock.payload.length == 0 ? 2 : 1;
                this.manager.sendQueue.add(new ProtoEnvelope(payloadBlock.index, payloadBlock));
                synchronized (this.manager.sendLock) {
                    this.manager.sendLock.notifyAll();
                    Logger.debug();
                }
            } else {
                this.manager.sendErrorData();
                return;
            }
        }
    }
}

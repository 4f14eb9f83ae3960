/*
 * Send loop: waits on sendLock until an envelope is queued or streaming stops, then sends the
 * oldest envelope. It then discards the oldest extras until at most two remain, so recent frames
 * win over lag. An IO error stops the whole manager.
 */
package com.hihonor.hisuite.screencap;

import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.utils.Logger;

import java.io.IOException;

class SendTask implements Runnable {
    final ScreenCapManager manager;

    SendTask(ScreenCapManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        while (this.manager.running) {
            synchronized (this.manager.sendLock) {
                // Also checks running, so stop ends this wait within one 500 ms timeout; the poll
                // that follows may then return null, which sendData ignores.
                while (this.manager.running && this.manager.sendQueue.isEmpty()) {
                    try {
                        this.manager.sendLock.wait(500);
                        Logger.debug();
                    } catch (InterruptedException e) {
                        Logger.log("ScreenCapModule", "send lock interrupt");
                    }
                }
            }
            try {
                this.manager.sendData((ProtoEnvelope) this.manager.sendQueue.poll());
            } catch (IOException e) {
                Logger.log("ScreenCapModule", "SendTask IO error");
                this.manager.stop();
            }
            // Keep at most two pending frames, dropping the oldest ones
            while (this.manager.sendQueue.size() > 2) {
                if (this.manager.sendQueue.poll() == null) {
                    Logger.error("ScreenCapModule", "dataToSend poll failed");
                }
                Logger.log("ScreenCapModule", "drop data");
            }
        }
    }
}

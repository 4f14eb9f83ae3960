/*
 * Raw capture loop: takes a buffer from the idle pool, fills it from screencap, hands it to the
 * compression queue and wakes the compressor. A failed capture returns the buffer to the pool and
 * sends an error, which also stops the manager. A missing permission sends the error and ends the
 * thread at once.
 */
package com.hihonor.hisuite.screencap;

import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.RuntimePermissionChecker;

class ScreenCapTask implements Runnable {
    final ScreenCapManager manager;

    ScreenCapTask(ScreenCapManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        while (this.manager.running) {
            if (RuntimePermissionChecker.hasPhonePermission()) {
                synchronized (this.manager.captureLock) {
                    // Waits until compression returns a buffer; the 500 ms timeout rechecks the
                    // pool even if a notify is missed.
                    while (this.manager.idleBuffers.size() == 0) {
                        try {
                            this.manager.captureLock.wait(500);
                            Logger.debug();
                        } catch (InterruptedException e) {
                            Logger.log("ScreenCapModule", "ScreenCapTask interrupt");
                        }
                    }
                }
                ScreenCapData sdata = (ScreenCapData) this.manager.idleBuffers.remove(0);
                if (sdata != null) {
                    this.manager.readScreenCapData(sdata);
                    if (sdata.ready) {
                        if (!this.manager.compressQueue.offer(sdata)) {
                            Logger.error("ScreenCapModule", "offer ScreenCapData failed");
                        }
                        synchronized (this.manager.compressLock) {
                            this.manager.compressLock.notifyAll();
                        }
                    } else {
                        // The unfilled buffer is returned and waiters are woken before the error
                        // is sent. sendErrorData clears running, so this is the loop's last pass.
                        this.manager.idleBuffers.add(sdata);
                        synchronized (this.manager.captureLock) {
                            this.manager.captureLock.notifyAll();
                        }
                        this.manager.sendErrorData();
                    }
                }
            } else {
                this.manager.sendErrorData();
                return;
            }
        }
    }
}

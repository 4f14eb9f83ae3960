/*
 * Runs the compression stage of the frame pipeline: it waits on compressLock until a raw frame is
 * queued, turns it into a JPEG payload, queues that for sending and wakes the send loop. It then
 * returns the frame buffer to the idle pool and wakes any capture loop waiting for a free buffer.
 */
package com.hihonor.hisuite.screencap;

import com.hihonor.hisuite.protocol.PayloadBlock;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.utils.Logger;

class CompressTask implements Runnable {
    final ScreenCapManager manager;

    CompressTask(ScreenCapManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        PayloadBlock payloadBlock;
        while (this.manager.running) {
            synchronized (this.manager.compressLock) {
                while (this.manager.compressQueue.isEmpty()) {
                    try {
                        this.manager.compressLock.wait(500);
                        Logger.debug();
                    } catch (InterruptedException e) {
                        Logger.log("ScreenCapModule", "CompressTask lock interrupt");
                    }
                }
            }
            ScreenCapData dataToCompress = (ScreenCapData) this.manager.compressQueue.poll();
            byte[] compressScreenCapData = this.manager.compressData(dataToCompress);
            payloadBlock = new PayloadBlock();
            payloadBlock.payload = compressScreenCapData;
            // Format 2 marks an empty result (a null or not-ready frame, per compressData), and
            // format 1 marks a real JPEG.
            payloadBlock.format = payloadBlock.payload.length == 0 ? 2 : 1;
            this.manager.sendQueue.add(new ProtoEnvelope(payloadBlock.index, payloadBlock));
            synchronized (this.manager.sendLock) {
                this.manager.sendLock.notifyAll();
                Logger.debug();
            }
            // The buffer is handed back only after compressData has finished reading its pixels,
            // so the capture side can safely refill it.
            this.manager.idleBuffers.add(dataToCompress);
            synchronized (this.manager.captureLock) {
                this.manager.captureLock.notifyAll();
            }
        }
    }
}

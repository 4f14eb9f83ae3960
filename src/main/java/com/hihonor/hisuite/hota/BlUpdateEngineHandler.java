/*
 * Runs a heartbeat loop: each message 1 runs the engine's heartbeat check and queues the next
 * message 1 on the engine's heartBeatHandler, 10 seconds later, if that handler is set.
 */
package com.hihonor.hisuite.hota;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class BlUpdateEngineHandler extends Handler {
    final BlUpdateEngine engine;

    BlUpdateEngineHandler(BlUpdateEngine blUpdateEngine, Looper looper) {
        super(looper);
        this.engine = blUpdateEngine;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            this.engine.checkHeartBeatState();
            if (this.engine.heartBeatHandler != null) {
                // Dropping any pending message first keeps at most one heartbeat queued.
                if (this.engine.heartBeatHandler.hasMessages(1)) {
                    this.engine.heartBeatHandler.removeMessages(1);
                }
                this.engine.heartBeatHandler.sendEmptyMessageDelayed(1, 10000L);
            }
        }
    }
}

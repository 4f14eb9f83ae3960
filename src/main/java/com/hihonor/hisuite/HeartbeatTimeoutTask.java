/*
 * Timer task run when the PC heartbeat times out: it logs a warning and, only if the Wi-Fi stream
 * is connected, sets the HiSuite state to 3.
 */
package com.hihonor.hisuite;

import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.StateManager;

import java.util.TimerTask;

class HeartbeatTimeoutTask extends TimerTask {
    HeartbeatTimeoutTask(ConnectStateReceiver receiver) {
    }

    @Override
    public void run() {
        Logger.warn("ApkMessagePusher", "pc heartbeat timeout");
        if (StateManager.getInstance().isWifiStreamConnected()) {
            StateManager.getInstance().setHiSuiteState(3);
        }
    }
}

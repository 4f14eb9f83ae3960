package com.hihonor.hisuite;

import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.BraneTixManager;

import java.util.TimerTask;

/**
 * Timer task that asks BraneTixManager to keep the process alive each time it runs.
 */
class KeepAliveTask extends TimerTask {
    KeepAliveTask(HiSuiteService service) {
    }

    @Override
    public void run() {
        Logger.info("HiSuiteService", "keepalive timer starting...");
        BraneTixManager.getInstance().keepAlive();
    }
}

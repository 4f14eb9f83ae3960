package com.hihonor.hisuite;

import com.hihonor.hisuite.utils.Logger;

/**
 * The command channel's listener on the WLAN side. HiSuiteService stops it with the service, when
 * the server state is updated and when the Wi-Fi link is lost.
 */
final class ConnectionServer {
    /**
     * Volatile, so a stop() on one thread is seen by every thread that reads the flag.
     */
    private volatile boolean running = true;

    void stop() {
        running = false;
        Logger.info("ConnectionServer", "stop");
    }
}

/*
 * Receives service connection callbacks and mirrors them into the manager's connected field: true
 * after onConnected, false after onDisconnected, with each change logged.
 */
package com.hihonor.hisuite.utils;

import branetix.api.BraneTixCallback;

class BraneTixConnectionListener implements BraneTixCallback {
    /**
     * The manager whose connected flag these callbacks overwrite; nothing else on it is touched.
     */
    final BraneTixManager manager;

    BraneTixConnectionListener(BraneTixManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnected() {
        Logger.info("HisuiteBraneTix", "BraneTixConnection onServiceConnected ");
        this.manager.connected = true;
    }

    @Override
    public void onDisconnected() {
        Logger.info("HisuiteBraneTix", "BraneTixConnection onServiceDisconnected ");
        this.manager.connected = false;
    }
}

/*
 * Binder that hands the HiSuiteForegroundService it was constructed with to whoever obtains it.
 */
package com.hihonor.hisuite;

import android.os.Binder;

public class LocalBinder extends Binder {
    final HiSuiteForegroundService service;

    public LocalBinder(HiSuiteForegroundService service) {
        this.service = service;
    }

    public HiSuiteForegroundService getService() {
        return this.service;
    }
}

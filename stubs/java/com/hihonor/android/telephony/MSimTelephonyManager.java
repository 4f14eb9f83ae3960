/*
 * Stand-in for the vendor framework's MSimTelephonyManager (device firmware, served by no
 * registry): SIM state per slot and the multi-SIM flag, read from Android's own TelephonyManager
 * of the running application.
 */
package com.hihonor.android.telephony;

import android.app.ActivityThread;
import android.content.Context;
import android.telephony.TelephonyManager;

public class MSimTelephonyManager {
    private static final MSimTelephonyManager INSTANCE = new MSimTelephonyManager();

    public static MSimTelephonyManager getDefault() {
        return INSTANCE;
    }

    public int getSimState(int slotIndex) {
        TelephonyManager telephonyManager = telephonyManager();
        return telephonyManager == null ? TelephonyManager.SIM_STATE_UNKNOWN
                : telephonyManager.getSimState(slotIndex);
    }

    public boolean isMultiSimEnabled() {
        TelephonyManager telephonyManager = telephonyManager();
        return telephonyManager != null && telephonyManager.getActiveModemCount() > 1;
    }

    private static TelephonyManager telephonyManager() {
        Context context = ActivityThread.currentApplication();
        return context == null ? null : context.getSystemService(TelephonyManager.class);
    }
}

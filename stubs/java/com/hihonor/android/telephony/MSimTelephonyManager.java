/*
 * Stand-in for the vendor framework's MSimTelephonyManager (device firmware, served by no
 * registry): SIM state per slot, the multi-SIM flag and a subscription's network type, read from
 * Android's own TelephonyManager of the running application.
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

    public static int getNetworkType(int subId) {
        TelephonyManager telephonyManager = telephonyManager();
        return telephonyManager == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN
                : telephonyManager.createForSubscriptionId(subId).getDataNetworkType();
    }

    private static TelephonyManager telephonyManager() {
        Context context = ActivityThread.currentApplication();
        return context == null ? null : context.getSystemService(TelephonyManager.class);
    }
}

/*
 * Stand-in for the vendor framework's SubscriptionManagerEx (device firmware, served by no
 * registry): the subscription ids of a SIM slot, from Android's own SubscriptionManager.
 */
package com.hihonor.android.telephony;

import android.app.ActivityThread;
import android.content.Context;
import android.telephony.SubscriptionManager;

public class SubscriptionManagerEx {
    public static int[] getSubId(int slotId) {
        Context context = ActivityThread.currentApplication();
        SubscriptionManager manager = context == null ? null : context.getSystemService(SubscriptionManager.class);
        return manager == null ? null : manager.getSubscriptionIds(slotId);
    }
}

/*
 * Stand-in for the vendor framework's MSimSmsManager (device firmware, served by no registry):
 * the per-subscription send the SMS module calls, handed to Android's own SmsManager of that
 * subscription.
 */
package com.hihonor.android.telephony;

import android.app.PendingIntent;
import android.telephony.SmsManager;

import java.util.ArrayList;

public class MSimSmsManager {
    private static final MSimSmsManager INSTANCE = new MSimSmsManager();

    public static MSimSmsManager getDefault() {
        return INSTANCE;
    }

    public void sendMultipartTextMessage(String destinationAddress, String scAddress, ArrayList<String> parts,
            ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents, int subId) {
        SmsManager.getSmsManagerForSubscriptionId(subId)
                .sendMultipartTextMessage(destinationAddress, scAddress, parts, sentIntents, deliveryIntents);
    }
}

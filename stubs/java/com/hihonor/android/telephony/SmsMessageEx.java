/*
 * Stand-in for the vendor framework's SmsMessageEx (device firmware, served by no registry): the
 * subscription id an incoming message arrived on, as Android's own SmsMessage holds it.
 */
package com.hihonor.android.telephony;

import android.telephony.SmsMessage;

public class SmsMessageEx {
    public static int getSubId(SmsMessage message) {
        return message.getSubId();
    }
}

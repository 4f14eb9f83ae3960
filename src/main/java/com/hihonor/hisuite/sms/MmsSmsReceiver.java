package com.hihonor.hisuite.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the messages delivered to the default SMS app: an SMS is handed to
 * SmsReceiverService, which stores it; MMS pushes are left alone.
 */
public class MmsSmsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "android.provider.Telephony.SMS_DELIVER".equals(intent.getAction())) {
            context.startService(intent.setClass(context, SmsReceiverService.class));
        }
    }
}

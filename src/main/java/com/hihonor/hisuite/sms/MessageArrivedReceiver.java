/*
 * Reacts to each SMS_RECEIVED broadcast by turning the intent's PDUs into SmsMessage parts through
 * SmsModule, wrapping them in a NewSmsReporter whose content observer is registered at once, and
 * parking that reporter in SmsModule.pendingMessages, from which NewSmsReporterTask removes it
 * once its lookup ends.
 */
package com.hihonor.hisuite.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import com.hihonor.hisuite.utils.Logger;

/**
 * SMS messages arrived receptor
 */
class MessageArrivedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Logger.debug("MessageArrivedReceiver", "MessageArrivedReceiver: new sms arrived");
        String action = intent.getAction();
        if ("android.provider.Telephony.SMS_RECEIVED".equals(action)) {
            SmsMessage[] messages = SmsModule.getMessagesFromIntent(intent);
            NewSmsReporter reporter = new NewSmsReporter(messages);
            reporter.register();
            SmsModule.pendingMessages.add(reporter);
        }
    }
}

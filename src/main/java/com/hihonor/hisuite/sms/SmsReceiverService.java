/*
 * Writes an incoming SMS into the SMS content provider on the IntentService worker thread, started
 * by MmsSmsReceiver for SMS_DELIVER. It requires SMS permission, rebuilds the parts from the
 * intent's PDUs, and builds one row from the first part's header fields plus the joined bodies of
 * all parts, marked unread and unseen and filed under the sender's thread. On multi-SIM devices it
 * also stores the subscription id under the column SimUtils last chose. Insert failures are only
 * logged.
 */
package com.hihonor.hisuite.sms;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.database.SQLException;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.hihonor.android.telephony.SmsMessageEx;
import com.hihonor.hisuite.utils.CrashHandler;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.RuntimePermissionChecker;
import com.hihonor.hisuite.utils.SecureIntent;

public class SmsReceiverService extends IntentService {
    public SmsReceiverService() {
        super("SmsReceiver");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Set on each call so an uncaught exception on this worker thread reaches CrashHandler.
        Thread.currentThread().setUncaughtExceptionHandler(CrashHandler.getInstance());
        if (!RuntimePermissionChecker.hasSmsPermission()) {
            Logger.error("SmsReceiverService", "sms permission failed, return");
            return;
        }
        SmsMessage[] msgs = SmsModule.getMessagesFromIntent(intent);
        if (msgs == null || msgs.length == 0) {
            return;
        }
        // The first part supplies every header field, so nothing is stored without it.
        if (null == msgs[0]) {
            return;
        }
        SecureIntent secureIntent = SecureIntent.wrap(intent);
        ContentValues values = new ContentValues();
        String address = msgs[0].getDisplayOriginatingAddress();
        values.put("address", address);
        // date is the device's receive time, date_sent the timestamp carried in the PDU.
        values.put("date", System.currentTimeMillis());
        values.put("date_sent", msgs[0].getTimestampMillis());
        values.put("protocol", msgs[0].getProtocolIdentifier());
        try {
            // Depends on SimUtils' last check; before any check this is false and no subscription
            // id is written.
            if (SimUtils.isMsimSupported()) {
                values.put(SimUtils.getSubIdColumn(), SmsMessageEx.getSubId(msgs[0]));
            }
        } catch (IllegalArgumentException e) {
            Logger.error("SmsReceiverService", "msim IllegalArgumentException");
        } catch (Exception e) {
            Logger.error("SmsReceiverService", "msim exception");
        }
        values.put("read", 0);
        values.put("seen", 0);
        String subject = msgs[0].getPseudoSubject();
        // An empty pseudo-subject leaves the subject column unset.
        if (subject.length() > 0) {
            values.put("subject", subject);
        }
        values.put("reply_path_present", msgs[0].isReplyPathPresent() ? 1 : 0);
        values.put("service_center", msgs[0].getServiceCenterAddress());
        values.put("error_code", secureIntent.getIntExtra("errorCode", 0));
        StringBuilder body = new StringBuilder(16);
        for (SmsMessage byteMsg : msgs) {
            body.append(byteMsg.getDisplayMessageBody());
        }
        values.put("body", body.toString());
        // Creates a thread for the sender when none exists, so the new row always has a thread id
        // to join.
        values.put("thread_id", Telephony.Threads.getOrCreateThreadId(this, address));
        try {
            getContentResolver().insert(SmsUri.SMS_URI, values);
        } catch (IllegalStateException ex) {
            Logger.error("SmsReceiverService", "insert msg fail illegalstate");
        } catch (SQLException e) {
            Logger.error("SmsReceiverService", "insert msg fail SQLException");
        } catch (Exception ex2) {
            Logger.error("SmsReceiverService", "insert msg fail Exception");
        }
    }
}

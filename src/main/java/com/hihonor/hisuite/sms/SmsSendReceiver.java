/*
 * Handles the send-result broadcast for an outgoing SMS row identified by the message_id,
 * thread_id and date extras. It first checks that a matching row exists and stops without posting
 * when the lookup finds none, while a lookup that throws is only logged and processing continues.
 * The result code then picks a new type for the row, 2 on success or 5 on failure, and a status
 * level. Finally a sticky SyncStatus event carries the level and the three identifiers.
 */
package com.hihonor.hisuite.sms;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.SyncStatus;
import com.hihonor.hisuite.protocol.TaskRecord2;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.SecureBroadcastReceiver;
import com.hihonor.hisuite.utils.SecureIntent;

public class SmsSendReceiver extends SecureBroadcastReceiver {
    @Override
    public void onSecureReceive(Context context, SecureIntent intent) {
        if (intent == null) {
            return;
        }
        // Result codes follow SmsManager: -1 OK, 1 generic failure, 2 radio off, 3 null PDU, 4 no
        // service.
        int resultCode = getResultCode();
        Object[] resultCodeArray = {"resultCode = ", Integer.valueOf(resultCode)};
        Logger.debug("SmsSendReceiver", resultCodeArray);
        // Missing extras default to 0, which becomes part of the lookup.
        long messageId = intent.getLongExtra("message_id", 0);
        long threadId = intent.getLongExtra("thread_id", 0);
        long date = intent.getLongExtra("date", 0);
        ContentValues values = new ContentValues();
        // a generic failure keeps this initial status
        int status = 2;
        Cursor query = null;
        try {
            query = context.getContentResolver().query(
                    SmsUri.SMS_URI,
                    new String[]{"_id", "thread_id", "date"},
                    "_id=? and thread_id=? and date=?",
                    new String[]{String.valueOf(messageId), String.valueOf(threadId), String.valueOf(date)}, null);
            if (query == null || query.getCount() == 0) {
                Logger.warn("SmsSendReceiver", "the message not exist");
                // The finally block still closes the cursor on this early return.
                return;
            }
        } catch (SQLException ex) {
            Logger.error("SmsSendReceiver", "SQL error in onReceive");
        } catch (IllegalStateException ex2) {
            Logger.error("SmsSendReceiver", "IllegalStateException in onReceive");
        } catch (Exception ex3) {
            Logger.error("SmsSendReceiver", "Exception in onReceive");
        } finally {
            if (query != null) {
                query.close();
            }
        }
        try {
            // Level mapping: OK gives 1, generic failure 2, radio off 5, null PDU 4, no service 3;
            // the failure codes all set type 5.
            if (resultCode == -1) {
                Logger.debug("SmsSendReceiver", "receive sendmessage type is RESULT_OK ");
                values.put("type", (Integer) 2);
                context.getContentResolver()
                        .update(ContentUris.withAppendedId(SmsUri.SMS_URI, messageId), values, null, null);
                status = 1;
            } else if (resultCode == 1) {
                Logger.debug("SmsSendReceiver", "receive sendmessage type is RESULT_ERROR_GENERIC_FAILURE ");
                values.put("type", (Integer) 5);
                context.getContentResolver()
                        .update(ContentUris.withAppendedId(SmsUri.SMS_URI, messageId), values, null, null);
            } else if (resultCode == 2) {
                Logger.debug("SmsSendReceiver", "receive sendmessage type is RESULT_ERROR_RADIO_OFF ");
                values.put("type", (Integer) 5);
                context.getContentResolver()
                        .update(ContentUris.withAppendedId(SmsUri.SMS_URI, messageId), values, null, null);
                status = 5;
            } else if (resultCode == 3) {
                status = 4;
                Logger.debug("SmsSendReceiver", "receive sendmessage type is RESULT_ERROR_NULL_PDU ");
                values.put("type", (Integer) 5);
                context.getContentResolver()
                        .update(ContentUris.withAppendedId(SmsUri.SMS_URI, messageId), values, null, null);
            } else if (resultCode != 4) {
                Logger.debug("SmsSendReceiver", "unknown resultCode");
                status = 0;
            } else {
                Logger.debug("SmsSendReceiver", "receive sendmessage type is RESULT_ERROR_NO_SERVICE ");
                values.put("type", (Integer) 5);
                context.getContentResolver()
                        .update(ContentUris.withAppendedId(SmsUri.SMS_URI, messageId), values, null, null);
                status = 3;
            }
        } catch (SQLException ex4) {
            // A failed update still posts the event, with level 0.
            Logger.error("SmsSendReceiver", "getState SQLError");
            status = 0;
        } catch (IllegalStateException ex5) {
            Logger.error("SmsSendReceiver", "getState IllegalStateException");
            status = 0;
        } catch (Exception ex6) {
            Logger.error("SmsSendReceiver", "getState error");
            status = 0;
        }
        SyncStatus sycStatus = new SyncStatus();
        sycStatus.level = status;
        sycStatus.info = new TaskRecord2();
        // The row identifiers go into the TaskRecord2 fields as they stand: message id in
        // startTime, date in duration, thread id in endTime.
        sycStatus.info.startTime = messageId;
        sycStatus.info.duration = date;
        sycStatus.info.endTime = threadId;
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(sycStatus.status, sycStatus));
    }
}

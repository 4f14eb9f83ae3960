package com.hihonor.hisuite.sms;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.telephony.SmsMessage;

import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.StatusMessage;
import com.hihonor.hisuite.protocol.TaskRecord2;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.Logger;

class NewSmsReporter {
    /**
     * Parts of one multipart SMS in order; the first part supplies sender and timestamp, and the
     * bodies of all non-null parts are joined for matching.
     */
    SmsMessage[] messages = null;

    /**
     * Row URI used by NewSmsReporterTask, which clears it when done; while it is null the task
     * goes straight to content matching.
     */
    Uri messageUri = null;

    /**
     * Bound to this reporter; it sleeps between attempts, so it belongs on a background thread.
     */
    Runnable reporterTask = new NewSmsReporterTask(this);

    private ContentObserver smsObserver = new SmsContentObserver(this, null);


    NewSmsReporter(SmsMessage[] arr) {
        messages = arr;
    }

    void register() {
        Logger.debug("NewSmsReporter", "register SMSContentObserver");
        ContentResolver cr = HiSuiteApplication.getAppContext().getContentResolver();
        cr.registerContentObserver(Uri.parse("content://sms"), true, smsObserver);
    }

    void unregister() {
        Logger.debug("NewSmsReporter", "unregister SMSContentObserver");
        ContentResolver cr = HiSuiteApplication.getAppContext().getContentResolver();
        cr.unregisterContentObserver(smsObserver);
        smsObserver = null;
    }

    /**
     * Sorted newest _id first and only the first row is posted, so when several rows match, the
     * latest is reported. Returns true only when a row was posted; a null or empty cursor or any
     * exception gives false, and the cursor is closed in every case.
     */
    final boolean findSms(String selection, String[] args) {
        boolean matched = false;
        Cursor cursor = null;
        try {
            cursor = HiSuiteApplication.getAppContext().getContentResolver().query(
                    SmsUri.SMS_URI,
                    SmsModule.getInstance().projection,
                    selection,
                    args,
                    "_id DESC");
            if (cursor != null && cursor.moveToFirst()) {
                TaskRecord2 msg = SmsModule.readSms(cursor);
                StatusMessage navigator = new StatusMessage();
                navigator.extra = msg;
                EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(navigator.status, navigator));
                matched = true;
            } else {
                Logger.error("NewSmsReporter", "NewSmsReporter: no sms found");
            }
        } catch (SQLException e) {
            Logger.error("NewSmsReporter", "findSms SQL error occur");
        } catch (IllegalStateException ex2) {
            Logger.error("NewSmsReporter", "findSms SQL IllegalStateException occur");
        } catch (Exception ex3) {
            Logger.error("NewSmsReporter", "findSms SQL Exception occur");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return matched;
    }

    boolean isSmsPersisted() {
        boolean matched = false;
        // With no parts, or a null first part, nothing is queried and false is returned.
        if (messages != null && messages.length > 0 && messages[0] != null) {
            long smsdateSent = messages[0].getTimestampMillis();
            String smsAddress = messages[0].getDisplayOriginatingAddress();
            StringBuilder messageBody = new StringBuilder(16);
            for (SmsMessage smsmessage : messages) {
                if (smsmessage != null) {
                    messageBody.append(smsmessage.getDisplayMessageBody());
                }
            }
            Logger.traceEntry();
            if (smsdateSent > 0) {
                // Matches an unread inbox row (type 1, read 0) from the same sender whose
                // date_sent equals the PDU timestamp; this runs only for a positive timestamp.
                String[] dataSentSearch = {smsAddress, String.valueOf(1), String.valueOf(0), String.valueOf(smsdateSent)};
                matched = findSms(" address=? AND type=? AND read=? AND date_sent=? ", dataSentSearch);
            }
            if (!matched) {
                // Fallback on sender plus the exact joined text: for parts "Hello " and "world"
                // the body searched is "Hello world".
                String[] addressMessageBodySearch = {smsAddress, String.valueOf(1), String.valueOf(0), messageBody.toString()};
                matched = findSms(" address=? AND type=? AND read=? AND body=? ", addressMessageBodySearch);
            }
        }
        return matched;
    }

    /**
     * Posts the row with exactly this _id only when readSms yields state 0, limit 0 and kind 1;
     * any other row, no row or an exception returns false, which sends NewSmsReporterTask on to
     * isSmsPersisted.
     */
    final boolean reportById(long id) {
        boolean found = false;
        Cursor cursor = null;
        try {
            cursor = HiSuiteApplication.getAppContext().getContentResolver().query(
                    SmsUri.SMS_URI,
                    SmsModule.getInstance().projection,
                    "_id=?",
                    new String[]{String.valueOf(id)},
                    null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    TaskRecord2 record = SmsModule.readSms(cursor);
                    if (record.state == 0 && record.limit == 0 && record.kind == 1) {
                        StatusMessage navigator = new StatusMessage();
                        navigator.extra = record;
                        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(navigator.status, navigator));
                        found = true;
                        Logger.trace();
                    }
                }
            }
        } catch (SQLException e) {
            Logger.error("NewSmsReporter", "reportById SQL error occur");
        } catch (IllegalStateException ex2) {
            Logger.error("NewSmsReporter", "reportById SQL IllegalStateException occur");
        } catch (Exception ex3) {
            Logger.error("NewSmsReporter", "reportById SQL Exception occur");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return found;
    }
}

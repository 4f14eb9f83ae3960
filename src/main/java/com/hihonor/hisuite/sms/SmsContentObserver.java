package com.hihonor.hisuite.sms;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.ThreadUtils;

/**
 * Watches the SMS provider for one reporter: the first change names the stored row, the observer
 * is removed and the reporter's task looks the message up on a thread of its own.
 */
class SmsContentObserver extends ContentObserver {
    private final NewSmsReporter reporter;

    SmsContentObserver(NewSmsReporter reporter, Handler handler) {
        super(handler);
        this.reporter = reporter;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        Logger.debug("NewSmsReporter", "sms provider changed");
        // The uri is set before the thread starts, so the task reads the row of this change.
        reporter.messageUri = uri;
        // Removed before the lookup starts, so later provider changes start no second task for
        // this reporter.
        reporter.unregister();
        ThreadUtils.newNamedThread(reporter.reporterTask).start();
    }
}

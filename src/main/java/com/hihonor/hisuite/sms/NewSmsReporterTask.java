/*
 * Reports one NewSmsReporter's message and retires it: after a 200 ms pause it tries the row id
 * parsed from messageUri, and when there is no URI, no positive id or reportById finds nothing, it
 * calls isSmsPersisted up to three times with a 400 ms sleep after each miss. That is up to 1.4 s
 * of sleeping, so it must run off the main thread. At the end the reporter leaves
 * SmsModule.pendingMessages and its messageUri is cleared.
 */
package com.hihonor.hisuite.sms;

import android.content.ContentUris;

import com.hihonor.hisuite.utils.Logger;

class NewSmsReporterTask implements Runnable {
    final NewSmsReporter reporter;

    NewSmsReporterTask(NewSmsReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(200L);
        } catch (InterruptedException e) {
            Logger.error("NewSmsReporter", "thread interrupted");
        }
        boolean found = false;
        if (reporter.messageUri != null) {
            long id = -1L;
            try {
                // If parsing throws, id stays -1 and reportById is skipped.
                id = ContentUris.parseId(reporter.messageUri);
            } catch (IllegalArgumentException e) {
                Logger.error("NewSmsReporter", "ContentUris.parseId exception ");
            }
            found = id > 0 ? reporter.reportById(id) : false;
        }
        if (null == reporter.messageUri || !found) {
            int retry = 0;
            while (retry < 3 && !reporter.isSmsPersisted()) {
                try {
                    Thread.sleep(400L);
                } catch (InterruptedException e) {
                    Logger.error("NewSmsReporter", "thread interrupted");
                }
                retry++;
            }
        }
        SmsModule.pendingMessages.remove(reporter);
        reporter.messageUri = null;
    }
}

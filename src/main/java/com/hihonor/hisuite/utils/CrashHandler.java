/*
 * Process-wide uncaught-exception handler, reached through one eagerly built instance, that turns
 * a crash into a report and publishes it through EventDispatcher as a sticky event.
 */
package com.hihonor.hisuite.utils;

import com.hihonor.hisuite.protocol.AuthToken;
import com.hihonor.hisuite.protocol.ProtoEnvelope;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The report is the device crash text, plus a line separator and the throwable's message
        // when a throwable is given; the handler only logs and posts, and does not rethrow.
        String errorReport = DeviceUtils.buildCrashReport();
        AuthToken alert = new AuthToken();
        alert.tokenValue = errorReport;
        if (throwable != null) {
            alert.tokenValue += System.lineSeparator() + throwable.getMessage();
        }
        Logger.error("HiSuiteCrashHandler", alert.tokenValue);
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(alert.tokenType, alert));
    }
}

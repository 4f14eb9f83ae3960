/*
 * Starts and stops the session-wide modules behind one static flag, so a call to init after a
 * completed init does nothing until unInit clears the flag. init starts the APK message pusher,
 * receivers, backup, message provider, calendar sync reset and file utilities. unInit stops these
 * and also releases media tasks, screen capture and the stream handler manager. The APK push
 * handshake pairs them as unInit, a pause, then init.
 */
package com.hihonor.hisuite;

import com.hihonor.hisuite.apkinfo.AppManager;
import com.hihonor.hisuite.backup.BackupEngine;
import com.hihonor.hisuite.calendar.CalendarOutlookSyncImpl;
import com.hihonor.hisuite.media.MediaTaskUtil;
import com.hihonor.hisuite.contact.MessageProvider;
import com.hihonor.hisuite.screencap.ScreenCapManager;
import com.hihonor.hisuite.sms.SmsModule;
import com.hihonor.hisuite.utils.FileUtils2;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.StreamHandlerManager;

class AuthSession {
    /**
     * Set by init and cleared by unInit even when a step throws, so the flag records that a call
     * ran, not that every module came up.
     */
    private static volatile boolean initialized = false;

    private AuthSession() {
    }

    static void init() {
        Logger.info("ModuleInitializer", "start init");

        if (initialized) {
            return;
        }
        // Any exception ends the sequence at the failing step and is only logged, so modules later
        // in the list are not started.
        try {
            synchronized (AuthSession.class) {
                ApkMessagePusher.getInstance().start();
            }
            SmsModule.getInstance().registerReceivers();
            AppManager.getInstance().registerReceiver2();
            BackupEngine.getInstance().start();
            MessageProvider.getInstance().start();
            CalendarOutlookSyncImpl.getInstance().resetSync();
            FileUtils2.init();
        } catch (IllegalArgumentException e) {
            Logger.error("ModuleInitializer", "get IllegalArgument error in init: " + e.getMessage());
        } catch (Exception e) {
            Logger.error("ModuleInitializer", "get error in init: " + e.getMessage());
        }
        initialized = true;
    }

    static void unInit() {
        Logger.info("ModuleInitializer", "start unInit");
        if (!initialized) {
            return;
        }
        // As in init, a failing stop skips the remaining stops, but initialized is still reset to
        // false.
        try {
            ApkMessagePusher.getInstance().stop();
            BackupEngine.getInstance().stop();
            MediaTaskUtil.release();
            SmsModule.getInstance().unregisterReceivers();
            AppManager.getInstance().unregisterReceiver2();
            MessageProvider.getInstance().stop();
            CalendarOutlookSyncImpl.getInstance().requestStop();
            ScreenCapManager.getInstance().stop();
            FileUtils2.release();
            StreamHandlerManager.getInstance().closeAll();
        } catch (IllegalArgumentException e) {
            Logger.error("ModuleInitializer", "get IllegalArgument error in unInit: " + e.getMessage());
        } catch (Exception e) {
            Logger.error("ModuleInitializer", "get error in unInit: " + e.getMessage());
        }
        initialized = false;
    }

}

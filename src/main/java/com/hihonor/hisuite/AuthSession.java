package com.hihonor.hisuite;

import com.hihonor.hisuite.media.MediaTaskUtil;
import com.hihonor.hisuite.utils.FileUtils2;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.StreamHandlerManager;

class AuthSession {
    private static volatile boolean initialized = false;

    private AuthSession() {
    }

    static void init() {
        Logger.info("ModuleInitializer", "start init");

        if (initialized) {
            return;
        }
        try {
            synchronized (AuthSession.class) {
                ApkMessagePusher.getInstance().start();
            }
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
        try {
            ApkMessagePusher.getInstance().stop();
            MediaTaskUtil.release();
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

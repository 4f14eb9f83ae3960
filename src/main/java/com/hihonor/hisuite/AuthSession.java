package com.hihonor.hisuite;

import com.hihonor.hisuite.media.MediaTaskUtil;
import com.hihonor.hisuite.utils.Logger;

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
        } catch (IllegalArgumentException e) {
            Logger.error("ModuleInitializer", "get IllegalArgument error in unInit: " + e.getMessage());
        } catch (Exception e) {
            Logger.error("ModuleInitializer", "get error in unInit: " + e.getMessage());
        }
        initialized = false;
    }

}

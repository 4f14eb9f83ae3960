/*
 * Keeps one process-wide wrapper around the branetix.api manager so the app can request resources
 * from it while backup or restore work runs. init must come first: it obtains the underlying
 * manager and registers a connection listener. keepAlive then sends a resource request, but only
 * while both initialized and connected are true.
 */
package com.hihonor.hisuite.utils;

import android.content.Context;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import branetix.api.BraneTixCallback;

public class BraneTixManager {
    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static BraneTixManager instance = new BraneTixManager();

    private boolean initialized = false;

    /**
     * Built with this instance and handed to the underlying manager in init.
     */
    private BraneTixCallback listener = new BraneTixConnectionListener(this);

    private branetix.api.BraneTixManager braneTix;

    boolean connected;

    private BraneTixManager() {
    }

    public static BraneTixManager getInstance() {
        return instance;
    }

    public void keepAlive() {
        // Stays null until init has succeeded, so calling keepAlive first only logs a warning.
        if (braneTix == null) {
            Logger.warn("HisuiteBraneTix", "braneTix is null .");
            return;
        }

        Logger.info("HisuiteBraneTix", "need keepAlive ", ";isInit = ", initialized,
                ";isBraneTixConnected = ", connected);

        if (initialized && connected) {
            try {
                String packageName = "com.hihonor.android.honorsuite";
                int action = 65535;
                // 30 minutes in milliseconds.
                long timeoutMillis = 1800000L;
                String reason = "honor suite need backup or restore data";
                // The result is only logged; a refusal or a RemoteException changes no state.
                boolean result = braneTix.requestResource(packageName, action, timeoutMillis, reason);
                Logger.info("HisuiteBraneTix", "applyForResourceUse result = ", result);
            } catch (RemoteException e) {
                Logger.error("HisuiteBraneTix", "applyForResourceUse fail!");
            }
        }
    }

    public void init(@NonNull Context context) {
        Logger.info("HisuiteBraneTix", "init");
        // Set before the call and cleared if it throws, so a failed init leaves keepAlive inert.
        initialized = true;
        try {
            braneTix = branetix.api.BraneTixManager.getInstance(context, listener);
        } catch (Exception e) {
            initialized = false;
            Logger.error("HisuiteBraneTix", "get error in init");
        }
    }
}

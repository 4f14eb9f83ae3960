/*
 * Singleton that owns one ChildModeObserver and ties it to the PC connection. onConnected
 * registers the observer on the child mode status URI, and onDisconnected removes it.
 * isChildModeOn queries that URI directly and reads its value column; the observer calls it on
 * each change notification.
 */
package com.hihonor.hisuite.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class SmsConnectionManager {
    private static final Object lock = new Object();
    private static SmsConnectionManager instance;
    /**
     * Created once in the constructor and shared by register and unregister, so unregister removes
     * the same object that register added.
     */
    private final ChildModeObserver childModeObserver;

    private SmsConnectionManager() {
        // The observer reports on the main thread, whichever thread first asks for the manager.
        childModeObserver = new ChildModeObserver(this, new Handler(Looper.getMainLooper()));

    }
    /**
     * Created lazily under the lock; the first caller builds both the manager and its observer.
     */
    public static synchronized SmsConnectionManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new SmsConnectionManager();
            }
            return instance;
        }
    }

    public void register() {
        // The true flag also delivers changes for URIs below this path.
        HiSuiteApplication.getAppContext().getContentResolver().registerContentObserver(
                Uri.parse("content://com.hihonor.parentcontrol/childmode_status"), true, childModeObserver);
    }

    public void unregister() {
        HiSuiteApplication.getAppContext().getContentResolver().unregisterContentObserver(childModeObserver);
    }

    /** While the PC is connected, turning child mode on ends the connection. */
    public void onConnected() {
        register();
    }

    public void onDisconnected() {
        unregister();
    }

    public boolean isChildModeOn() {
        int i = 0;
        Uri uri1 = Uri.parse("content://com.hihonor.parentcontrol/childmode_status");
        Context context = HiSuiteApplication.getAppContext();
        if (!(context == null || TextUtils.isEmpty("content://com.hihonor.parentcontrol/childmode_status"))) {
            Uri uri = Uri.parse("content://com.hihonor.parentcontrol/childmode_status");
            if (uri != null) {
                String authority = uri.getAuthority();
                if (context.getPackageManager().resolveContentProvider(authority, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    i = 1;
                }
            }
            if (i == 0) {
                uri1 = Uri.parse("content://com.hihonor.parentcontrol/childmode_status");
            }
        }
        boolean isOpen = false;
        Cursor cursor = null;
        try {
            cursor = HiSuiteApplication.getAppContext()
                    .getContentResolver().query(uri1, null, null, null, null);
            // A missing provider or an empty result leaves the answer false.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Only the first row is read, and any non-zero value counts as on.
                if (cursor.getInt(cursor.getColumnIndex("value")) != 0) {
                    isOpen = true;
                }
            }
        } catch (IllegalArgumentException e) {
            Logger.logWarn("ChildModeManager", "isOpenChildMode, IllegalArgumentException");
        } catch (SQLException e) {
            Logger.logError("ChildModeManager", "isOpenChildMode SQLException");
        } catch (Exception e) {
            Logger.logWarn("ChildModeManager", "isOpenChildMode, Exception");
        } finally {
            // The cursor is closed on every path, including after exceptions.
            if (cursor != null) {
                cursor.close();
            }
        }
        return isOpen;
    }
}

/*
 * Caches the device's SIM state in static fields and derives from it the SMS column list and the
 * name of the subscription-id column. checkSimState, reached through refreshSimState or
 * setSimState, needs both SMS and phone permissions, reads multi-SIM support and per-slot states
 * through MagicSdkApiAdapter with TelephonyManager as fallback, and on multi-SIM devices probes
 * the SMS table for a sim_id column. The getters only return what the last successful check
 * stored, so before one they report single-SIM, not ready and "sub_id".
 */
package com.hihonor.hisuite.sms;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.telephony.TelephonyManager;

import app.compat.MagicSdkApiAdapter;
import com.hihonor.hisuite.protocol.QueryRequest;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.RuntimePermissionChecker;

public class SimUtils {
    private static boolean msimSupported = false;
    private static boolean simStateReady = false;
    /**
     * After a check: the slot 0 state when both slots are ready, SIM_STATE_READY when just one is,
     * 0 when neither is, or the single-SIM state from TelephonyManager.
     */
    private static int sim1State;
    private static int sim2State;
    /**
     * Starts as "sub_id" and switches to "sim_id" when the SMS table has that column;
     * resetSimState leaves it unchanged.
     */
    private static String subIdColumn = "sub_id";


    /**
     * get message projection for sql query
     */
    static String[] getMessageProjection() {
        // Ten columns normally; a multi-SIM device adds the subscription-id column as the
        // eleventh, so callers must not assume a fixed column count.
        if (!msimSupported) {
            return new String[]{
                    "_id",
                    "address",
                    "service_center",
                    "body",
                    "read",
                    "type",
                    "date",
                    "status",
                    "thread_id",
                    "protocol",
            };
        }
        return new String[]{
                "_id",
                "address",
                "service_center",
                "body",
                "read",
                "type",
                "date",
                "status",
                "thread_id",
                "protocol",
                subIdColumn,
        };
    }

    /**
     * set sim state
     *
     * @param queryRequest param
     */
    public static void setSimState(QueryRequest queryRequest) {
        if (queryRequest == null) {
            return;
        }
        try {
            // Without permissions the check returns early and the request is filled from whatever
            // the previous check stored.
            checkSimState();
            // Both slots ready fills pageIndex and pageSize from the two slot states; otherwise
            // enabled is false, pageIndex gets the collapsed sim1State and pageSize keeps its
            // prior value.
            if (simStateReady) {
                queryRequest.enabled = true;
                queryRequest.pageIndex = sim1State;
                queryRequest.pageSize = sim2State;
            } else {
                queryRequest.enabled = false;
                queryRequest.pageIndex = sim1State;
            }
        } catch (SecurityException ex) {
            Logger.error("SimUtils", "setSimState SecurityException");
        }
    }

    /**
     *  string of sub id
     */
    static String getSubIdColumn() {
        return subIdColumn;
    }

    /**
     * refresh sim state
     *
     * @return true if the needed permissions are granted
     */
    public static boolean refreshSimState() {
        // False only when a permission is missing; a failed detection still returns true after
        // falling back to TelephonyManager.
        return SimUtils.checkSimState();
    }


    /**
     * sim state ready
     */
    static boolean isSimReady() {
        return simStateReady;
    }

    static boolean isMsimSupported() {
        return msimSupported;
    }

    private static boolean checkSimState() {
        if (!RuntimePermissionChecker.hasSmsPermission() || !RuntimePermissionChecker.hasPhonePermission()) {
            Logger.warn("SimUtils", "checkSimState : PERMISSION not be granted");
            return false;
        }
        msimSupported = false;
        try {
            msimSupported = MagicSdkApiAdapter.isMultiSimEnabled2();
            if (msimSupported) {
                sim1State = MagicSdkApiAdapter.getSimState2(0);
                sim2State = MagicSdkApiAdapter.getSimState2(1);
                // Example: slot 0 READY and slot 1 absent gives simStateReady false, sim1State
                // SIM_STATE_READY and sim2State 0; neither slot ready gives 0 and 0.
                if (sim1State == TelephonyManager.SIM_STATE_READY
                        && sim2State == TelephonyManager.SIM_STATE_READY) {
                    simStateReady = true;
                } else {
                    simStateReady = false;
                    if (sim1State == TelephonyManager.SIM_STATE_READY
                            || sim2State == TelephonyManager.SIM_STATE_READY) {
                        sim1State = TelephonyManager.SIM_STATE_READY;
                    } else {
                        sim1State = 0;
                    }
                    sim2State = 0;
                }
            } else {
                simStateReady = false;
                TelephonyManager tm = (TelephonyManager) HiSuiteApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
                sim1State = tm.getSimState();
            }
        } catch (NoClassDefFoundError | Exception ex) {
            msimSupported = false;
            simStateReady = false;
            TelephonyManager telephonyManager =
                    (TelephonyManager) HiSuiteApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            sim1State = telephonyManager.getSimState();
            Logger.error("SimUtils", "checkSimState exception " + ex.getMessage());
        }
        // The column probe runs only when multi-SIM detection succeeded; any error keeps the
        // previous column name.
        if (msimSupported) {
            Cursor msimCursor = null;
            try {
                // A null projection with "limit 0" appended to the sort order returns the table's
                // columns without reading rows.
                msimCursor = HiSuiteApplication.getAppContext().
                        getContentResolver().
                        query(
                                SmsUri.SMS_URI,
                                null,
                                null,
                                null,
                                " _id desc limit 0");
                if (msimCursor != null) {
                    subIdColumn = msimCursor.getColumnIndex("sim_id") == -1
                            ? "sub_id" : "sim_id";
                }
            } catch (SQLException ex) {
                Logger.error("SimUtils", "checkColumnName SQLException");
            } catch (IllegalStateException ex) {
                Logger.error("SimUtils", "checkColumnName IllegalStateException");
            } catch (Exception ex2) {
                Logger.error("SimUtils", "checkColumnName Exception");
            } finally {
                if (msimCursor != null) {
                    msimCursor.close();
                }
            }
        }
        return true;
    }

    /**
     * Sets both slot states to -1, a value no check stores, while leaving subIdColumn as last
     * detected.
     */
    public static void resetSimState() {
        simStateReady = false;
        msimSupported = false;
        sim1State = -1;
        sim2State = -1;
    }
}

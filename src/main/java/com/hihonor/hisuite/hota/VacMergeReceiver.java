/*
 * Reacts to a boot-completed broadcast: after null checks on the intent, context and action, it
 * queries a helper with the key "support" and, when that returns 1 and a module check also passes,
 * starts a background thread with a task built from this receiver.
 */
package com.hihonor.hisuite.hota;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hihonor.hisuite.utils.E;

public class VacMergeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || context == null) {
            E.a("VacMergeReceiver", "intent or context is null");
            return;
        }
        String action = intent.getAction();
        // Without this check, the equals call below would throw on an action-less intent.
        if (action == null) {
            E.a("VacMergeReceiver", "action is null");
            return;
        }
        E.a("VacMergeReceiver", "onReceive->get action :" + action);
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            boolean isSupportVab;
            if (com.hihonor.hisuite.utils.e.a(context, "support", 0) == 1) {
                isSupportVab = true;
            } else {
                isSupportVab = false;
            }
            E.b("VacMergeReceiver", "after boot isSupportVab:" + isSupportVab);
            // onReceive runs on the main thread, so the work goes to a new thread.
            if (OtaUpdateModule.b() && isSupportVab) {
                new Thread(new g(this)).start();
            }
        }
    }
}

/*
 * Turns system package added, removed and replaced broadcasts into sticky events carrying the bare
 * package name and an event type of 1, 2 or 3. A null intent or missing data posts nothing, and
 * any other action is only logged.
 */
package com.hihonor.hisuite.apkinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.TextMessage2;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.Logger;

class PackageChangeReceiver extends BroadcastReceiver {
    private void postPackageEvent(String packageName, int eventType) {
        TextMessage2 packageEvent = new TextMessage2();
        packageEvent.text = packageName;
        packageEvent.format = eventType;
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(packageEvent.opcode, packageEvent));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        String packageName = intent.getDataString();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // The data string has the form scheme:name, so package:com.example.app yields
        // com.example.app. A string without a colon yields an empty name that is still posted.
        String[] packages = packageName.split(":");
        if (packages.length >= 2) {
            packageName = packages[1];
        } else {
            packageName = "";
        }
        // Actions are compared case-insensitively.
        if (Intent.ACTION_PACKAGE_ADDED.equalsIgnoreCase(action)) {
            postPackageEvent(packageName, 1);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equalsIgnoreCase(action)) {
            postPackageEvent(packageName, 2);
        } else if (Intent.ACTION_PACKAGE_REPLACED.equalsIgnoreCase(action)) {
            postPackageEvent(packageName, 3);
        } else {
            Logger.debug();
        }
    }
}

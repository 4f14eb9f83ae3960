/*
 * Base receiver that ignores broadcasts with a null context or intent and gives subclasses the
 * intent wrapped by SecureIntent.wrap.
 */
package com.hihonor.hisuite.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class SecureBroadcastReceiver extends BroadcastReceiver {
    public abstract void onSecureReceive(Context context, SecureIntent secureIntent);

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent rawIntent) {
        if (context == null || rawIntent == null) {
            return;
        }
        onSecureReceive(context, SecureIntent.wrap(rawIntent));
    }
}

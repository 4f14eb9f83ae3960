/*
 * Receives connect-state broadcasts and releases the pusher's connection when the reported state
 * is 3; other actions and other states are ignored.
 */
package com.hihonor.hisuite;

import android.content.Context;
import android.os.BadParcelableException;

import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.SecureBroadcastReceiver;
import com.hihonor.hisuite.utils.SecureIntent;

class ConnectStateReceiver extends SecureBroadcastReceiver {
    final ApkMessagePusher pusher;

    ConnectStateReceiver(ApkMessagePusher pusher) {
        this.pusher = pusher;
    }

    @Override
    public void onSecureReceive(Context context, SecureIntent intent) {
        if (intent == null) {
            return;
        }

        if (!"com.hihonor.hisuite.action.CONNECT_STATE_CHANGE".equals(intent.getAction())) {
            return;
        }

        // Reading extras can throw when the parcel does not unmarshal; that is logged and nothing
        // is released.
        try {
            // A missing extra defaults to 3, so a connect-state intent without it also releases
            // the connection.
            int type = intent.getIntExtra("connected", 3);
            if (type == 3) {
                pusher.releaseConnection();
            }
        } catch (BadParcelableException e) {
            Logger.error("ApkMessagePusher", "BadParcelable.");
        }
    }
}

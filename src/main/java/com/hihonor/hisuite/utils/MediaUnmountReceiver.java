/*
 * On every broadcast it receives, this receiver reloads the cached storage-volume list. For a
 * media-unmounted action it also posts a sticky envelope built from a fresh Priority, which the
 * dispatcher's listener enqueues.
 */
package com.hihonor.hisuite.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hihonor.hisuite.protocol.Priority;
import com.hihonor.hisuite.protocol.ProtoEnvelope;

final class MediaUnmountReceiver extends BroadcastReceiver {
    MediaUnmountReceiver() {
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // This runs before the action check, so any broadcast delivered here refreshes the
        // volumes.
        MtpDatabaseUtils.resetVolumeCache();
        if (intent != null && "android.intent.action.MEDIA_UNMOUNTED".equals(intent.getAction())) {
            Priority priority = new Priority();
            ProtoEnvelope event = new ProtoEnvelope(priority.value, priority);
            EventDispatcher.getInstance().postStickyEvent(event);
        }
    }
}

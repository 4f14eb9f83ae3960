/*
 * Singleton relay that hands protocol envelopes to one static listener, which it casts to
 * ApkMessagePusher. postEvent makes the listener replace its pending message, and postStickyEvent
 * makes it enqueue the envelope. While no listener is set, both methods drop the event.
 */
package com.hihonor.hisuite.utils;

import com.hihonor.hisuite.ApkMessagePusher;
import com.hihonor.hisuite.protocol.ProtoEnvelope;

public final class EventDispatcher {
    private static final EventDispatcher sInstance = new EventDispatcher();
    private static EventListener listener = null;

    private EventDispatcher() {
    }

    public static void setListener(EventListener newListener) {
        listener = newListener;
    }

    public static EventDispatcher getInstance() {
        return sInstance;
    }

    public void postEvent(ProtoEnvelope event) {
        if (listener != null) {
            ((ApkMessagePusher) listener).replaceMessage(event);
        }
    }

    public void postStickyEvent(ProtoEnvelope event) {
        if (listener != null) {
            ((ApkMessagePusher) listener).enqueue(event);
        }
    }
}

/*
 * Process-wide registry of live StreamHandler instances, with every access to the list guarded by
 * one static lock.
 */
package com.hihonor.hisuite.utils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StreamHandlerManager {
    private static final StreamHandlerManager INSTANCE = new StreamHandlerManager();
    private static final Object LOCK = new Object();
    private List handlers = new ArrayList(1);

    private StreamHandlerManager() {
    }

    public static StreamHandlerManager getInstance() {
        return INSTANCE;
    }

    /**
     * Walks the list under LOCK calling close on the handlers, then clears it.
     */
    public void closeAll() {
        synchronized (LOCK) {
            Iterator iterator = this.handlers.iterator();
            while (iterator.hasNext()) {
                ((StreamHandler) iterator.next()).close();
            }
            this.handlers.clear();
        }
    }

    /**
     * Duplicates are allowed; a handler added twice needs two unregister calls to disappear.
     */
    public void register(@NonNull StreamHandler handler) {
        synchronized (LOCK) {
            this.handlers.add(handler);
            Logger.debug();
        }
    }

    /**
     * Removing a handler that is not registered is only traced, not treated as an error.
     */
    public void unregister(@NonNull StreamHandler handler) {
        synchronized (LOCK) {
            if (!this.handlers.remove(handler)) {
                Logger.trace();
            }
        }
    }
}

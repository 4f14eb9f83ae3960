/*
 * Stand-in for the system update_engine service ("android.os.UpdateEngineService"), which the
 * phone's firmware runs and no registry serves. The phone's host registers it. It takes the
 * callback the app binds and "applies" each payload it is handed: a payload file that exists is
 * reported as downloading, then finalizing, then needing a reboot, and completes with 0; a missing
 * one completes with DOWNLOAD_TRANSFER_ERROR (9). Reports come from a thread of the engine's own,
 * as binder calls from the engine's process do, and an exception in a callback ends the reports.
 */
package updateengine;

import android.os.IUpdateEngine;
import android.os.IUpdateEngineCallback;
import android.os.RemoteException;

import java.io.File;

public class UpdateEngineService extends IUpdateEngine.Stub {
    private static final int DOWNLOADING = 3;
    private static final int FINALIZING = 5;
    private static final int UPDATED_NEED_REBOOT = 6;
    private static final int DOWNLOAD_TRANSFER_ERROR = 9;

    private volatile IUpdateEngineCallback callback;
    private volatile boolean applying;
    private int heartBeats;

    @Override
    public boolean bind(IUpdateEngineCallback cb) {
        callback = cb;
        return true;
    }

    @Override
    public boolean unbind(IUpdateEngineCallback cb) {
        if (callback == cb) {
            callback = null;
        }
        return true;
    }

    @Override
    public void applyPayload(String url, long offset, long size, String[] headerKeyValuePairs) {
        // Offset, size and headers are ignored in this stub, unlike the real update_engine, which
        // applies only that byte range of the payload at url.
        apply(url);
    }

    @Override
    public void applyMultiPayloads(String[] urls, long[] offsets, long[] sizes, String[] headerKeyValuePairs) {
        apply(urls);
    }

    @Override
    public void applyUpdateZip() {
        apply();
    }

    @Override
    public boolean setSlot() {
        return applying;
    }

    @Override
    public synchronized int getVabHeartBeatCount() {
        return heartBeats++;
    }

    private void apply(String... urls) {
        final IUpdateEngineCallback cb = callback;
        applying = true;
        new Thread(() -> {
            try {
                for (String url : urls) {
                    if (!new File(url.replaceFirst("^file://", "")).isFile()) {
                        applying = false;
                        cb.onPayloadApplicationComplete(DOWNLOAD_TRANSFER_ERROR);
                        return;
                    }
                }
                cb.onStatusUpdate(DOWNLOADING, 0f);
                cb.onStatusUpdate(DOWNLOADING, 1f);
                cb.onStatusUpdate(FINALIZING, 1f);
                applying = false;
                cb.onStatusUpdate(UPDATED_NEED_REBOOT, 1f);
                cb.onPayloadApplicationComplete(0);
            } catch (RemoteException | RuntimeException e) {
                // as with binder, a failure in the app's callback stays on the app's side
                applying = false;
            }
        }, "update_engine").start();
    }
}

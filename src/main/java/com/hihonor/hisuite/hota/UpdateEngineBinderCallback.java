/*
 * Adapts update engine binder events for one UpdateEngine and its UpdateEngineCallback. Status 6
 * deletes the update directory, and each status is forwarded with its percent scaled by 100, so
 * 0.5 becomes 50.0. The status is then passed to the engine, which resets fully at status 100.
 * Completion codes are reduced to 0 or 1 on A/B devices before forwarding, and any nonzero raw
 * code resets the engine.
 */
package com.hihonor.hisuite.hota;

import android.os.IUpdateEngineCallback;

import com.hihonor.hisuite.utils.FileUtils2;
import com.hihonor.hisuite.utils.Logger;

import java.io.File;

class UpdateEngineBinderCallback extends IUpdateEngineCallback.Stub {
    final UpdateEngineCallback callback;
    final UpdateEngine engine;

    UpdateEngineBinderCallback(UpdateEngine engine2, UpdateEngineCallback updateEngineCallback) {
        this.engine = engine2;
        this.callback = updateEngineCallback;
    }

    @Override
    public void onStatusUpdate(int i, float f) {
        if (i == 6) {
            try {
                Logger.info("UpdateEngine", "delete update file start");
                FileUtils2.deleteFile(new File("/data/update/HiSuiteOUC/"));
            } catch (Exception e2) {
                Logger.error("UpdateEngine", "delete file and dir exception: " + e2.toString());
            }
        }
        this.callback.onStatusUpdate(i, f * 100.0f);
        Logger.error("UpdateEngine", "UpdateEngine bind onStatusUpdate handler is not null, status is ", Integer.valueOf(i), "; percent is ", Float.valueOf(f * 100.0f));
        UpdateEngine.notifyStatusUpdate(this.engine, i);
    }

    @Override
    public void onPayloadApplicationComplete(int i) {
        int errorCode = OtaUpdateModule.isSupportAb() ? (i == 0 ? 0 : 1) : i;
        this.callback.onPayloadComplete(errorCode);
        Logger.error("UpdateEngine", "UpdateEngine bind onPayloadApplicationComplete handler is not null, errorCode is ", Integer.valueOf(i));
        // The raw code is tested here, which gives the same result as the reduced one because only
        // 0 maps to 0.
        if (i != 0) {
            this.engine.resetUpdateState();
        }
    }
}

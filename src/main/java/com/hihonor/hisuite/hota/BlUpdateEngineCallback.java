/*
 * Relays update engine binder events to the BlUpdateEngine it was built with, and forwards each
 * status and completion code to that engine's engineCallback. On A/B devices a completion code is
 * reduced to 0 or 1, and any nonzero result makes the engine exit. A status of 0 that arrives
 * while the engine is restarting resumes the saved multi-payload apply. Status 6 deletes the
 * update directory, and the percent is rescaled before it is forwarded.
 */
package com.hihonor.hisuite.hota;

import android.os.IUpdateEngineCallback;

import com.hihonor.hisuite.utils.DeviceUtils;
import com.hihonor.hisuite.utils.FileUtils2;
import com.hihonor.hisuite.utils.Logger;

import java.io.File;

class BlUpdateEngineCallback extends IUpdateEngineCallback.Stub {
    final BlUpdateEngine engine;

    BlUpdateEngineCallback(BlUpdateEngine blUpdateEngine) {
        this.engine = blUpdateEngine;
    }

    @Override
    public void onPayloadApplicationComplete(int i) {
        Logger.info("BlUpdateEngine", "UpdateEngine onPayloadApplicationComplete errorCode=" + i);
        if (OtaUpdateModule.isSupportAb()) {
            // Any nonzero code becomes 1, so 7 is reported as 1; on other devices the raw code
            // passes through.
            i = i == 0 ? 0 : 1;
        }
        this.engine.engineCallback.onPayloadComplete(i);
        if (i == 0) {
            return;
        }
        this.engine.exitUpdateEngine();
    }

    @Override
    public void onStatusUpdate(int i, float f) {
        Logger.info("BlUpdateEngine", "UpdateEngine onStatusUpdate status=" + i + " percent=" + f);
        if (i == 0 && this.engine.restarting) {
            // The flag is cleared before reapplying, so a later status 0 does not apply the
            // payloads a second time; all four saved arrays must be present to resume.
            this.engine.restarting = false;
            if (this.engine.payloadUrls == null || this.engine.payloadOffsets == null || this.engine.payloadSizes == null || this.engine.payloadHeaders == null) {
                Logger.info("BlUpdateEngine", "applyMultiPayloads resume fail");
                this.engine.exitUpdateEngine();
            } else {
                Logger.info("BlUpdateEngine", "applyMultiPayloads resume success");
                BlUpdateEngine blUpdateEngine = this.engine;
                blUpdateEngine.applyPayloads(blUpdateEngine.payloadUrls, this.engine.payloadOffsets, this.engine.payloadSizes, this.engine.payloadHeaders);
            }
        }
        if (i == 6) {
            try {
                Logger.info("BlUpdateEngine", "delete update file start");
                FileUtils2.deleteFile(new File("/data/update/HiSuiteOUC/"));
            } catch (Exception e) {
                Logger.error("BlUpdateEngine", "delete file and dir exception: " + e.getMessage());
            }
        }
        // Status 2 keeps its percent unscaled, or 1.0 on Android 14 and later; every other status
        // is multiplied by 100, so 0.42 becomes 42.0.
        int i2 = 2;
        if (i == 2) {
            if (DeviceUtils.isAndroid14OrLater()) {
                f = 1.0f;
            }
            Logger.info("BlUpdateEngine", "UpdateEngine onStatusUpdate status=" + i + " statusNewPercent=" + f);
        } else {
            i2 = i;
            f *= 100.0f;
        }
        this.engine.engineCallback.onStatusUpdate(i2, f);
        this.engine.onEngineStatus(i2);
    }
}

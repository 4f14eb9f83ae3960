/*
 * Turns engine callbacks into sticky events on the shared EventDispatcher. Completion codes go out
 * as ModeInfo state, and status updates go out as a ConfigRecord.
 */
package com.hihonor.hisuite.hota;

import com.hihonor.hisuite.protocol.ConfigRecord;
import com.hihonor.hisuite.protocol.ModeInfo;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.utils.EventDispatcher;

class UpdateEventCallback extends UpdateEngineCallback {
    @Override
    public void onPayloadComplete(int i) {
        ModeInfo modeInfo = new ModeInfo();
        modeInfo.state = i;
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(modeInfo.kind, modeInfo));
    }

    @Override
    public void onStatusUpdate(int i, float f) {
        ConfigRecord configRecord = new ConfigRecord();
        // The cast truncates the percent, so 42.9 is sent as 42.
        configRecord.count = (int) f;
        configRecord.category = i;
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(configRecord.type, configRecord));
    }
}

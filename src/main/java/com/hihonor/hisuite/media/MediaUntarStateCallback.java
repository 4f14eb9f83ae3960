/*
 * Reports the outcome of extracting an uploaded archive as a ConnectionState event and then
 * deletes the temporary archive. Success and failure post the same shape of message: session ID in
 * linkStatus, archive path in address and networkMode 3. The failure path differs only in logging
 * the exception first.
 */
package com.hihonor.hisuite.media;

import com.hihonor.hisuite.protocol.ConnectionState;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.utils.FileUtils;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.archive.UnTarCallback;

import java.io.File;
import java.io.IOException;

class MediaUntarStateCallback implements UnTarCallback {
    /**
     * The token argument is ignored.
     */
    MediaUntarStateCallback(NoOpToken unused) {
    }

    @Override
    public void onSuccess(int sessionId, String tmpTarPath) {
        ConnectionState msg = new ConnectionState();
        msg.address = tmpTarPath;
        msg.linkStatus = sessionId;
        msg.networkMode = 3;
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(msg.connectionType, msg));
        // Clean up the temporary archive.
        File tmpTarFile = FileUtils.getFile(tmpTarPath);
        // A failed delete is only logged; the event has already been posted by then.
        if (!tmpTarFile.delete()) {
            Logger.error("AbstractMediaModule", "onFinish delete tmp tar file fail");
        }
    }

    @Override
    public void onFailure(int sessionId, String tmpTarPath, IOException e) {
        Logger.error("AbstractMediaModule", "MediaUnTarStateCallback onError : ", e);
        ConnectionState msg = new ConnectionState();
        msg.linkStatus = sessionId;
        msg.address = tmpTarPath;
        msg.networkMode = 3;
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(msg.connectionType, msg));
        // Remove the temporary archive even on failure.
        File tmpTarFile = FileUtils.getFile(tmpTarPath);
        if (!tmpTarFile.delete()) {
            Logger.error("AbstractMediaModule", "onError delete tmp tar file fail");
        }
    }
}

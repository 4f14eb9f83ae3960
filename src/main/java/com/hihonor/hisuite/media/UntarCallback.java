/*
 * Reports the end of each unpacked archive as a sticky NamedItemMessage, with the archive name in
 * name, its path in desc and priority 3, and then deletes the archive file. Success and failure
 * post the same fields and both delete the archive, so only the log line tells them apart.
 */
package com.hihonor.hisuite.media;

import com.hihonor.hisuite.protocol.NamedItemMessage;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.FileUtils;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.archive.TarFileCallback;

import java.io.File;
import java.io.IOException;

/**
 * 解包回调，发出结果事件并删除临时 tar 文件
 */
class UntarCallback implements TarFileCallback {
    UntarCallback(CallbackToken token) {
    }

    @Override
    public void onSuccess(String fileName, String filePath) {
        NamedItemMessage fileInfo = new NamedItemMessage();
        fileInfo.desc = filePath;
        fileInfo.name = fileName;
        fileInfo.priority = 3;
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(fileInfo.code, fileInfo));
        File file = FileUtils.toFile(filePath);
        // A failed delete leaves the tar on disk and is only logged; the event has already been
        // posted by then.
        if (!file.delete()) {
            Logger.error("RecorderTarModule", "onFinish delete tmp tar file fail");
        }
    }

    @Override
    public void onFailure(String fileName, String filePath, IOException e) {
        Logger.error("RecorderTarModule", "RecorderUnTarStateCallback onError happen");
        NamedItemMessage fileInfo = new NamedItemMessage();
        fileInfo.name = fileName;
        fileInfo.desc = filePath;
        fileInfo.priority = 3;
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(fileInfo.code, fileInfo));
        File file = FileUtils.toFile(filePath);
        if (!file.delete()) {
            Logger.error("RecorderTarModule", "onError delete tmp tar file fail");
        }
    }
}

/*
 * Untar callback whose completion handler deletes the file at the reported path, logging an error
 * when deletion fails; its superclass is built with null.
 */
package com.hihonor.hisuite;

import com.hihonor.hisuite.utils.FileUtils;
import com.hihonor.hisuite.utils.Logger;

import java.io.File;

class WeChatUnTarStateCallback extends WechatUntarCallback {
    WeChatUnTarStateCallback(WechatUntarCallback callback) {
        super(null);
    }

    @Override
    public void onFileComplete(String path) {
        Logger.info("WechatDataService", "WeChatUnTarStateCallback onFailed onFinish path:" + path);
        File file = FileUtils.toFile(path);
        if (!file.delete()) {
            Logger.error("WechatDataService", "onFailed onFinish delete tmp tar file fail");
        }
    }
}

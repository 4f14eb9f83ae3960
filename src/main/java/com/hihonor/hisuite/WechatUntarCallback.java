/*
 * Handles per-file results of WeChat tar extraction. Unless the restore is already marked done, a
 * skipped tar is routed by its path to the twin or main extraction pool kept in
 * WechatDataService's static fields; that pool is created and started on first use, and the path
 * is queued on it. Errors, completions and skips after a finished restore each send a restore
 * report with code 3 and delete the temporary tar.
 */
package com.hihonor.hisuite;

import com.hihonor.hisuite.backup.BackupPaths;
import com.hihonor.hisuite.backup.BackupUtil;
import com.hihonor.hisuite.utils.FileUtils;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.ThreadUtils;
import com.hihonor.hisuite.utils.archive.TarFileListener;
import com.hihonor.hisuite.utils.archive.UnTarTask2;

import java.io.IOException;

class WechatUntarCallback implements TarFileListener {
    /**
     * The token is ignored; the callback keeps no state of its own.
     */
    WechatUntarCallback(NoOpToken token) {
    }

    @Override
    public void onFileSkipped(String path) {
        String destPath;
        UnTarTask2 pool;
        // Once wechatRestored is set, a skipped tar is reported and deleted instead of queued.
        if (WechatDataService.wechatRestored) {
            Logger.info("WechatDataService", "WeChatUnTarStateCallback onFailed but wechat is restored srcPath:" + path);
            WechatDataService.sendReport("com.hihonor.hisuite.WECHAT_RESTORE_REPORT", 3, path);
            if (!FileUtils.getFile(path).delete()) {
                Logger.error("WechatDataService", "onFailed delete tmp tar file fail");
            }
            return;
        }
        // Example: a path containing /MicroMsg_twin picks the twin pool and, when KoBackup
        // compatibility holds, the external cache directory plus /twin; any other path picks the
        // main pool.
        if (path.contains("/MicroMsg_twin")) {
            if (BackupUtil.isKoBackupCompatible()) {
                destPath = HiSuiteApplication.getAppContext().getExternalCacheDir() + "/twin";
            } else {
                destPath = BackupPaths.getTwinRoot();
            }
            pool = WechatDataService.twinUnTarTask;
        } else {
            if (BackupUtil.isKoBackupCompatible()) {
                destPath = HiSuiteApplication.getAppContext().getExternalCacheDir() + "/main";
            } else {
                destPath = BackupPaths.getMainRoot();
            }
            pool = WechatDataService.mainUnTarTask;
        }
        Logger.error("WechatDataService", "WeChatUnTarStateCallback onFailed srcPath:" + path + " destPath:" + destPath);
        // Creates and starts a pool only when none exists yet, and stores it back so the next
        // skipped tar reuses it and onDestroy can stop it.
        if (pool == null) {
            pool = new UnTarTask2(destPath, new WeChatUnTarStateCallback(this));
            if (path.contains("/MicroMsg_twin")) {
                WechatDataService.twinUnTarTask = pool;
            } else {
                WechatDataService.mainUnTarTask = pool;
            }
            ThreadUtils.runOnPool(pool);
        }
        // The path is queued whether or not the pool already existed; a false return is only
        // logged, and the tar stays on disk.
        if (!pool.enqueue(path)) {
            Logger.error("WechatDataService", "WeChat offer untar task fail");
        }
    }

    @Override
    public void onFileError(String path, IOException e) {
        Logger.error("WechatDataService", "WeChatUnTarStateCallback onError path:" + path + " , e:" + e.getMessage());
        WechatDataService.sendReport("com.hihonor.hisuite.WECHAT_RESTORE_REPORT", 3, path);
        if (!FileUtils.getFile(path).delete()) {
            Logger.error("WechatDataService", "onError delete tmp tar file fail");
        }
    }

    @Override
    public void onFileComplete(String path) {
        Logger.info("WechatDataService", "WeChatUnTarStateCallback onFinish path:" + path);
        WechatDataService.sendReport("com.hihonor.hisuite.WECHAT_RESTORE_REPORT", 3, path);
        if (!FileUtils.getFile(path).delete()) {
            Logger.error("WechatDataService", "onFinish delete tmp tar file fail");
        }
    }
}

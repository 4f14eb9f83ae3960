/*
 * Listener for tar packing that turns package events into report broadcasts through
 * WechatDataService.sendReport. Each instance counts its pack threads currently inside a package
 * under its own lock; a start that finds the shared TaskState not started marks it, and the last
 * end resets it and calls releaseWechatType. Finished packages are added to the service's tarCount
 * under counterLock, and the completion report is sent only when wechatTypeCount is 0 and isReport
 * allows it.
 */
package com.hihonor.hisuite;

import com.hihonor.hisuite.utils.DeviceUtils;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.archive.TarTaskListener;
import com.hihonor.hisuite.utils.archive.TaskState;

import support.text.log.builder.LogMessage;

class WeChatTarStateCallback implements TarTaskListener {
    /**
     * Keeps onCancel from sending more than one cancel report until the next onPackageStart clears
     * it.
     */
    private boolean cancelled = false;
    /**
     * Pack threads of this instance currently between start and end; changed only under lock.
     */
    private int threadCount = 0;
    private final Object lock = new Object();

    WeChatTarStateCallback(NoOpToken token) {
    }

    @Override
    public void onPackageStart(TaskState taskGroup) {
        Logger.info("WechatDataService", "callBack onStart ", " NumOfTarThread:", threadCount, " ThreadId:", Thread.currentThread().getId());
        WechatDataService.sendReport("com.hihonor.hisuite.WECHAT_BACKUP_REPORT", 1, null);
        cancelled = false;
        synchronized (this.lock) {
            if (!taskGroup.isStarted()) {
                taskGroup.markStarted();
                Logger.info("WechatDataService", "callBack onStart lock", " NumOfTarThread:", threadCount, " ThreadId:", Thread.currentThread().getId());
            }
            ++threadCount;
        }
        Logger.info("WechatDataService", "callBack onStart after", " NumOfTarThread:", threadCount, " ThreadId:", Thread.currentThread().getId(), " sNumberOfWechatType: ", WechatDataService.wechatTypeCount);
    }

    @Override
    public void onPackageReady(String path, long processedBytes, long totalBytes) {
        Logger.info("WechatDataService", "callBack onItemFinish start", " NumberOfTarCount:", WechatDataService.tarCount, " ThreadId:", Thread.currentThread().getId());
        synchronized (WechatDataService.counterLock) {
            ++WechatDataService.tarCount;
        }

        WechatDataService.sendReport("com.hihonor.hisuite.WECHAT_BACKUP_REPORT", 2, path);
        Logger.info("WechatDataService", "callBack onItemFinish after", " NumberOfTarCount:", WechatDataService.tarCount, " ThreadId:", Thread.currentThread().getId());
    }

    @Override
    public void onError(String path, Exception e) {
        Logger.error("WechatDataService", LogMessage.newBuilder("WeChatTarStateCallback Error Happen e:").append(e.getMessage()).toString());
        WechatDataService.sendReport("com.hihonor.hisuite.WECHAT_BACKUP_REPORT", 4, null);
    }

    @Override
    public void onPackageEnd(TaskState taskGroup) {
        Logger.info("WechatDataService", "callBack onFinish start", " NumOfTarThread:", threadCount, " NumberOfTarCount:", WechatDataService.tarCount, " ThreadId:", Thread.currentThread().getId());

        boolean isLast;
        synchronized (this.lock) {
            // Example: two threads started, so the count is 2; the first end leaves 1 and skips
            // the release, the second brings it to 0 and does the release.
            isLast = --threadCount == 0;
        }
        Logger.info("WechatDataService", "callBack onFinish lock after", " NumOfTarThread:", threadCount, " NumberOfTarCount:", WechatDataService.tarCount, " ThreadId:", Thread.currentThread().getId());

        // Decided under the lock; only the thread whose end brings the count to 0 releases
        // the type.
        if (isLast) {
            if (taskGroup.isStarted()) {
                taskGroup.reset();
            }

            WechatDataService.releaseWechatType();
        }
        Logger.info("WechatDataService", "callBack onFinish after", " NumOfTarThread:", threadCount, " NumberOfTarCount:", WechatDataService.tarCount, " ThreadId:", Thread.currentThread().getId(), " sNumberOfWechatType: ", WechatDataService.wechatTypeCount);
        boolean isReport = true;
        // On scoped storage the completion report is sent only for sandbox-only runs; otherwise
        // isReport stays true.
        if (DeviceUtils.isScopedStorage()) {
            isReport = !DeviceUtils.isScopedStorage() || WechatDataService.onlySandbox;
        }

        // With main and twin both acquired the count starts at 2, so whichever side finishes first
        // leaves 1 and sends nothing; the later one reaches 0 and sends status 3.
        if (WechatDataService.wechatTypeCount == 0 && isReport) {
            WechatDataService.sendReport("com.hihonor.hisuite.WECHAT_BACKUP_REPORT", 3, null);
        }
    }

    @Override
    public void onCancel() {
        if (!cancelled) {
            WechatDataService.sendReport("com.hihonor.hisuite.WECHAT_BACKUP_REPORT", 4, null);
            cancelled = true;
        }
    }
}

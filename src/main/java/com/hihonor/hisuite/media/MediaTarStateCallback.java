/*
 * Turns archive-packaging callbacks for one media module into TransferTask events on the sticky
 * event bus, each tagged with the module's media name. Start posts direction 1 and raises a
 * package counter under a lock. Each finished item posts direction 2 with its path, count and MTP
 * object info. End lowers the counter and, only when it reaches zero, resets the shared TaskState
 * and posts direction 3. Errors and cancellation both post direction 4, and the cancelled flag
 * limits onCancel to one post until the next start clears it.
 */
package com.hihonor.hisuite.media;

import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.TransferTask;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.MtpDatabaseUtils;
import com.hihonor.hisuite.utils.archive.TarTaskListener;
import com.hihonor.hisuite.utils.archive.TaskState;
import support.text.log.builder.LogMessage;

class MediaTarStateCallback implements TarTaskListener {
    final AbstractMediaModule module;
    /**
     * Set by the first onCancel and cleared by onPackageStart, so a cancel is reported at most
     * once per run of packages.
     */
    private boolean cancelled;
    /**
     * Packages started but not yet ended; with two starts and then two ends, direction 3 is posted
     * only after the second end.
     */
    private int targetCount;
    private final Object lock;

    /**
     * The token argument is ignored.
     */
    MediaTarStateCallback(AbstractMediaModule module, NoOpToken unused) {
        this.module = module;
        this.cancelled = false;
        this.targetCount = 0;
        this.lock = new Object();
    }

    @Override
    public void onPackageStart(TaskState state) {
        Logger.info("AbstractMediaModule",
                LogMessage.start("callBack onStart ThreadId: ").append(Thread.currentThread().getId())
                        .append(" numTar:")
                        .append(targetCount).append(" mediaType:").append(module.getMediaName()).toString());
        TransferTask msg = new TransferTask();
        msg.direction = 1;
        msg.state = module.getMediaName();
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(msg.taskId, msg));
        cancelled = false;
        synchronized (lock) {
            // Only the first start of a run marks the shared state started; overlapping starts
            // just raise the count.
            if (!state.isStarted()) {
                state.markStarted();
            }
            targetCount++;
        }
        return;
    }

    @Override
    public void onPackageReady(String path, long tarFileCount,
                               long totalCount) {
        Logger.info("AbstractMediaModule", LogMessage.start("callBack onItemFinish ThreadId: ").append(Thread.currentThread().getId())
                .append(" mediaType:").append(module.getMediaName()).append(" tarFileCount:").append(tarFileCount)
                .toString());
        TransferTask transferResultMsg = new TransferTask();
        transferResultMsg.direction = 2;
        transferResultMsg.path = path;
        // tarFileCount is narrowed to int for the progress field; totalCount is not used.
        transferResultMsg.progress = (int) tarFileCount;
        transferResultMsg.state = module.getMediaName();
        transferResultMsg.fileInfo = MtpDatabaseUtils.getObjectInfo(path);
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(transferResultMsg.taskId, transferResultMsg));
        return;
    }

    @Override
    public void onError(String path, Exception e) {
        Logger.error("AbstractMediaModule",
                LogMessage.start("MediaTarStateCallback Error Happen ThreadId: ").append(Thread.currentThread().getId())
                        .append(" mediaType:")
                        .append(module.getMediaName()).append(" error: ").append(e.getMessage()).toString());
        TransferTask msg = new TransferTask();
        msg.direction = 4;
        msg.state = module.getMediaName();
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(msg.taskId, msg));
    }

    @Override
    public void onPackageEnd(TaskState state) {
        Logger.info("AbstractMediaModule",
                LogMessage.start("callBack onFinish ThreadId: ").append(Thread.currentThread().getId())
                        .append(" numTar:")
                        .append(targetCount).append(" mediaType:").append(module.getMediaName()).toString());
        synchronized (lock) {
            targetCount--;
        }
        // Only the end that brings the count back to zero resets the shared state and sends the
        // finish event.
        if (0 == targetCount) {
            if (state.isStarted()) {
                state.reset();
            }
            TransferTask message = new TransferTask();
            message.direction = 3;
            message.state = module.getMediaName();
            EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(message.taskId, message));
        }
        return;
    }

    @Override
    public void onCancel() {
        if (!cancelled) {
            Logger.info("AbstractMediaModule",
                    LogMessage.start("callBack onCancel ThreadId: ").append(Thread.currentThread().getId())
                            .append(" mediaType:")
                            .append(module.getMediaName()).toString());
            TransferTask cancelMsg = new TransferTask();
            cancelMsg.direction = 4;
            cancelMsg.state = module.getMediaName();
            EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(cancelMsg.taskId, cancelMsg));
            cancelled = true;
        }
    }
}

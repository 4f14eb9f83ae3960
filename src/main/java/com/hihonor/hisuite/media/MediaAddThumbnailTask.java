/*
 * Background task, queued at medium priority, that builds a thumbnail for one newly scanned item
 * and reports it. It fills a TaskRequestMessage with the record, type code and path, asks the
 * module to create the thumbnail and re-queries it, attaching the info if found. Only when
 * lastInBatch is set does it post the message and drop the path from the shared thumbnailExtras
 * set, posting a PolicyOption with the type code once that set is empty.
 */
package com.hihonor.hisuite.media;

import com.hihonor.hisuite.protocol.DeviceRecord;
import com.hihonor.hisuite.protocol.PolicyOption;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.SyncRecord;
import com.hihonor.hisuite.protocol.TaskRequestMessage;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.Logger;

class MediaAddThumbnailTask extends PriorityTask {
    final AbstractMediaModule module;
    private final DeviceRecord mediaInfo;
    private final boolean lastInBatch;

    MediaAddThumbnailTask(AbstractMediaModule module, DeviceRecord mediaInfo, boolean lastInBatch) {
        super(TaskPriority.MEDIUM);
        this.module = module;
        this.mediaInfo = mediaInfo;
        this.lastInBatch = lastInBatch;
    }

    @Override
    public void run() {
        Logger.debug();
        TaskRequestMessage message = new TaskRequestMessage();
        message.header = mediaInfo;
        message.level = module.mediaTypeCode;
        message.count = 1;
        message.title = mediaInfo.name;
        // Trigger on-the-fly thumbnail generation for the newly added item.
        module.createThumbnail(mediaInfo.startTime);
        // startTime holds the media ID in the records the media modules build.
        SyncRecord thumbnailInfo = module.queryThumbnailInfoById(mediaInfo.startTime);
        if (null != thumbnailInfo) {
            message.extras = thumbnailInfo;
        } else {
            Logger.warn("AbstractMediaModule", "create Thumbnail fail");
        }
        // SingleScanListener passes its notifyOnComplete flag here, so this post follows the same
        // rule as that listener's own reports; with the flag off the message is built but not
        // sent.
        if (lastInBatch) {
            EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(message.type, message));
            // Signal once no paths are pending any more.
            synchronized (AbstractMediaModule.thumbnailExtras) {
                AbstractMediaModule.thumbnailExtras.remove(mediaInfo.name);
                if (AbstractMediaModule.thumbnailExtras.isEmpty()) {
                    PolicyOption priorityUpdateMsg = new PolicyOption();
                    priorityUpdateMsg.priority = module.mediaTypeCode;
                    EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(priorityUpdateMsg.code, priorityUpdateMsg));
                }
            }
        }
    }
}

/*
 * Low-priority background task that makes sure one media item has thumbnail info and reports it.
 * It queries the cached info; only if that returns null does it ask the module to create the
 * thumbnail and query again. It then posts a TaskRequestMessage with the type code, count 1 and
 * the info, and posts nothing if both queries fail. Tasks of this kind order by timeMillis like
 * the batch variant and are equal when they name the same media ID.
 */
package com.hihonor.hisuite.media;

import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.SyncRecord;
import com.hihonor.hisuite.protocol.TaskRequestMessage;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.Logger;
import support.text.log.builder.LogMessage;

class SingleLostThumbnailTask extends PriorityTask {
    final AbstractMediaModule module;
    private final long mediaId;
    private final long timeMillis;

    SingleLostThumbnailTask(AbstractMediaModule module, long mediaId, long timeMillis) {
        super(TaskPriority.LOW);
        this.module = module;
        this.mediaId = mediaId;
        this.timeMillis = timeMillis;
    }

    @Override
    public int comparePriority(PriorityTask other) {
        if (this == other) return 0;
        if (other instanceof SingleLostThumbnailTask) {
            long otherTimeMillis = ((SingleLostThumbnailTask) other).timeMillis;
            if (this.timeMillis != otherTimeMillis) {
                // The later timestamp compares lower, e.g. 5000 against 3000 gives -2000; other
                // kinds or equal times use the base ordering.
                return (int) (otherTimeMillis - this.timeMillis);
            }
        }
        return super.comparePriority(other);
    }

    @Override
    public int compareTo(Object other) {
        return comparePriority((PriorityTask) other);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SingleLostThumbnailTask)) return false;
        SingleLostThumbnailTask that = (SingleLostThumbnailTask) obj;
        // Two tasks for the same media ID are equal whatever their timestamps.
        return (this.mediaId == that.mediaId);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public void run() {
        Logger.debug();
        // Attempt to read previously cached thumbnail metadata.
        SyncRecord thumbnailInfo = module.queryThumbnailInfoById(mediaId);
        if (null == thumbnailInfo) {
            // If not cached yet generate it on demand.
            module.createThumbnail(mediaId);
            thumbnailInfo = module.queryThumbnailInfoById(mediaId);
        }
        if (null != thumbnailInfo) {
            // Unlike MediaAddThumbnailTask, no header or title is set, so the receiver gets only
            // the thumbnail info.
            TaskRequestMessage msg = new TaskRequestMessage();
            msg.level = module.mediaTypeCode;
            msg.count = 1;
            msg.extras = thumbnailInfo;
            EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(msg.type, msg));
        }
    }

    @Override
    public String toString() {
        return LogMessage.start("CreateSingleLostThumbnailTask@id = ").append(mediaId).toString();
    }
}

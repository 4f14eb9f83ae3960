/*
 * Low-priority background task that looks up thumbnail info for a batch of media IDs in one call
 * and posts it as a RecordBundle tagged with the module's type code. Among tasks of this kind,
 * ordering uses timeMillis; other task kinds and equal times fall back to the base comparison.
 */
package com.hihonor.hisuite.media;

import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.RecordBundle;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.Logger;
import support.text.log.builder.LogMessage;

import java.util.Arrays;

class MultiLostThumbnailTask extends PriorityTask {
    final AbstractMediaModule module;
    private final long[] ids;
    private final long timeMillis;

    MultiLostThumbnailTask(AbstractMediaModule module, long[] mediaIds, long timeMillis) {
        super(TaskPriority.LOW);
        this.module = module;
        this.ids = mediaIds;
        this.timeMillis = timeMillis;
    }

    @Override
    public int comparePriority(PriorityTask other) {
        if (this == other) return 0;
        if (other instanceof MultiLostThumbnailTask) {
            long otherTimeMillis = ((MultiLostThumbnailTask) other).timeMillis;
            if (this.timeMillis != otherTimeMillis) {
                // A larger timeMillis compares as smaller: this at 2000 and other at 1000 gives
                // -1000, so the newer task sorts first in ascending order.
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
        if (!(obj instanceof MultiLostThumbnailTask)) return false;
        MultiLostThumbnailTask that = (MultiLostThumbnailTask) obj;
        // Equality is by reference to the ID array, so two tasks built from separate arrays
        // holding the same IDs are not equal.
        return (this.ids == that.ids);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public void run() {
        // Guard against empty lists to avoid pointless work.
        if (ids == null || ids.length == 0) {
            return;
        }
        long startTime = System.currentTimeMillis();
        RecordBundle message = new RecordBundle();
        message.mode = module.mediaTypeCode;
        // Only blocks is filled here; records, labels and values are left unset.
        message.blocks = module.queryThumbnailInfoByIds(ids);
        // The logged time covers just the thumbnail query.
        Logger.info("AbstractMediaModule",
                LogMessage.start("queryThumbnailInfoByIds length：")
                        .append(ids.length)
                        .append(" time: ")
                        .append((System.currentTimeMillis() - startTime)).toString());
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(message.code, message));
    }

    @Override
    public String toString() {
        return LogMessage.start("CreateMultiLostThumbnailTask@id = ").append(Arrays.toString(ids)).toString();
    }
}

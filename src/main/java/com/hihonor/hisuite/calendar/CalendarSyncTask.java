/*
 * Runs one sync request on a worker thread: each record of the payload's three groups is synced,
 * checked or looked up against the shared store, with a sticky progress event per record and one
 * closing event at the end. Before every record it asks the owning CalendarOutlookSyncImpl whether
 * a stop, or a cancel for this task's timestamp, was requested.
 */
package com.hihonor.hisuite.calendar;

import com.hihonor.hisuite.protocol.DetailedMessage;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.RecordMessage;
import com.hihonor.hisuite.protocol.SyncSettingsPayload;
import com.hihonor.hisuite.utils.EventDispatcher;

class CalendarSyncTask implements Runnable {
    final CalendarOutlookSyncImpl syncImpl;
    private boolean cancelled;
    private SyncSettingsPayload payload;
    private long taskId;

    CalendarSyncTask(CalendarOutlookSyncImpl syncImpl, SyncSettingsPayload payload) {
        this.syncImpl = syncImpl;
        this.cancelled = false;
        this.payload = payload;
        this.taskId = payload.timestamp;
    }

    /**
     * Every event carries the payload timestamp as offset and format 1; only flags, level, type,
     * sequence and text vary.
     */
    private void postProgress(int flags, int level, int type, long sequence, String data) {
        DetailedMessage detailedMessage = new DetailedMessage();
        detailedMessage.offset = this.payload.timestamp;
        detailedMessage.flags = flags;
        detailedMessage.level = level;
        detailedMessage.format = 1;
        detailedMessage.type = type;
        detailedMessage.data = data;
        detailedMessage.sequence = sequence;
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(detailedMessage.kind, detailedMessage));
    }

    /**
     * Latches cancelled to true so the closing event reports the cancellation.
     */
    private boolean checkCancelled() {
        if (!this.syncImpl.stopRequested && !this.syncImpl.cancelledIds.contains(this.taskId)) {
            return false;
        }
        this.cancelled = true;
        return true;
    }

    @Override
    public void run() {
        this.syncImpl.store.prepare();
        // A cancellation stops all remaining groups at once
        groups:
        {
            for (RecordMessage record : this.payload.firstGroup) {
                if (checkCancelled()) {
                    break groups;
                }
                long syncResult = this.syncImpl.store.syncRecord(record);
                // A result of -1 gives level 2 with -1 as sequence; any other result gives level 1
                // and is sent as the sequence.
                postProgress(1, syncResult == -1L ? 2 : 1, 1, syncResult, record.description);
            }
            for (RecordMessage record : this.payload.secondGroup) {
                if (checkCancelled()) {
                    break groups;
                }
                postProgress(1, this.syncImpl.store.checkRecord(record) ? 1 : 2, 3, record.timestamp, record.description);
            }
            for (RecordMessage record : this.payload.thirdGroup) {
                if (checkCancelled()) {
                    // A plain break is enough here because this is the last loop in the block.
                    break;
                }
                postProgress(1, this.syncImpl.store.hasRecord(record.timestamp) ? 1 : 2, 2, record.timestamp, record.description);
            }
        }
        // Closing event, sent even when a group was cut short: flags 3 after a cancellation, 2
        // otherwise.
        postProgress(this.cancelled ? 3 : 2, 1, 0, 0L, "");
        // Removing the id lets a later task with the same timestamp run; stopRequested is left for
        // resetSync to clear.
        this.syncImpl.cancelledIds.remove(this.taskId);
    }
}

/*
 * Runnable that walks the three DeviceProfile arrays of a SyncSettingsPayload in turn: fourthGroup
 * through owner.query, fifthGroup through owner.update, and sixthGroup through owner.query on the
 * account timestamp. It posts a sticky progress event for each item. Before each item, shouldStop
 * checks the owner's stopAll flag and cancelledTasks set and ends the loop on a hit. A closing
 * event carries state 3 if cancelled or 2 otherwise, after which the task id is removed from
 * cancelledTasks.
 */
package com.hihonor.hisuite.contact;

import com.hihonor.hisuite.protocol.CapabilityInfo;
import com.hihonor.hisuite.protocol.DetailedMessage;
import com.hihonor.hisuite.protocol.DeviceProfile;
import com.hihonor.hisuite.protocol.LevelRecord;
import com.hihonor.hisuite.protocol.LongValueMessage;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.SyncSettingsPayload;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.Logger;

class ContactSyncTask implements Runnable {
    final MessageProvider owner;
    private boolean cancelled;
    private SyncSettingsPayload task;
    private long taskId;

    @Override
    public void run() {
        DeviceProfile[] deviceProfileArr = task.fourthGroup;
        int contacts = deviceProfileArr.length;
        int i = 0;
        int gotOne = 0;
        while (i < contacts) {
            DeviceProfile contact = deviceProfileArr[i];
            if (shouldStop()) {
                break;
            }
            // The query result's message is cast to LongValueMessage without a check; its priority
            // and value become the progress flag and size.
            LongValueMessage needseeinfo = (LongValueMessage) owner.query(contact).message;
            sendProgress(1, needseeinfo.priority, 1, needseeinfo.value, contact.remark);
            gotOne++;
            // Pause briefly after every batch of 100 contacts
            if (gotOne > 100) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Logger.logError("ContactModule", "ContactSyncTask: InterruptedException");
                }
                gotOne = 0;
            }
            i++;
        }
        for (DeviceProfile group : task.fifthGroup) {
            if (shouldStop()) {
                break;
            }
            LevelRecord group_info = (LevelRecord) owner.update(group).message;
            sendProgress(1, group_info.level, 3, group.timestamp, group.remark);
        }
        for (DeviceProfile account : task.sixthGroup) {
            if (shouldStop()) {
                break;
            }
            sendProgress(1, ((CapabilityInfo) owner.query(new long[]{account.timestamp}).message).kind, 2, account.timestamp, account.remark);
        }
        sendProgress(this.cancelled ? 3 : 2, 1, 0, 0, "");
        owner.cancelledTasks.remove(this.taskId);
    }

    ContactSyncTask(MessageProvider p, SyncSettingsPayload task) {
        this.owner = p;
        this.cancelled = false;
        this.task = task;
        this.taskId = task.timestamp;
    }

    /**
     * type marks the item kind: 1 for a contact, 3 for a group, 2 for an account and 0 for the
     * closing event. offset always carries the payload timestamp.
     */
    private void sendProgress(int state, int flag, int kind, long size, String name) {
        DetailedMessage dmsg = new DetailedMessage();
        dmsg.offset = this.task.timestamp;
        dmsg.flags = state;
        dmsg.level = flag;
        dmsg.format = 1;
        dmsg.type = kind;
        dmsg.sequence = size;
        dmsg.data = name;
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(dmsg.kind, dmsg));
    }

    /**
     * Also sets cancelled, which run() reads to pick the closing state.
     */
    private boolean shouldStop() {
        if (this.owner.stopAll || this.owner.cancelledTasks.contains(this.taskId)) {
            this.cancelled = true;
            return true;
        }
        return false;
    }
}

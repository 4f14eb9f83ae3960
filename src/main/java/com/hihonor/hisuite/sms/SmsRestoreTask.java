/*
 * Restores one batch of SMS messages into the platform SMS provider and reports progress as
 * events. run first counts the messages in the batch. It then walks each group, resolves that
 * group's thread id, and skips messages that the parent module already finds; the rest are
 * inserted. A progress record is posted after each message, and a final record at the end.
 * Cancellation is polled between groups and between messages through isCancelled, which checks the
 * parent's unregistered flag and the shared SmsModule.pendingIds set; run removes its own id from
 * that set when it finishes.
 */
package com.hihonor.hisuite.sms;

import android.content.ContentValues;
import android.database.SQLException;
import android.provider.Telephony;

import com.hihonor.hisuite.protocol.ItemBatch;
import com.hihonor.hisuite.protocol.MetricsRecord;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.SyncTaskDetail;
import com.hihonor.hisuite.protocol.TaskRecord2;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.RuntimePermissionChecker;

class SmsRestoreTask implements Runnable {

    /**
     * The batch being restored: its items are groups of messages, and all messages in one group
     * share one thread id.
     */
    private ItemBatch task;

    /**
     * Set by isCancelled the first time it sees a cancel condition and never cleared; the final
     * record reports 2 when it is set and 3 otherwise.
     */
    private boolean aborted;

    /**
     * Identifies this task in every posted record and in SmsModule.pendingIds; taken from
     * batch.total.
     */
    private long taskId;

    /**
     * Messages not inserted because parent.isSmsExist reported them as already present in their
     * thread.
     */
    private int skippedCount;

    /**
     * Sum of the message counts over all groups, computed once at the start of run; e.g. groups of
     * 3 and 5 messages give 8.
     */
    private int totalSize;

    /**
     * Each processed message increments exactly one of skippedCount, insertedCount and
     * failedCount, so their sum equals totalSize when run finishes with permission and without
     * cancellation.
     */
    private int insertedCount;

    /**
     * Counts inserts that returned a null Uri or threw.
     */
    private int failedCount;

    final SmsModule parent;

    SmsRestoreTask(SmsModule smsModule, ItemBatch batch) {
        parent = smsModule;
        aborted = false;
        skippedCount = 0;
        totalSize = 0;
        insertedCount = 0;
        failedCount = 0;
        task = batch;
        taskId = batch.total;
    }

    public void run() {
        for (SyncTaskDetail smsObject : task.items) {
            totalSize += smsObject.items.length;
        }

        // If the task is already cancelled here, no progress record is sent; only the final record
        // with width 2 goes out.
        if (!isCancelled()) {
            reportProgress();
            // Without SMS permission nothing is inserted, the counters stay zero, and the final
            // record still reports width 3 because aborted stays false.
            if (RuntimePermissionChecker.hasSmsPermission()) {
                // One ContentValues is reused for all inserts and cleared per message, so columns
                // from the previous message, such as the subscription column, do not carry over.
                ContentValues smsValue = new ContentValues();
                // The label lets a cancellation seen in the inner loop leave both loops at once.
                outer:
                for (SyncTaskDetail smsObject : task.items) {
                    if (isCancelled()) {
                        break;
                    }
                    // Resolved or created once per group from the recipient value that
                    // parent.getThreadId builds from the group's tags, then shared by every
                    // message in the group.
                    long thread_id = Telephony.Threads.getOrCreateThreadId(HiSuiteApplication.getAppContext(), parent.getThreadId(smsObject.tags));

                    for (TaskRecord2 singleSms : smsObject.items) {
                        if (isCancelled()) {
                            break outer;
                        }
                        // The duplicate check runs per thread before insertion, so restoring the
                        // same batch again counts already-restored messages as skipped instead of
                        // inserting them twice.
                        if (!parent.isSmsExist(thread_id, singleSms)) {
                            smsValue.clear();
                            smsValue.put("body", singleSms.label);
                            smsValue.put("date", singleSms.duration);
                            smsValue.put("thread_id", thread_id);
                            smsValue.put("address", singleSms.title);
                            smsValue.put("type", singleSms.kind);
                            // Every restored message is marked read.
                            smsValue.put("read", "1");
                            // The subscription column is written only on multi-SIM devices, under
                            // the column name that SimUtils reports.
                            if (SimUtils.isMsimSupported()) {
                                smsValue.put(SimUtils.getSubIdColumn(), singleSms.level);
                            }
                            try {
                                // A null Uri means the provider did not store the row and counts
                                // as a failure, the same as any exception below; one failure does
                                // not stop the loop.
                                if (HiSuiteApplication.getAppContext().getContentResolver().insert(SmsUri.SMS_URI, smsValue) != null) {
                                    ++insertedCount;
                                } else {
                                    ++failedCount;
                                }
                            } catch (SQLException e) {
                                ++failedCount;
                                Logger.error("SmsModule", "fillContentValues SQLException occur");
                            } catch (IllegalStateException e) {
                                ++failedCount;
                                Logger.error("SmsModule", "fillContentValues IllegalStateException occur");
                            } catch (Exception e) {
                                ++failedCount;
                                Logger.error("SmsModule", "fillContentValues Exception occur");
                            }
                        } else {
                            ++skippedCount;
                        }

                        // Posted after every message, whether it was inserted, skipped or failed.
                        reportProgress();
                    }
                }
            } else {
                Logger.warn("SmsModule", "PERMISSION_SMS not be granted");
            }
        }
        // The final record is posted on every path that reaches here, including cancellation and
        // missing permission, with the same counters as the progress records.
        MetricsRecord smsRestoreDone = new MetricsRecord();
        smsRestoreDone.depth = skippedCount;
        smsRestoreDone.height = totalSize;
        smsRestoreDone.weight = insertedCount;
        smsRestoreDone.size = failedCount;
        // 2 marks an aborted run and 3 a completed one; progress records use 1.
        smsRestoreDone.width = aborted ? 2 : 3;
        smsRestoreDone.timestamp = taskId;
        EventDispatcher.getInstance().postEvent(new ProtoEnvelope(smsRestoreDone.kind, smsRestoreDone));
        // Clears any cancel marker for this id so it does not outlive the task.
        SmsModule.pendingIds.remove(taskId);
    }

    /**
     * Has a side effect: it sets aborted, so the final record reports cancellation once any check
     * has seen it.
     */
    private boolean isCancelled() {
        if (parent.unregistered || SmsModule.pendingIds.contains(taskId)) {
            aborted = true;
            return true;
        }
        return false;
    }

    private void reportProgress() {
        MetricsRecord SmsRestoreProgress = new MetricsRecord();
        // 1 distinguishes a progress record from the final record, which uses 2 or 3.
        SmsRestoreProgress.width = 1;
        SmsRestoreProgress.depth = skippedCount;
        SmsRestoreProgress.height = totalSize;
        SmsRestoreProgress.weight = insertedCount;
        SmsRestoreProgress.size = failedCount;
        SmsRestoreProgress.timestamp = taskId;
        EventDispatcher.getInstance().postEvent(new ProtoEnvelope(SmsRestoreProgress.kind, SmsRestoreProgress));
    }
}

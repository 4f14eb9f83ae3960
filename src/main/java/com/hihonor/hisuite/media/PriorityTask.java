/*
 * Base for runnables queued on the media thread pool, ordered first by TaskPriority and then by
 * creation order. Each instance takes a number from a shared atomic counter, and that number
 * serves as both the tie-break and part of the identity used by equals.
 */
package com.hihonor.hisuite.media;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 按优先级排序、同优先级按提交顺序排序的任务
 */
abstract class PriorityTask implements Runnable, Comparable {
    private final TaskPriority priority;
    private final int sequence;

    private static final AtomicInteger sequenceCounter = new AtomicInteger(0);

    PriorityTask(TaskPriority priority) {
        this.priority = priority;
        this.sequence = sequenceCounter.incrementAndGet();
    }

    int getSequence() {
        return this.sequence;
    }

    public int comparePriority(PriorityTask other) {
        // Comparing with itself or with null gives 0.
        if (this == other || other == null) {
            return 0;
        }
        int result;
        // Lower ordinal sorts first, so HIGH precedes LOW. For example, MEDIUM with sequence 5
        // against HIGH with sequence 9 gives 1 - 0 = 1, placing the HIGH task ahead. Two MEDIUM
        // tasks numbered 5 and 9 give -4, so the earlier one comes first.
        if (this.priority.ordinal() == other.priority.ordinal()) {
            result = this.sequence - other.sequence;
        } else {
            result = this.priority.ordinal() - other.priority.ordinal();
        }
        return result;
    }

    @Override
    public int compareTo(Object other) {
        return this.comparePriority((PriorityTask) other);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PriorityTask)) return false;
        PriorityTask that = (PriorityTask) obj;
        return this.sequence == that.sequence && this.priority == that.priority;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + priority.ordinal();
        result = 31 * result + sequence;
        return result;
    }
}

/*
 * Holds started, cancelled and done flags plus an index counter, each read and written under the
 * object's monitor so threads see current values. TarFileSelector polls isCancelled during its
 * walk and calls markDone when the walk ends. reset clears the three flags but not the counter, so
 * nextIndex keeps counting 0, 1, 2 and onward across resets.
 */
package com.hihonor.hisuite.utils.archive;

import java.util.concurrent.atomic.AtomicInteger;

public class TaskState {
    private boolean started;
    private boolean cancelled;
    private boolean done;
    private AtomicInteger counter;

    public TaskState() {
        this.started = false;
        this.cancelled = false;
        this.done = false;
        this.counter = new AtomicInteger(0);
    }

    public synchronized void cancel() {
        this.cancelled = true;
    }

    public synchronized void markDone() {
        this.done = true;
    }

    public synchronized int nextIndex() {
        return this.counter.getAndIncrement();
    }

    public synchronized boolean isCancelled() {
        return this.cancelled;
    }

    public synchronized boolean isDone() {
        return this.done;
    }

    public synchronized boolean isStarted() {
        return this.started;
    }

    public synchronized void reset() {
        this.started = false;
        this.cancelled = false;
        this.done = false;
    }

    public synchronized void markStarted() {
        this.started = true;
    }
}

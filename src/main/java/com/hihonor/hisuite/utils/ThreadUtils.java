/*
 * Sizes and builds one shared thread pool when the class loads, and submitTask and runOnPool hand
 * work to it. Other helpers make named threads that are not started, and sleep for whole seconds.
 */
package com.hihonor.hisuite.utils;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadUtils {
    /**
     * Shared counter, so each thread name gets its own suffix, starting at 1.
     */
    private static final AtomicInteger threadCounter = new AtomicInteger(0);
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    private static int corePoolSize = 0;
    private static final ExecutorService executor;

    public static Future submitTask(@NonNull Callable callable){
        return executor.submit(callable);
    }

    public static ThreadFactory createThreadFactory() {
        return new HiSuiteThreadFactory();
    }

    public static void sleepQuietly(long t) {
        try {
            TimeUnit.SECONDS.sleep(t);
        } catch (InterruptedException e) {
            Logger.info("ThreadUtils", "sleep quietly InterruptedException : ", e);
            // Sets the interrupt flag again after the exception cleared it.
            Thread.currentThread().interrupt();
        }
    }

    public static void runOnPool(@NonNull Runnable runnable) {
        executor.execute(runnable);
    }

    public static Thread newNamedThread(@NonNull Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("hisuite_" + threadCounter.incrementAndGet());
        thread.setUncaughtExceptionHandler(CrashHandler.getInstance());
        return thread;
    }

    static {
        // One fewer than the CPU count, kept between 2 and 4: 8 CPUs gives 7, capped to 4; 2 CPUs
        // gives 1, raised to 2.
        int newSize = cpuCount - 1;
        if (newSize >= 4) {
            corePoolSize = 4;
        } else {
            corePoolSize = Math.max(newSize, 2);
        }
        // SynchronousQueue holds no tasks, so a task with no idle thread starts a new one, with no
        // upper limit. Threads above the core count end after 60 idle seconds.
        executor = new ThreadPoolExecutor(corePoolSize, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue(), createThreadFactory());
    }
}

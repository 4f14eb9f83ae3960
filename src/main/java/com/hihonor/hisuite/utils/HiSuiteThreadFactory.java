/*
 * Thread factory for executors that delegates thread creation to ThreadUtils.newNamedThread.
 */
package com.hihonor.hisuite.utils;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

final class HiSuiteThreadFactory implements ThreadFactory {
    HiSuiteThreadFactory() {
    }

    public Thread newThread(@NonNull Runnable r) {
        return ThreadUtils.newNamedThread(r);
    }
}

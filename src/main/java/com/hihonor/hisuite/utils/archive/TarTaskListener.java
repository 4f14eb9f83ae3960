/*
 * Receives packing events; TarFileSelector calls onCancel when its walk is cancelled.
 */
package com.hihonor.hisuite.utils.archive;

public interface TarTaskListener {
    void onPackageStart(TaskState state);

    void onPackageReady(String pkg, long fileCount, long size);

    void onError(String path, Exception err);

    void onPackageEnd(TaskState state);

    void onCancel();
}

/*
 * Receives UnTarWorker's result for each archive, tagged with its task id and the archive path.
 */
package com.hihonor.hisuite.utils.archive;

import java.io.IOException;

public interface TarFileCallback {
    void onSuccess(String taskId, String path);

    void onFailure(String taskId, String path, IOException exception);

}

/*
 * Receives UnTarTask's result for each archive; both methods get the task's mode as their first
 * argument.
 */
package com.hihonor.hisuite.utils.archive;

import java.io.IOException;

public interface UnTarCallback {
    void onSuccess(int mode, String path);

    void onFailure(int target, String destination, IOException exception);

}

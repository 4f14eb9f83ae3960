/*
 * Callbacks through which an extraction task reports, for each archive path, that it finished,
 * failed with an IOException, or was skipped.
 */
package com.hihonor.hisuite.utils.archive;

import java.io.IOException;

public interface TarFileListener {
    /**
     * 文件解压完成
     */
    void onFileComplete(String filePath);

    /**
     * 文件解压错误
     */
    void onFileError(String filePath, IOException ex);

    /**
     * 文件跳过了
     */
    void onFileSkipped(String filePath);

}

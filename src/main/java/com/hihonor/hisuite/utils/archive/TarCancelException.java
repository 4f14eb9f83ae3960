/*
 * Checked exception that TarFileSelector throws from its walk when the shared TaskState reports a
 * cancel.
 */
package com.hihonor.hisuite.utils.archive;

class TarCancelException extends Exception {
    TarCancelException(TarCancelToken token) {
    }
}

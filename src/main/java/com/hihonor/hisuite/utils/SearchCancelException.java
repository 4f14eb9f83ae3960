/*
 * Checked exception that FileSearchTask throws from its recursive directory walk to stop it on
 * cancel.
 */
package com.hihonor.hisuite.utils;

class SearchCancelException extends Exception {
    SearchCancelException(MediaUnmountReceiver mediaUnmountReceiver) {
    }
}

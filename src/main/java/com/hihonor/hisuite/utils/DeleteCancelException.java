/*
 * Checked exception that FileDeleteTask's recursive delete throws to stop the walk when the task
 * is cancelled.
 */
package com.hihonor.hisuite.utils;

class DeleteCancelException extends Exception {
    DeleteCancelException(String msg) {
        super(msg);
    }
}

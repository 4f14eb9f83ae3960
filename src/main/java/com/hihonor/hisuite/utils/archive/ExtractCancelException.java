/*
 * Checked exception built from an ExtractCancelToken; it keeps no fields or message.
 */
package com.hihonor.hisuite.utils.archive;

class ExtractCancelException extends Exception {
    ExtractCancelException(ExtractCancelToken token) {
    }
}

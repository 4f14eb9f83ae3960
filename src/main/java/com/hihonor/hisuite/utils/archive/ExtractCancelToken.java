/*
 * Empty type passed to ExtractCancelException's constructor; it holds no state.
 */
package com.hihonor.hisuite.utils.archive;

class ExtractCancelToken {
}

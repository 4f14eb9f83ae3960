/*
 * Empty type taken by TarCancelException's constructor; TarFileSelector passes null for it.
 */
package com.hihonor.hisuite.utils.archive;

class TarCancelToken {
}

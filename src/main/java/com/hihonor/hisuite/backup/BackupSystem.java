/*
 * Names three backup system kinds; the enum has no fields or behaviour.
 */
package com.hihonor.hisuite.backup;

enum BackupSystem {
    OLD_SYSTEM,
    MAGIC_SDK,
    MAGIC_SYSTEM
}

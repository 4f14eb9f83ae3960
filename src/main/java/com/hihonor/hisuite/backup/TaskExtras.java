/*
 * Mutable pair of strings. BackupTask.createModuleWithKey stores the password as primary and the
 * salt as secondary, and the BackupTask constructor reads them back.
 */
package com.hihonor.hisuite.backup;

public class TaskExtras {
    private String primary;
    private String secondary;

    public String getPrimary() {
        return this.primary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public String getSecondary() {
        return this.secondary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }
}

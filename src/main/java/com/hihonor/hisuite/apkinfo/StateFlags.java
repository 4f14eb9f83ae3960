/*
 * Mutable holder for two independent boolean flags, enabled and active, both false until set.
 */
package com.hihonor.hisuite.apkinfo;

public class StateFlags {
    private boolean enabled;
    private boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}

/*
 * Stand-in for the vendor framework's HwLockPatternUtilsEx (device firmware, served by no
 * registry): the quality of the stored lock-screen credential. Android's KeyguardManager tells
 * whether a credential is set for the app's own user; the stand-in answers DevicePolicyManager's
 * SOMETHING or UNSPECIFIED quality from that.
 */
package com.hihonor.android.widget;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;

public class HwLockPatternUtilsEx {
    private final Context context;

    public HwLockPatternUtilsEx(Context context) {
        this.context = context;
    }

    public int getKeyguardStoredPasswordQuality(int userId) {
        KeyguardManager keyguardManager =
                context == null ? null : context.getSystemService(KeyguardManager.class);
        if (keyguardManager != null && keyguardManager.isDeviceSecure()) {
            return DevicePolicyManager.PASSWORD_QUALITY_SOMETHING;
        }
        return DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED;
    }
}

/*
 * Stand-in for the vendor framework's Build (device firmware, served by no registry): the
 * device's unique id, here the SHA-256 of Android's own ANDROID_ID, as 64 hex digits, and the
 * vendor SDK level (none here).
 */
package com.hihonor.android.os;

import android.provider.Settings;

import com.hihonor.hisuite.utils.HiSuiteApplication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class Build {
    /** The vendor SDK level; this host has no vendor SDK, so 0. */
    public static class VERSION {
        public static int MAGIC_SDK_INT = 0;
    }

    public static String getUDID() {
        String androidId = Settings.Secure.getString(HiSuiteApplication.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            return "";
        }
        try {
            StringBuilder udid = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(androidId.getBytes(StandardCharsets.UTF_8))) {
                udid.append(String.format(Locale.ROOT, "%02X", b & 0xff));
            }
            return udid.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}

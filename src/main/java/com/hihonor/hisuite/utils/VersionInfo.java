package com.hihonor.hisuite.utils;

import android.content.pm.PackageManager;

/**
 * The app's version name, read once from its package info; the crash report names it.
 */
final class VersionInfo {
    /**
     * Read once, when the class loads.
     */
    static final String version = readVersion();

    private VersionInfo() {
    }

    private static String readVersion() {
        try {
            return HiSuiteApplication.getAppContext().getPackageManager()
                    .getPackageInfo(HiSuiteApplication.getAppContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package is not found, the crash report gets an empty string instead of
            // failing.
            return "";
        }
    }
}

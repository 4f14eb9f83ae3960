/*
 * Holds app-wide constants: a shared empty string array, a fixed set of four protected directory
 * paths, and the app's version code, which is read once from the package manager when the class
 * first initializes.
 */
package com.hihonor.hisuite.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AppConstants {
    public static final String[] EMPTY_STRINGS = new String[0];

    /**
     * The set cannot be changed, so any add or remove throws UnsupportedOperationException.
     */
    public static final Set protectedDirs = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[] { "/data/update/cloud_rom/lfapp/", "/data/update/cloud_rom/language/", "/data/update/cloud_rom/rom_feature/", "/data/update/cloud_rom/app_bundle/" })));

    public static final int versionCode;

    static {
        int vCode = 0;
        // The static block runs on first use of the class, so HiSuiteApplication must already hold
        // its context by then. If the package lookup fails, versionCode stays 0.
        Context context = HiSuiteApplication.getAppContext();
        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            vCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logWarn("Constant", "getPackageInfo");
        }
        versionCode = vCode;
    }
}

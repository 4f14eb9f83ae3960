/*
 * Helpers for the backup feature: they detect which kind of device system is running, build the
 * backup folder path on external storage, list the content names a container message carries,
 * split slash-separated paths, and decide whether newer backup handling applies. getCurrentSystem
 * works out the system kind once and caches it in a static field, so isCanUpdateVersion and later
 * callers share one answer for the life of the process.
 */
package com.hihonor.hisuite.backup;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.hihonor.android.os.Build;
import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.hisuite.protocol.ContainerMessage;
import com.hihonor.hisuite.protocol.DeviceSettings;
import com.hihonor.hisuite.protocol.ExtraRecord;
import com.hihonor.hisuite.protocol.NestedListRecord;
import com.hihonor.hisuite.utils.AppConstants;
import com.hihonor.hisuite.utils.FileUtils;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import support.text.log.builder.LogMessage;

public final class BackupUtil {
    /**
     * Cached result of getCurrentSystem; null until the first call, then returned without probing
     * again.
     */
    private static BackupSystem systemInterface;
    /**
     * Three states: null means the class probe has not run yet, then true or false depending on
     * whether SystemPropertiesEx could be loaded.
     */
    private static Boolean supportHonorSystemPropertiesEx;

    private static BackupSystem getCurrentSystem() {
        BackupSystem backupSystem = systemInterface;
        if (backupSystem != null) {
            return backupSystem;
        }
        // The class lookup runs at most once; a missing class or failed link is caught and
        // recorded as false instead of crashing.
        if (supportHonorSystemPropertiesEx == null) {
            try {
                Class.forName("com.hihonor.android.os.SystemPropertiesEx");
                supportHonorSystemPropertiesEx = true;
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                Logger.error("BackupUtil",
                        LogMessage.of("isSupportHonorSystemPropertiesEx EXCEPTION:").append(e.getMessage()).toString());
                supportHonorSystemPropertiesEx = false;
            }
            Logger.info("BackupUtil", "isSupportHonorSystemPropertiesEx:", supportHonorSystemPropertiesEx);
        }
        // Without the extension class no property can be read, so the result stays OLD_SYSTEM;
        // with it, any value containing "4.2" selects MAGIC_SDK and any other value, including the
        // empty default, selects MAGIC_SYSTEM.
        BackupSystem currentSystem = BackupSystem.OLD_SYSTEM;
        if (supportHonorSystemPropertiesEx.booleanValue()) {
            String magicVersion = SystemPropertiesEx.get("ro.build.version.magic", "");
            currentSystem = ("MagicUI_4.2.0".equals(magicVersion) || magicVersion.contains("4.2")) ? BackupSystem.MAGIC_SDK : BackupSystem.MAGIC_SYSTEM;
        }
        systemInterface = currentSystem;
        Logger.info("BackupUtil", "getCurrentSystem sSystemInterface:", systemInterface);
        return systemInterface;
    }

    static String getBackupDirectory() {
        String path = "";
        try {
            // getCanonicalPath may throw IOException, in which case the empty starting path is
            // returned and no folder is created.
            path = Environment.getExternalStorageDirectory().getCanonicalPath() + File.separator + "Honor" + File.separator + "Honorsuite" + File.separator + "HonorBackup" + File.separator + "bkfiles";
            File directory = FileUtils.getFile(path);
            // A failed mkdirs is only logged and the path is still returned, so callers cannot
            // assume the folder exists.
            if (!directory.exists() && !directory.mkdirs()) {
                Logger.error("BackupUtil", "mkdir failed");
            }
        } catch (IOException e) {
            Logger.error("BackupUtil", "getExternalStorageDirectory IOException");
        }
        return path;
    }

    /**
     * Names come out in a fixed order: "contact" when the header flags are positive, then each
     * entry's text, then each extra's name; a null message or no names gives the shared
     * AppConstants.EMPTY_STRINGS array.
     */
    static String[] getBackupContentNames(ContainerMessage containerMessage) {
        if (containerMessage == null) {
            return AppConstants.EMPTY_STRINGS;
        }
        NestedListRecord header = containerMessage.header;
        ExtraRecord[] extraRecords = containerMessage.extras;
        DeviceSettings[] deviceSettingsArr = containerMessage.entries;
        List contentNames = new LinkedList<>();
        if (header != null && header.flags > 0) {
            Logger.debug();
            contentNames.add("contact");
        }
        if (deviceSettingsArr != null && deviceSettingsArr.length > 0) {
            for (DeviceSettings deviceSettings : deviceSettingsArr) {
                Logger.verbose();
                contentNames.add(deviceSettings.text);
            }
        }
        if (extraRecords != null && extraRecords.length > 0) {
            for (ExtraRecord extraRecord : extraRecords) {
                Logger.verbose();
                contentNames.add(extraRecord.name);
            }
        }
        if (contentNames.size() > 0) {
            return (String[]) contentNames.toArray(new String[contentNames.size()]);
        }
        return AppConstants.EMPTY_STRINGS;
    }

    /**
     * Text after the last '/', so "/a/b/c.txt" gives "c.txt" and a trailing '/' gives an empty
     * string; a path with no '/' is returned whole.
     */
    static String getFileName(String path) {
        int lastIndexOf = path.lastIndexOf("/");
        if (lastIndexOf == -1) {
            Logger.error("BackupUtil", "path string error");
            return path;
        }
        return path.substring(lastIndexOf + 1);
    }

    public static boolean isCanUpdateVersion() {
        Logger.info("BackupUtil", "enter isCanUpdateVersion");
        if (getCurrentSystem() == BackupSystem.OLD_SYSTEM || getCurrentSystem() == BackupSystem.MAGIC_SDK) {
            Logger.warn("BackupUtil", "isNeedUpdateVersion old version");
            return false;
        }
        try {
            // The field is read inside try because it may be absent at runtime; NoSuchFieldError,
            // NoClassDefFoundError and any exception all give false.
            return Build.VERSION.MAGIC_SDK_INT > 31;
        } catch (NoSuchFieldError | NoClassDefFoundError | Exception e) {
            Logger.error("BackupUtil", LogMessage.of("isNeedUpdateVersion EXCEPTION:").append(e.getMessage()).toString());
            return false;
        }
    }

    /**
     * Stops at the first installed package with the name below; true when it is absent, otherwise
     * true only if its versionCode is below 230700000.
     */
    public static boolean isKoBackupCompatible() {
        PackageManager packageManager = HiSuiteApplication.getAppContext().getPackageManager();
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
            if ("com.hihonor.koBackup".equals(packageInfo.packageName)) {
                return packageInfo.versionCode < 230700000;
            }
        }
        return true;
    }

    /**
     * Text before the last '/', so "/a/b/c.txt" gives "/a/b" and "/c" gives an empty string; with
     * no '/' the result is empty, not the input.
     */
    static String getParentPath(String path) {
        int lastIndexOf = path.lastIndexOf("/");
        if (lastIndexOf == -1) {
            Logger.error("BackupUtil", "path string error");
            return "";
        }
        return path.substring(0, lastIndexOf);
    }
}

/*
 * Answers whether the app's own package holds given runtime permissions, checked one at a time or
 * in fixed groups identified by the int constants. A group check requires every permission in the
 * group. collectMissingPermissions appends the missing names for one group, getMissingPermissions
 * checks a fixed list of ten permissions, and getMissingPermissionGroups returns group ids. Every
 * check goes through hasPermission, which asks the package manager each time and caches nothing.
 */
package com.hihonor.hisuite.utils;

import android.util.SparseIntArray;

import com.hihonor.android.honorsuite.R;

import java.util.ArrayList;
import java.util.List;

public class RuntimePermissionChecker {
    public static final int CALENDAR_PERMISSION_GROUPID = 2;
    public static final int CONTACTS_PERMISSION_GROUPID = 1;
    public static final int INSTALLED_APP_PERMISSION_GROUPID = 7;
    public static final int LOCATION_PERMISSION_GROUPID = 6;
    public static final int NOTIFICATIONS_PERMISSION_GROUPID = 8;
    public static final int PHONE_PERMISSION_GROUPID = 3;
    public static final int SMS_PERMISSION_GROUPID = 5;
    public static final int STORAGE_PERMISSION_GROUPID = 4;
    /**
     * Maps each of the eight group ids to the string resource of its tip text; it is filled once
     * in the static block.
     */
    public static final SparseIntArray permissionTipsById = new SparseIntArray();

    static {
        permissionTipsById.put(CALENDAR_PERMISSION_GROUPID, R.string.calendar_permission_tips);
        permissionTipsById.put(CONTACTS_PERMISSION_GROUPID, R.string.contact_permission_tips);
        permissionTipsById.put(SMS_PERMISSION_GROUPID, R.string.sms_permission_tips);
        permissionTipsById.put(STORAGE_PERMISSION_GROUPID, R.string.storage_permission_tips);
        permissionTipsById.put(PHONE_PERMISSION_GROUPID, R.string.phone_permission_tips);
        permissionTipsById.put(LOCATION_PERMISSION_GROUPID, R.string.location_permission_tips);
        permissionTipsById.put(INSTALLED_APP_PERMISSION_GROUPID, R.string.installed_apps_permission_tips);
        permissionTipsById.put(NOTIFICATIONS_PERMISSION_GROUPID, R.string.notifications_permission_tips);
    }

    /**
     * Returns true only when both read and write are granted; the group checks below follow the
     * same all-of rule.
     */
    public static boolean hasContactsPermission() {
        return hasPermission("android.permission.READ_CONTACTS") && hasPermission("android.permission.WRITE_CONTACTS");
    }

    public static boolean hasCalendarPermission() {
        return hasPermission("android.permission.READ_CALENDAR") && hasPermission("android.permission.WRITE_CALENDAR");
    }

    /**
     * Before Tiramisu, this reports the permission as held without asking the package manager.
     */
    public static boolean hasNotificationPermission() {
        if (DeviceUtils.isAndroidTiramisuOrLater()) {
            return hasPermission("android.permission.POST_NOTIFICATIONS");
        }
        return true;
    }

    public static boolean hasPhonePermission() {
        return hasPermission("android.permission.READ_PHONE_STATE");
    }

    /**
     * All three SMS permissions are required.
     */
    public static boolean hasSmsPermission() {
        return hasPermission("android.permission.SEND_SMS") && hasPermission("android.permission.READ_SMS") && hasPermission("android.permission.RECEIVE_SMS");
    }

    public static boolean hasStoragePermission() {
        return hasPermission("android.permission.READ_EXTERNAL_STORAGE") && hasPermission("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Appends the group's ungranted permissions to the list and returns true only if the list is
     * empty afterwards. Pass an empty list, because entries already in it count as missing. A null
     * list returns false. Example: for group 1 with READ_CONTACTS granted and WRITE_CONTACTS not,
     * this adds WRITE_CONTACTS and returns false.
     */
    public static boolean collectMissingPermissions(int permissionGroupId, List permissionList) {
        if (permissionList == null) {
            return false;
        }
        switch (permissionGroupId) {
            case CONTACTS_PERMISSION_GROUPID /*1*/:
                if (!hasPermission("android.permission.READ_CONTACTS")) {
                    permissionList.add("android.permission.READ_CONTACTS");
                }
                if (!hasPermission("android.permission.WRITE_CONTACTS")) {
                    permissionList.add("android.permission.WRITE_CONTACTS");
                    break;
                }
                break;
            case CALENDAR_PERMISSION_GROUPID /*2*/:
                if (!hasPermission("android.permission.READ_CALENDAR")) {
                    permissionList.add("android.permission.READ_CALENDAR");
                }
                if (!hasPermission("android.permission.WRITE_CALENDAR")) {
                    permissionList.add("android.permission.WRITE_CALENDAR");
                    break;
                }
                break;
            case PHONE_PERMISSION_GROUPID /*3*/:
                if (!hasPermission("android.permission.READ_PHONE_STATE")) {
                    permissionList.add("android.permission.READ_PHONE_STATE");
                    break;
                }
                break;
            case STORAGE_PERMISSION_GROUPID /*4*/:
                if (!hasPermission("android.permission.READ_EXTERNAL_STORAGE")) {
                    permissionList.add("android.permission.READ_EXTERNAL_STORAGE");
                }
                if (!hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    break;
                }
                break;
            case SMS_PERMISSION_GROUPID /*5*/:
                if (!hasPermission("android.permission.SEND_SMS")) {
                    permissionList.add("android.permission.SEND_SMS");
                }
                if (!hasPermission("android.permission.READ_SMS")) {
                    permissionList.add("android.permission.READ_SMS");
                }
                if (!hasPermission("android.permission.RECEIVE_SMS")) {
                    permissionList.add("android.permission.RECEIVE_SMS");
                    break;
                }
                break;
            // These two groups add nothing, so with an empty list they report nothing missing.
            case INSTALLED_APP_PERMISSION_GROUPID /*7*/:
                break;
            case NOTIFICATIONS_PERMISSION_GROUPID /*8*/:
                break;
            // Any other id, including LOCATION_PERMISSION_GROUPID (6), is logged and reported as
            // not granted, and the list is left untouched.
            default:
                Logger.e("RuntimePermissionChecker", "Unknown Permission Group:", Integer.valueOf(permissionGroupId));
                return false;
        }
        return permissionList.size() == 0;
    }

    /**
     * Checks storage, contacts, calendar, phone and SMS permissions in that order and returns the
     * ungranted ones in the same order. An empty array means all ten are held.
     */
    public static String[] getMissingPermissions() {
        List permissionList = new ArrayList(1);
        permissionList.add("android.permission.READ_EXTERNAL_STORAGE");
        permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        permissionList.add("android.permission.READ_CONTACTS");
        permissionList.add("android.permission.WRITE_CONTACTS");
        permissionList.add("android.permission.READ_CALENDAR");
        permissionList.add("android.permission.WRITE_CALENDAR");
        permissionList.add("android.permission.READ_PHONE_STATE");
        permissionList.add("android.permission.SEND_SMS");
        permissionList.add("android.permission.READ_SMS");
        permissionList.add("android.permission.RECEIVE_SMS");
        DeviceUtils.isAndroidTiramisuOrLater();
        List missingPermissionList = new ArrayList(1);
        for (String str : (List<String>) permissionList) {
            if (!hasPermission(str)) {
                missingPermissionList.add(str);
            }
        }
        String[] missingPermissions = new String[missingPermissionList.size()];
        int i = 0;
        // Copies index 0 to size-1 into the array; the update expression reassigns length to
        // itself and changes nothing.
        for (int length = missingPermissions.length; i < length; length = length) {
            missingPermissions[i] = (String) missingPermissionList.get(i);
            i++;
        }
        return missingPermissions;
    }

    /**
     * Returns missing group ids in the order 1, 2, 3, 4, 5. The location, installed-app and
     * notification groups are never added.
     */
    public static int[] getMissingPermissionGroups() {
        List missingGroups = new ArrayList(1);
        if (!hasContactsPermission()) {
            missingGroups.add(Integer.valueOf(CONTACTS_PERMISSION_GROUPID));
        }
        if (!hasCalendarPermission()) {
            missingGroups.add(Integer.valueOf(CALENDAR_PERMISSION_GROUPID));
        }
        if (!hasPhonePermission()) {
            missingGroups.add(Integer.valueOf(PHONE_PERMISSION_GROUPID));
        }
        if (!hasStoragePermission()) {
            missingGroups.add(Integer.valueOf(STORAGE_PERMISSION_GROUPID));
        }
        if (!hasSmsPermission()) {
            missingGroups.add(Integer.valueOf(SMS_PERMISSION_GROUPID));
        }
        if (DeviceUtils.isAndroidTiramisuOrLater()) {
            hasPermission("android.permission.POST_NOTIFICATIONS");
        }
        int[] missingPermissions = new int[missingGroups.size()];
        int i = 0;
        for (int length = missingPermissions.length; i < length; length = length) {
            missingPermissions[i] = ((Integer) missingGroups.get(i)).intValue();
            i++;
        }
        return missingPermissions;
    }

    /**
     * Public entry point for checking a single named permission.
     */
    public static boolean isPermissionGranted(String permission) {
        return hasPermission(permission);
    }

    /**
     * Checks this app's own package name. 0 is PackageManager.PERMISSION_GRANTED, so any other
     * result gives false.
     */
    private static boolean hasPermission(String permission) {
        return HiSuiteApplication.getAppContext().getPackageManager().checkPermission(permission, HiSuiteApplication.getAppContext().getPackageName()) == 0;
    }

    /**
     * This and the following methods are single-permission checks for permissions that none of the
     * group collectors use.
     */
    public static boolean hasDeletePackagesPermission() {
        return hasPermission("android.permission.DELETE_PACKAGES");
    }

    public static boolean hasFrameBufferPermission() {
        return hasPermission("android.permission.READ_FRAME_BUFFER");
    }

    public static boolean hasInstallPackagesPermission() {
        return hasPermission("android.permission.INSTALL_PACKAGES");
    }

    public static boolean hasWriteMediaStoragePermission() {
        return hasPermission("android.permission.WRITE_MEDIA_STORAGE");
    }
}

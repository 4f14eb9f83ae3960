/*
 * Stand-in for the vendor framework's SystemInfo (device firmware, served by no registry): the
 * device's storage and memory sizes, as decimal strings in KB ("" when unknown). Storage is the
 * data partition's total size (Android's StatFs); memory is MemTotal of /proc/meminfo.
 */
package com.hihonor.android.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class SystemInfo {
    public static String getDeviceEmmc() {
        try {
            long totalBytes = new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
            return totalBytes > 0 ? String.valueOf(totalBytes / 1024) : "";
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    public static String getDeviceRam() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // e.g. "MemTotal:        7864320 kB"
                if (line.startsWith("MemTotal:")) {
                    return line.substring("MemTotal:".length()).replace("kB", "").trim();
                }
            }
        } catch (IOException e) {
            return "";
        }
        return "";
    }
}

/*
 * Stand-in for the vendor framework's SystemPropertiesEx (device firmware, served by no registry).
 * It reads and writes system properties through Android's own SystemProperties.
 */
package com.hihonor.android.os;

import android.os.SystemProperties;

public class SystemPropertiesEx {
    public static String get(String key, String def) {
        return SystemProperties.get(key, def);
    }

    public static void set(String key, String value) {
        SystemProperties.set(key, value);
    }
}

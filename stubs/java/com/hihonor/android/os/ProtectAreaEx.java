/*
 * Stand-in for the vendor framework's ProtectAreaEx (device firmware, served by no registry): the
 * OEM info areas of the protected partition. Here the areas live in memory for the run; an area
 * never written reads as a failure (-1, errno ENOENT), as a missing area does on the device.
 */
package com.hihonor.android.os;

import java.util.HashMap;
import java.util.Map;

public class ProtectAreaEx {
    private static final int ENOENT = 2;
    private static final Map<String, String> AREAS = new HashMap<>();

    public static synchronized int readProtectArea(String path, int len, String[] out, int[] errno) {
        String value = AREAS.get(path);
        if (value == null) {
            errno[0] = ENOENT;
            return -1;
        }
        out[0] = value.length() > len ? value.substring(0, len) : value;
        return 0;
    }

    public static synchronized int writeProtectArea(String path, int len, String value, int[] errno) {
        AREAS.put(path, value.length() > len ? value.substring(0, len) : value);
        return 0;
    }
}

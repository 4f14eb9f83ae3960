/*
 * Stand-in for the vendor framework's HwFoldScreenManagerEx (device firmware, served by no
 * registry): the fold state of a foldable screen. The host has no folding screen: not foldable,
 * not inward-folding, state 0 (unknown).
 */
package com.hihonor.android.fsm;

public class HwFoldScreenManagerEx {
    public static boolean isFoldable() {
        return false;
    }

    public static boolean isInwardFoldDevice() {
        return false;
    }

    public static int getFoldableState() {
        return 0;
    }
}

/*
 * Stand-in for the vendor framework's SurfaceControlEx (device firmware, served by no registry):
 * a screenshot of the device's display. The host has no display to read, so it gives a plain
 * bitmap of the asked size for the caller to compress and send; the rotation is not applied.
 */
package com.hihonor.android.screenrecorder.activities;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class SurfaceControlEx {
    public static Bitmap screenshot(Rect sourceCrop, int width, int height, int rotation) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
}

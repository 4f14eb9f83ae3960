/*
 * Stand-in for the vendor framework's SurfaceControlEx under its older package name, which
 * ScreenCapManager looks up by reflection when the newer vendor API is absent (no ActionBarEx):
 * the same screenshot as com.hihonor.android.screenrecorder.activities.SurfaceControlEx.
 */
package com.hihonor.screenrecorder.activities;

public class SurfaceControlEx extends com.hihonor.android.screenrecorder.activities.SurfaceControlEx {
}

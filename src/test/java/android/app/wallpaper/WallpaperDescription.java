package android.app.wallpaper;

/**
 * Host fix, not app code: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class,
 * which the SDK 35 android-all jar lacks; without it WallpaperManager cannot load under the host.
 */
public final class WallpaperDescription {
}

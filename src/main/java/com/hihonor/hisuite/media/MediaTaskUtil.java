/*
 * Holds the lazily built priority thread pool that media tasks run on, plus a helper that sets the
 * wallpaper from an image id. execute and resubmit create the pool on demand under the class lock.
 * release shuts the pool down and releases all four media modules, after which the next execute
 * builds a fresh pool. The wallpaper helper queries the image path, decodes the file and registers
 * a one-shot WallpaperChangeReceiver before handing the bitmap to WallpaperManager.
 */
package com.hihonor.hisuite.media;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.hihonor.hisuite.utils.DeviceUtils;
import com.hihonor.hisuite.utils.FileUtils;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.ThreadUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 媒体任务线程池与壁纸设置工具
 */
public class MediaTaskUtil {

    /**
     * Only replaced while holding the MediaTaskUtil class lock; null both before first use and
     * after release.
     */
    private static volatile ThreadPoolExecutor sThreadPool = null;

    private MediaTaskUtil() {}

    /**
     * Removing first keeps a task that is still waiting from being queued twice. Equality uses
     * priority and the per-instance sequence, so only that same task matches. If the task already
     * left the queue, remove returns false and it is simply queued again.
     */
    static void resubmit(PriorityTask priorityRunnable) {
        synchronized (MediaTaskUtil.class) {
            ensureExecutor();
            boolean succ = sThreadPool.remove(priorityRunnable);
            if (succ) {
                Logger.warn("MediaModuleUtil", "sThreadPool remove priorityRunnable success");
            }
            sThreadPool.execute(priorityRunnable);
        }
    }

    static void execute(PriorityTask priorityRunnable) {
        synchronized (MediaTaskUtil.class) {
            ensureExecutor();
            sThreadPool.execute(priorityRunnable);
        }
    }

    /**
     * True only for an existing regular file of at least one byte; a null or empty path returns
     * false without touching the file system.
     */
    static boolean isValidFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = FileUtils.toFile(path);
        return file.exists() && file.isFile() && file.length() > 0;
    }

    private static void ensureExecutor() {
        // With a core size of 0 and an unbounded priority queue, the executor adds a thread only
        // when none is running. Tasks therefore run one at a time, in the order
        // PriorityTask.compareTo defines. The 60 ms keep-alive lets that thread end soon after the
        // queue drains.
        if (sThreadPool == null) {
            sThreadPool =
                new ThreadPoolExecutor(0, 4, 60L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(), ThreadUtils
                    .createThreadFactory());
        }
    }

    /**
     * 设置壁纸
     *
     * @param imageId 图片id
     * @return 1 成功，2 未找到图片，3 文件不存在，4 设置失败
     */
    public static int setWallpaperById(long imageId) {
        String[] projection = {"_data"};
        Cursor mediaCursor = null;
        // Query failures are logged and leave mediaCursor null, which is reported as 2.
        try {
            mediaCursor = HiSuiteApplication.getAppContext().getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    "_id=?",
                    new String[]{String.valueOf(imageId)}, null);
        } catch (SQLiteException e) {
            Logger.warn("MediaModuleUtil", "setWallPaper exception");
        } catch (IllegalStateException e) {
            Logger.error("MediaModuleUtil", "setWallPaper IllegalStateException");
        } catch (Exception e) {
            Logger.error("MediaModuleUtil", "setWallPaper Exception");
        }
        try {
            if (mediaCursor != null && mediaCursor.moveToNext()) {
                String fileAbsolutePath = mediaCursor.getString(mediaCursor.getColumnIndexOrThrow("_data"));
                fileAbsolutePath = DeviceUtils.nullToEmpty(fileAbsolutePath);

                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeFile(fileAbsolutePath, createDecodeOptions());
                    // A failed decode is split by isValidFile: a missing or empty file gives 3,
                    // while a present file that could not be decoded gives 4.
                    if (bitmap == null) {
                        return isValidFile(fileAbsolutePath) ? 4 : 3;
                    }
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(HiSuiteApplication.getAppContext());

                    if (wallpaperManager != null) {
                        // The receiver is registered before setBitmap so that the broadcast
                        // triggered by the change is caught; it unregisters itself on its first
                        // broadcast.
                        IntentFilter filter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
                        WallpaperChangeReceiver rec = new WallpaperChangeReceiver(null);
                        if (DeviceUtils.isAndroidTiramisuOrLater()) {
                            // From Tiramisu on, registerReceiver needs an exported flag.
                            HiSuiteApplication.getAppContext().registerReceiver(rec, filter, Context.RECEIVER_EXPORTED);
                        } else {
                            HiSuiteApplication.getAppContext().registerReceiver(rec, filter);
                        }
                        wallpaperManager.setBitmap(bitmap);
                    }
                    // A null WallpaperManager skips both registration and setBitmap and still
                    // returns 1.
                    return 1;
                } catch (FileNotFoundException e) {
                    return 3;
                } catch (IOException e) {
                    return 4;
                } finally {
                    // Recycling in finally frees the decoded pixels once setBitmap has returned or
                    // thrown, and on the early returns too.
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
            }
            return 2;
        } catch (IllegalArgumentException e) {
            Logger.error("MediaModuleUtil", "mediaCursor IllegalArgumentException");
        } finally {
            if (mediaCursor != null) {
                mediaCursor.close();
            }
        }
        return 4;
    }

    private static BitmapFactory.Options createDecodeOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel instead of four, so a 4000x3000 photo decodes to
        // about 24 MB rather than 48 MB.
        options.inPurgeable = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return options;
    }

    public static void release() {
        synchronized (MediaTaskUtil.class) {
            if (sThreadPool != null) {
                // shutdownNow interrupts running work and drops queued tasks; nulling the field
                // lets the next execute build a new pool.
                sThreadPool.shutdownNow();
                sThreadPool = null;
            }
        }
        // Types 1 to 4 cover every module the factory hands out; these calls run outside the class
        // lock.
        MediaModuleFactory.getModule(1).release();
        MediaModuleFactory.getModule(2).release();
        MediaModuleFactory.getModule(3).release();
        MediaModuleFactory.getModule(4).release();

    }
}

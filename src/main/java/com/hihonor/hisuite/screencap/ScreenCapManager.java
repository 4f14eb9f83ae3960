/*
 * Singleton that streams screen frames to a SocketMessenger and also serves one-shot screenshots.
 * start2 clears the shared queues, seeds a pool of two frame buffers and starts the screenshot and
 * send threads. The tasks pass work through compressQueue, sendQueue and idleBuffers and signal
 * each other with notifyAll on three lock objects; each wait uses a 500 ms timeout, so a missed
 * signal only delays a loop. Clearing running through stop or sendErrorData ends the workers'
 * outer loops at their next check. Frames are encoded as full-quality JPEG, and large raw frames
 * are downscaled first.
 */
package com.hihonor.hisuite.screencap;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.WindowManager;

import com.hihonor.android.screenrecorder.activities.SurfaceControlEx;
import com.hihonor.hisuite.protocol.DataChunk;
import com.hihonor.hisuite.protocol.PayloadBlock;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.StreamUtil;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.RuntimePermissionChecker;
import com.hihonor.hisuite.utils.SocketMessenger;
import com.hihonor.hisuite.utils.ThreadUtils;
import com.hihonor.hisuite.utils.DeviceUtils;
import app.compat.MagicSdkApiAdapter;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public final class ScreenCapManager {
    private static final String TAG = "ScreenCapModule";
    private static final ScreenCapManager instance = new ScreenCapManager();
    /**
     * Target of sendData. It is replaced on every start2 call, even while already running; while
     * it is null, envelopes are dropped without being sent.
     */
    private SocketMessenger callback = null;
    /**
     * Volatile because start2 and stop write it while every worker thread polls it.
     */
    volatile boolean running = false;
    /**
     * Holds raw frames waiting for JPEG encoding. Consumers poll it and rely on compressLock for
     * wakeups rather than a blocking take.
     */
    Queue compressQueue = new LinkedBlockingQueue();
    /**
     * Holds encoded envelopes waiting for the send thread. SendTask trims it to two entries, and
     * ShotScreenTask pauses while it holds more than three.
     */
    Queue sendQueue = new LinkedBlockingQueue();
    private Runnable sendTask = new SendTask(this);
    private Runnable shotTask;
    final Object compressLock = new byte[0];
    final Object sendLock = new byte[0];
    /**
     * Pool of frame buffers not currently being filled or compressed. It is synchronized because
     * the capture and compression threads add and remove entries concurrently.
     */
    List idleBuffers = Collections.synchronizedList(new LinkedList());
    final Object captureLock = new byte[0];

    private ScreenCapManager() {
        new CompressTask(this);
        new ScreenCapTask(this);
        this.shotTask = new ShotScreenTask(this);
    }

    /**
     * Returns an empty array for a null or not-ready frame so callers can flag the payload as an
     * error. On a Bitmap failure, both bitmaps are recycled and the error is rethrown.
     */
    byte[] compressData(ScreenCapData screenCapData) {
        Bitmap scaledBitmap = null;
        if (screenCapData == null) {
            Logger.error(TAG, "compressScreenCapData is null");
            return new byte[0];
        }
        Logger.debug();
        if (!screenCapData.ready) {
            return new byte[0];
        }
        byte[] pixels = screenCapData.pixels;
        Bitmap bitmap = null;
        byte[] jpegBytes = null;
        Bitmap createBitmap = null;
        try {
            createBitmap = Bitmap.createBitmap(screenCapData.width, screenCapData.height, Bitmap.Config.ARGB_8888);
            // The buffer holds 4 bytes per pixel (ARGB_8888), so only width*height*4 bytes are
            // copied; a 1080x2340 frame copies 10,108,800 bytes.
            createBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(pixels, 0, screenCapData.width * screenCapData.height * 4));
            // Downscale large screens before JPEG encoding
            float scale = 1.0f;
            // The pixel count picks the divisor. A 2400x1080 frame (2,592,000 pixels) gets scale
            // 1.5 and becomes 1600x720; a 3000x1440 frame (4,320,000 pixels) gets scale 2.0 and
            // becomes 1500x720.
            if (screenCapData.width * screenCapData.height >= 2073600 && screenCapData.width * screenCapData.height < 3686400) {
                scale = 1.5f;
            } else if (screenCapData.width * screenCapData.height >= 3686400) {
                scale = 2.0f;
            } else {
                Logger.debug();
            }
            if (scale > 1.0f) {
                scaledBitmap = Bitmap.createScaledBitmap(createBitmap, (int) (((float) screenCapData.width) / scale), (int) (((float) screenCapData.height) / scale), true);
                bitmap = scaledBitmap;
            } else {
                bitmap = createBitmap;
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            jpegBytes = byteArrayOutputStream.toByteArray();
            StreamUtil.closeQuietly(byteArrayOutputStream);
            // Both bitmaps are recycled on success and on failure to free native pixel memory
            // promptly; scaledBitmap stays null when no scaling happened.
            if (createBitmap != null) {
                createBitmap.recycle();
            }
            if (scaledBitmap != null) {
                scaledBitmap.recycle();
            }
            return jpegBytes;
        } catch (Throwable t) {
            if (createBitmap != null) {
                createBitmap.recycle();
            }
            if (scaledBitmap != null) {
                scaledBitmap.recycle();
            }
            throw t;
        }
    }

    /**
     * Returns an empty array when phone permission or the WindowManager is missing, or when the
     * capture bitmap is null.
     */
    final byte[] takeScreenshot() {
        if (!RuntimePermissionChecker.hasPhonePermission()) {
            return new byte[0];
        }
        Logger.info();
        WindowManager windowManager = (WindowManager) HiSuiteApplication.getAppContext().getSystemService(android.content.Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return new byte[0];
        }
        int rotation = windowManager.getDefaultDisplay().getRotation();
        Rect sourceCrop = null;
        // On API 30 and above the bounds come from the maximum window metrics; older releases use
        // the real display size.
        if (Build.VERSION.SDK_INT >= 30) {
            sourceCrop = windowManager.getMaximumWindowMetrics().getBounds();
        } else {
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point);
            int width = point.x;
            int height = point.y;
            sourceCrop = new Rect(0, 0, width, height);
        }
        Rect rect = new Rect(0, 0, sourceCrop.width(), sourceCrop.height());
        Bitmap screenshot;
        if (MagicSdkApiAdapter.isUseNewApi()) {
            screenshot = SurfaceControlEx.screenshot(rect, sourceCrop.width(), sourceCrop.height(), rotation);
        } else {
            // Older SDKs reach the same screenshot method by reflection. Any lookup or invocation
            // failure is logged and treated like a null bitmap.
            try {
                screenshot = (Bitmap) Class.forName("com.hihonor.screenrecorder.activities.SurfaceControlEx")
                        .getMethod("screenshot", Rect.class, int.class, int.class, int.class)
                        .invoke(null, rect, sourceCrop.width(), sourceCrop.height(), rotation);
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                Logger.log("MagicSdkApiAdapter", "screenshot: " + e);
                screenshot = null;
            }
        }
        if (screenshot == null) {
            Logger.error(TAG, "shotScreen, bitmap is null");
            return new byte[0];
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        screenshot.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        StreamUtil.closeQuietly(byteArrayOutputStream);
        screenshot.recycle();
        return byteArray;
    }

    /**
     * A null envelope, such as SendTask polling an empty queue after stop, is logged and ignored.
     * IO errors propagate to the caller.
     */
    void sendData(ProtoEnvelope protoEnvelope) throws IOException {
        if (protoEnvelope == null) {
            Logger.error(TAG, "send screen cap data is null");
            return;
        }
        Logger.debug();
        SocketMessenger messenger = this.callback;
        if (messenger != null) {
            messenger.send(protoEnvelope, 1);
        }
    }

    /**
     * While already running, a second call only swaps the messenger. A fresh start discards
     * leftovers from the last session, then seeds exactly two idle buffers, so at most two raw
     * frames are held.
     */
    public void start2(SocketMessenger socketMessenger) {
        Logger.debug();
        this.callback = socketMessenger;
        if (!this.running) {
            this.running = true;
            this.compressQueue.clear();
            this.idleBuffers.clear();
            this.sendQueue.clear();
            for (int i = 0; i < 2; i++) {
                this.idleBuffers.add(new ScreenCapData());
            }
            ThreadUtils.newNamedThread(this.shotTask).start();
            ThreadUtils.newNamedThread(this.sendTask).start();
        }
    }

    /**
     * Reads a 4-byte width, a 4-byte height and a skipped 4-byte field, then width*height*4 pixel
     * bytes. On a short or non-positive header it returns with ready still false.
     */
    private void readScreenData(DataInputStream dataInputStream, ScreenCapData screenCapData) throws IOException {
        byte[] buffer = new byte[4];
        int width = dataInputStream.read(buffer) == 4 ? DeviceUtils.bytesToInt(buffer) : 0;
        int height = dataInputStream.read(buffer) == 4 ? DeviceUtils.bytesToInt(buffer) : 0;
        if (width <= 0 || height <= 0) {
            Logger.error(TAG, "screen width or height is zero");
            return;
        }
        // Skip the 4-byte header field that follows width and height
        long skippedBytes = dataInputStream.skip(4);
        if (skippedBytes != 4) {
            Logger.error(TAG, "skip byte count:", Long.valueOf(skippedBytes));
        }
        // The pixel array is sized from the first frame this buffer receives and reused for every
        // later frame.
        if (!screenCapData.allocated) {
            screenCapData.pixels = new byte[(width * height * 4)];
            screenCapData.allocated = true;
        }
        if (screenCapData.pixels == null) {
            Logger.log(TAG, "data buffer is null");
            return;
        }
        dataInputStream.readFully(screenCapData.pixels, 0, width * height * 4);
        // Drains any bytes after the pixel data so the process output is fully consumed before the
        // stream closes.
        while (dataInputStream.read() != -1) {
            Logger.log(TAG, "read extra bytes");
        }
        screenCapData.width = width;
        screenCapData.height = height;
        // ready is set last so it turns true only once width, height and pixels all describe the
        // same complete frame.
        screenCapData.ready = true;
    }

    /**
     * ready is cleared first, so a missing permission, an IO error or a bad header all leave it
     * false for the caller to detect.
     */
    final void readScreenCapData(ScreenCapData screenCapData) {
        Logger.debug();
        screenCapData.ready = false;
        if (!RuntimePermissionChecker.hasPhonePermission()) {
            return;
        }
        DataInputStream dataInputStream = null;
        try {
            dataInputStream = new DataInputStream(new BufferedInputStream(Runtime.getRuntime().exec("screencap ").getInputStream(), 1048576));
            readScreenData(dataInputStream, screenCapData);
        } catch (IOException e) {
            Logger.log(TAG, "readScreenCapData io exception");
        } finally {
            StreamUtil.closeQuietly(dataInputStream);
        }
    }

    public static ScreenCapManager getInstance() {
        return instance;
    }

    /**
     * Sends one empty format-2 payload to signal failure to the peer, then stops streaming whether
     * or not the send succeeded.
     */
    final void sendErrorData() {
        PayloadBlock payloadBlock = new PayloadBlock();
        payloadBlock.format = 2;
        try {
            sendData(new ProtoEnvelope(payloadBlock.index, payloadBlock));
        } catch (IOException e) {
            Logger.log(TAG, "sendScreenCapData io error");
        }
        stop();
    }

    /**
     * One-shot path that does not use the streaming threads. level1 is 2 for an empty screenshot
     * and 1 otherwise.
     */
    public ProtoEnvelope getScreenCapData() {
        DataChunk dataChunk = new DataChunk();
        dataChunk.payload = takeScreenshot();
        dataChunk.level1 = dataChunk.payload.length == 0 ? 2 : 1;
        return new ProtoEnvelope(dataChunk.type, dataChunk);
    }

    /**
     * Threads are not joined; workers notice running is false at their next check, and all queued
     * frames and pooled buffers are discarded.
     */
    public void stop() {
        Logger.debug();
        this.running = false;
        this.compressQueue.clear();
        this.idleBuffers.clear();
        this.sendQueue.clear();
    }
}

/*
 * Foreground service that owns the device-side listeners and uses StateManager's connection state
 * to decide which of them run. The servers, the broadcast manager and the stop flag are static, so
 * helpers such as updateServerState and stopHiSuiteService can act on them without an instance.
 * Each server runs on a ThreadUtils thread, and its own helper stops it and nulls its field.
 * onCreate registers HiSuiteStateReceiver for four local actions and schedules KeepAliveTask.
 * onDestroy stops every server and the timer and unregisters the receiver.
 */
package com.hihonor.hisuite;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.android.honorsuite.R;
import com.hihonor.hisuite.activity.MainActivity;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.BraneTixManager;
import com.hihonor.hisuite.utils.StreamUtil;
import com.hihonor.hisuite.utils.SecureBroadcastReceiver;
import com.hihonor.hisuite.utils.StateManager;
import com.hihonor.hisuite.utils.ThreadUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

public class HiSuiteService extends Service {
    /**
     * Built when the class first loads, so HiSuiteApplication.getAppContext must already return a
     * context by then.
     */
    private static LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(HiSuiteApplication.getAppContext());
    /**
     * Null means not running; each stop helper calls stop and then resets its field to null.
     */
    private static ConnectionServer connectionServer = null;
    private static LocalServerListener localServer = null;

    /**
     * Read and cleared in onCreate with compareAndSet, so one request stops at most one newly
     * created instance.
     */
    static final AtomicBoolean stopRequested = new AtomicBoolean();
    static WifiStreamServer wifiStreamSocket = null;

    /** Set when the connection state has changed to connected (2) or disconnected (3). */
    static volatile boolean stateChanged = false;
    /**
     * Null until a lock is made. acquireWakeLock only creates a lock while this is null, and
     * releaseWakeLock only clears it while the lock is still held.
     */
    PowerManager.WakeLock wakeLock;
    private SecureBroadcastReceiver connectStateReceiver = new HiSuiteStateReceiver(this);
    private Timer timer = null;

    static void releaseWakeLock(HiSuiteService service) {
        PowerManager.WakeLock wakeLock = service.wakeLock;
        if (wakeLock != null && wakeLock.isHeld()) {
            service.wakeLock.release();
            service.wakeLock = null;
        }
    }

    static void acquireWakeLock(HiSuiteService service) {
        if (service.wakeLock == null) {
            // A partial wake lock keeps the CPU running while the screen may turn off; acquire
            // without a timeout holds it until releaseWakeLock.
            service.wakeLock = ((PowerManager) HiSuiteApplication.getAppContext().getSystemService("power"))
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, HiSuiteService.class.getCanonicalName());
            service.wakeLock.acquire();
        }
    }

    static void startWifiStream(int port) {
        // Stopping the old server first keeps at most one WifiStreamServer; if the new one throws
        // IOException, the field stays null.
        stopWifiStream();
        try {
            wifiStreamSocket = new WifiStreamServer(port);
            ThreadUtils.newNamedThread(wifiStreamSocket).start();
        } catch (IOException e) {
            Logger.logError("HiSuiteService", "Open WifiStreamSocket Fail");
        }
    }

    private static void stopConnectionServer() {
        Logger.enableDebug();
        ConnectionServer server = connectionServer;
        if (server != null) {
            server.stop();
            connectionServer = null;
        }
    }

    /**
     * Each call replaces the notification with id 1; without a NotificationManager nothing is
     * shown.
     */
    final void showNotification(String text, boolean isEnabledDisconnect) {
        Intent intent = new Intent(this, MainActivity.class);
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");

        if (notificationManager != null) {
            notificationManager.notify(1, buildNotification(text, isEnabledDisconnect, intent));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service can only be started.
        return null;
    }

    /**
     * Notification.Builder with a channel id and NotificationChannel both need API 26.
     */
    @TargetApi(26)
    private Notification buildNotification(String text, boolean isEnabledDisconnect, Intent intent) {
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = new Notification.Builder(this, "HiSuiteServiceChannelId");
        builder.setSmallIcon(R.drawable.icon_notif).setContentIntent(pendingIntent).setTicker(text).setContentTitle(text);
        builder.setContentText(StreamUtil.getString(R.string.click_to_view, new Object[0]));
        NotificationChannel notificationChannel = new NotificationChannel("HiSuiteServiceChannelId", StreamUtil.getString(R.string.app_name, new Object[0]), 2);
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");

        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        } else {
            Logger.logWarn("HiSuiteService", "nfm is null");
        }
        builder.setChannelId("HiSuiteServiceChannelId");
        // The disconnect broadcast is limited to this package, and API 31 and above require a
        // mutability flag such as FLAG_IMMUTABLE.
        if (isEnabledDisconnect) {
            Intent intent2 = new Intent();
            intent2.setAction("com.hihonor.hisuite.action.DISCONNECT");
            intent2.setPackage(getPackageName());
            builder.addAction(new Notification.Action(0, StreamUtil.getString(R.string.disconnect, new Object[0]), PendingIntent.getBroadcast(this, 0, intent2, PendingIntent.FLAG_IMMUTABLE)));
        }
        return builder.build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.logInfo("HiSuiteService", "onStart");
        // Every start posts foreground notification 111 again before the servers are reconciled.
        startForeground(111, buildNotification(getString(R.string.app_name), false, new Intent(this, MainActivity.class)));
        updateServerState(false);
        // 2 is START_NOT_STICKY: once the system kills the service, it is not recreated until it
        // is started again.
        return 2;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForeground(111, buildNotification(getString(R.string.app_name), false, new Intent(this, MainActivity.class)));
        String errMsg = "HiSuiteService create create fail";
        try {
            Logger.logInfo("HiSuiteService", "onCreate");
            IntentFilter filter = new IntentFilter("com.hihonor.hisuite.action.CONNECT_STATE_CHANGE");
            filter.addAction("com.hihonor.hisuite.action.WIFI_CONNECT_STATE_CHANGE");
            filter.addAction("com.hihonor.hisuite.action.WIFISTREAM");
            filter.addAction("com.hihonor.hisuite.action.STOP_HISUITE_SERVICE");
            broadcastManager.registerReceiver(this.connectStateReceiver, filter);

        } catch (IllegalArgumentException e) {
            errMsg = "HiSuiteService create IllegalArgument error";
            Logger.logError("HiSuiteService", errMsg);
        } catch (Exception ignored) {
            Logger.logError("HiSuiteService", errMsg);
        }
        BraneTixManager.getInstance().init(getApplicationContext());
        // Cancelling an existing timer first keeps a single KeepAliveTask schedule per instance.
        Timer timer2 = this.timer;
        if (timer2 != null) {
            timer2.cancel();
            this.timer = null;
        }
        this.timer = new Timer();
        // The first run comes after 15 s, then every 1,500,000 ms (25 minutes); schedule is
        // fixed-delay, so a late run pushes later ones back.
        this.timer.schedule(new KeepAliveTask(this), 15000, 1500000);
        // Completes the stop handshake: stopHiSuiteService sets this flag before broadcasting, so
        // an instance created after the request consumes it here and ends itself.
        if (stopRequested.compareAndSet(true, false)) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        Logger.logInfo("HiSuiteService", "destroy");
        super.onDestroy();
        stopForeground(true);
        stopLocalServer();
        stopConnectionServer();
        stopWifiStream();
        Logger.logInfo("HiSuiteService", "stopTimer");
        Timer timer2 = this.timer;
        if (timer2 != null) {
            timer2.cancel();
            this.timer = null;
        }
        broadcastManager.unregisterReceiver(this.connectStateReceiver);
    }

    private static void stopLocalServer() {
        Logger.enableDebug();
        LocalServerListener localServerListener = localServer;
        if (localServerListener != null) {
            localServerListener.stopServer();
            localServer = null;
        }
    }

    static void stopWifiStream() {
        WifiStreamServer wifiStreamServer = wifiStreamSocket;
        if (wifiStreamServer != null) {
            wifiStreamServer.stop();
            wifiStreamSocket = null;
        }
    }

    public static void updateServerState(boolean forceUpdate) {
        Logger.logInfo("HiSuiteService", "checkAndSetServerState");
        // State 3 with USB makes sure a local server runs and restarts it when forced. State 3
        // without USB stops the local server and the Wi-Fi stream. Both cases then refresh the
        // state and stop the connection server. Otherwise, a connected Wi-Fi stream stops only the
        // local server and returns, which keeps the connection server running. Any other state
        // just stops the connection server.
        if (StateManager.getInstance().getHiSuiteState() == 3) {
            if (StateManager.getInstance().isUsbConnected()) {
                LocalServerListener localServerListener;
                // Example: with forceUpdate false and a running local server, no restart happens;
                // a stopped or absent server is replaced.
                if (forceUpdate || (localServerListener = localServer) == null || !localServerListener.isRunning()) {
                    Logger.enableDebug();
                    stopLocalServer();
                    try {
                        localServer = new LocalServerListener();
                        ThreadUtils.newNamedThread(localServer).start();
                    } catch (IOException unused) {
                        Logger.logError("HiSuiteService", "Open LocalServer Fail");
                    }
                }
            } else {
                stopLocalServer();
                stopWifiStream();
            }
            StateManager.getInstance().refreshState();
        } else if (StateManager.getInstance().isWifiStreamConnected()) {
            stopLocalServer();
            return;
        }
        stopConnectionServer();
    }

    final void resetServerListener(boolean isForceResetServer) {
        // Always forces a local server restart through updateServerState(true).
        Logger.disableDebug();
        updateServerState(true);
    }

    public static void stopHiSuiteService() {
        // The flag is set before the broadcast so that a service not yet created still sees it in
        // onCreate; LocalBroadcastManager delivers the broadcast asynchronously.
        setStopRequested(true);
        broadcastManager.sendBroadcast(new Intent("com.hihonor.hisuite.action.STOP_HISUITE_SERVICE"));
    }

    static void setStateChanged(boolean changed) {
        stateChanged = changed;
    }

    /**
     * A lost Wi-Fi link ends what listens on it: the Wi-Fi stream and the WLAN command server.
     */
    final void onWifiConnectStateChanged(boolean connected) {
        Logger.logInfo("HiSuiteService", "wifi connected: " + connected);
        // A true value leaves every server as it is.
        if (!connected) {
            stopWifiStream();
            stopConnectionServer();
        }
    }

    public static void setStopRequested(boolean requested) {
        stopRequested.set(requested);
    }
}

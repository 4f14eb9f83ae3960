/*
 * Process-wide singleton that keeps the connection state for HiSuite and announces changes as
 * in-app local broadcasts. It holds the state code, the client's device name, a connection count,
 * Wi-Fi and USB flags, an eight-digit auth code, a wake lock and the link to the foreground
 * service. register() installs the disconnect and USB/screen/Wi-Fi receivers, and destroy()
 * removes them again and resets the state to 3, so destroy() expects an earlier register(). The
 * auth code is made lazily by getAuthCode(), remade by notifyWifiConnected() and renewAuthCode(),
 * and emptied whenever the state becomes 3.
 */
package com.hihonor.hisuite.utils;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.hisuite.HiSuiteForegroundService;
import com.hihonor.hisuite.apkinfo.AppInstaller;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.TimeoutMessage;

import java.security.InvalidParameterException;
import java.security.SecureRandom;

public final class StateManager {
    private static final String TAG = "StateManager";
    private static final StateManager instance = new StateManager();
    /**
     * Guards only creation and release of the wake lock; the other fields are read and written
     * without it.
     */
    private final Object lock = new Object();
    private BroadcastReceiver disconnectReceiver;
    private String deviceName = "";
    private int connectionCount = 0;
    private boolean connectionFlag;
    private boolean featureEnabled = false;
    /**
     * Volatile so a state set on one thread is seen by readers on other threads; it starts at 3,
     * the same value destroy() resets it to.
     */
    private volatile int hiSuiteState = 3;
    private String authCode = "";
    private boolean connectActivityRunning = false;
    private PowerManager.WakeLock wakeLock;
    private BroadcastReceiver usbStateReceiver;
    String wifiSsid = "";
    boolean wifiConnected;
    private boolean wifiStreamConnected;
    HiSuiteForegroundService foregroundService;
    private HiSuiteServiceConnection serviceConnection;
    boolean checkingUsbState;
    boolean usbConnected;
    private LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(HiSuiteApplication.getAppContext());
    /**
     * One generator is reused for every auth code rather than seeded per call.
     */
    private final SecureRandom secureRandom = new SecureRandom();

    // The first broadcast received after register() is skipped; afterwards a Wi-Fi disconnect ends the Wi-Fi connection.
    static void onNetworkStateChanged(StateManager stateManager, SecureIntent intent) {
        if (stateManager.checkingUsbState) {
            Logger.trace();
            stateManager.checkingUsbState = false;
        } else {
            NetworkInfo info = (NetworkInfo) intent.getParcelableExtra("networkInfo");
            Logger.trace();
            // Both state checks are kept: the broadcast must be for the checked network type and
            // report DISCONNECTED before anything is reset.
            if (info != null && info.getType() == 1 && info.getState() != NetworkInfo.State.CONNECTED
                    && info.getState() == NetworkInfo.State.DISCONNECTED) {
                Logger.debug(TAG, "DISCONNECT: Wifi disconnected");
                // Only an active Wi-Fi connection is torn down, so repeated disconnect broadcasts
                // send the false notification once.
                if (stateManager.wifiConnected) {
                    Logger.debug(TAG, "DISCONNECT: Wifi isDeviceWifiConnectState");
                    stateManager.wifiConnected = false;
                    stateManager.wifiSsid = "";
                    stateManager.notifyWifiConnected(false);
                }
            }
        }
    }

    /**
     * The three helpers receive this instance, so they exist before any receiver is registered or
     * service bound.
     */
    private StateManager() {
        this.serviceConnection = new HiSuiteServiceConnection(this);
        this.usbStateReceiver = new StateReceiver(this);
        this.disconnectReceiver = new DisconnectReceiver(this);
    }

    public static StateManager getInstance() {
        return instance;
    }

    public void acquireWakeLock() {
        PowerManager.WakeLock wakeLock = this.wakeLock;
        // Fast path without the lock: a lock already held is left as it is.
        if (wakeLock != null && wakeLock.isHeld()) {
            return;
        }
        synchronized (this.lock) {
            // A lock is created and acquired only while the field is null; releaseWakeLock() nulls
            // it, so the next call builds a fresh one.
            if (this.wakeLock == null) {
                this.wakeLock = ((PowerManager) HiSuiteApplication.getAppContext().getSystemService("power")).newWakeLock(805306374, getClass().getCanonicalName());
                this.wakeLock.acquire();
            }
        }
    }

    public void setHiSuiteState(int state) {
        Logger.debug(TAG, "setHiSuiteState:", Integer.valueOf(state));
        // Setting the current state again returns before any broadcast, so listeners see each
        // change once.
        if (this.hiSuiteState == state) {
            return;
        }
        // State 3 empties the auth code and the connection flag before the new state is stored, so
        // the next getAuthCode() makes a new code.
        if (state == 3) {
            clearAuthCode();
            this.connectionFlag = false;
        }
        this.hiSuiteState = state;
        Intent intent = new Intent("com.hihonor.hisuite.action.CONNECT_STATE_CHANGE");
        intent.putExtra("connected", state);
        intent.putExtra("isConnectActivityRunning", this.connectActivityRunning);
        this.localBroadcastManager.sendBroadcast(intent);
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void notifyWifiConnected(boolean connected) {
        Logger.info(TAG, "notifyWifiConnected : ", Boolean.valueOf(connected));
        // Every Wi-Fi notification, connected or not, replaces the auth code before listeners are
        // told.
        generateAuthCode();
        Intent intent = new Intent("com.hihonor.hisuite.action.WIFI_CONNECT_STATE_CHANGE");
        intent.putExtra("connected", connected);
        this.localBroadcastManager.sendBroadcast(intent);
    }

    public void incrementConnectionCount() {
        // Not synchronized; hasConnections() only tests the count against zero.
        this.connectionCount++;
    }

    // No-op.
    public void setIgnoredOption(boolean value) {
    }

    public void setConnectionFlag(boolean connectionFlag) {
        this.connectionFlag = connectionFlag;
    }

    // Always false.
    public boolean isReservedFlagSet() {
        return false;
    }

    public void setFeatureEnabled(boolean featureEnabled) {
        this.featureEnabled = featureEnabled;
    }

    public boolean isConnectionFlagSet() {
        return this.connectionFlag;
    }

    // A wrong auth hash is only logged; the code the screen shows stays valid.
    public void onAuthFailed() {
        Logger.warn(TAG, "auth failed, client: ", this.deviceName);
    }

    public void onIllegalClient() {
        Logger.warn(TAG, "illegal client refused");
    }

    public boolean isSupport5GWifi() {
        WifiManager wifiManager = (WifiManager) HiSuiteApplication.getAppContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.is5GHzBandSupported();
    }

    // No-op: the server state is read on demand by the getters.
    public void refreshState() {
    }

    public void clearAuthCode() {
        this.authCode = "";
    }

    public void setConnectActivityRunning(boolean running) {
        this.connectActivityRunning = running;
    }

    // Always false.
    public boolean isReservedModeOn() {
        return false;
    }

    public void decrementConnectionCount() {
        this.connectionCount--;
    }

    // No-op.
    public void setIgnoredSetting(boolean value) {
    }

    public void destroy() {
        Logger.trace();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this needs a matching register().
        HiSuiteApplication.getAppContext().unregisterReceiver(this.usbStateReceiver);
        HiSuiteApplication.getAppContext().unregisterReceiver(this.disconnectReceiver);
        // Runs the state-3 reset, which clears the auth code and broadcasts only if the state was
        // not already 3.
        setHiSuiteState(3);
        AppInstaller.getInstance().unregisterReceiver();
    }

    public int getHiSuiteState() {
        return this.hiSuiteState;
    }

    public void sendDisconnectReport() {
        Logger.debug(TAG, "disconnectReport");
        TimeoutMessage timeoutMessage = new TimeoutMessage();
        // Posted as a sticky event wrapping the message with its own timeout value.
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(timeoutMessage.timeout, timeoutMessage));
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void register() {
        // The current USB state is read once from the sticky broadcast and cached in usbConnected.
        boolean isUsbConnected = isUsbConnected();
        this.usbConnected = isUsbConnected;
        // A new registration starts with no Wi-Fi stream connection.
        this.wifiStreamConnected = false;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.hihonor.hisuite.action.DISCONNECT");
        if (DeviceUtils.isAndroidTiramisuOrLater()) {
            // The receiver gets the DISCONNECT action only from senders holding the disconnect
            // permission; it is not exported on API 33 and above.
            HiSuiteApplication.getAppContext().registerReceiver(this.disconnectReceiver, intentFilter, "com.hihonor.hisuite.permission.DISCONNECT", null, Context.RECEIVER_NOT_EXPORTED);
        } else {
            HiSuiteApplication.getAppContext().registerReceiver(this.disconnectReceiver, intentFilter, "com.hihonor.hisuite.permission.DISCONNECT", null);
        }
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("android.hardware.usb.action.USB_STATE");
        intentFilter2.addAction("android.intent.action.SCREEN_OFF");
        intentFilter2.addAction("android.net.wifi.STATE_CHANGE");
        // Set before the receiver is registered, so it is already true when the first broadcast
        // reaches onNetworkStateChanged.
        this.checkingUsbState = true;
        if (DeviceUtils.isAndroidTiramisuOrLater()) {
            // The receiver is marked exported, which API 33 and above require to be stated for
            // system broadcasts.
            HiSuiteApplication.getAppContext().registerReceiver(this.usbStateReceiver, intentFilter2, Context.RECEIVER_EXPORTED);
        } else {
            HiSuiteApplication.getAppContext().registerReceiver(this.usbStateReceiver, intentFilter2);
        }
    }

    public boolean isFeatureEnabled() {
        return this.featureEnabled;
    }

    public boolean hasConnections() {
        // Zero or a negative count both read as no connections.
        return this.connectionCount > 0;
    }

    public boolean isConnectActivityRunning() {
        return this.connectActivityRunning;
    }

    public boolean isWifiStreamConnected() {
        return this.wifiStreamConnected;
    }

    public void setWifiStreamConnected(boolean wifiStreamConnected) {
        this.wifiStreamConnected = wifiStreamConnected;
    }

    public void notifyWifiStreamConnected() {
        Logger.info(TAG, "notifyWifiStreamConnected.");
        this.localBroadcastManager.sendBroadcast(new Intent("com.hihonor.hisuite.action.WIFISTREAM"));
    }

    public boolean isUsbConnected() {
        Intent stickyIntent;
        if (DeviceUtils.isAndroidTiramisuOrLater()) {
            // Registering a null receiver registers nothing and returns the last sticky USB_STATE
            // intent, or null if none was sent.
            stickyIntent = HiSuiteApplication.getAppContext().registerReceiver(null, new IntentFilter("android.hardware.usb.action.USB_STATE"), 2);
        } else {
            stickyIntent = HiSuiteApplication.getAppContext().registerReceiver(null, new IntentFilter("android.hardware.usb.action.USB_STATE"));
        }
        if (stickyIntent == null) {
            // With no sticky intent the result is false and the cached field is left as it was.
            return false;
        }
        Bundle extras = SecureIntent.wrap(stickyIntent).getExtras();
        if (extras != null) {
            // When the intent has no extras, the previous cached value is returned, for example
            // true from an earlier call.
            this.usbConnected = SecureBundle.wrap(extras).getBoolean("connected");
        }
        return this.usbConnected;
    }

    public void releaseWakeLock() {
        synchronized (this.lock) {
            // Releasing only a held lock avoids the exception release() throws on an unheld one;
            // the field is nulled so acquireWakeLock() makes a new one.
            if (this.wakeLock != null && this.wakeLock.isHeld()) {
                this.wakeLock.release();
                this.wakeLock = null;
            }
        }
    }

    public void generateAuthCode() {
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 8; i++) {
            // Each of the eight digits comes from nextInt(9), so it is in the range 0 through 8,
            // for example "30715284".
            sb.append(this.secureRandom.nextInt(9));
        }
        this.authCode = sb.toString();
        Logger.debug(TAG, "Generate auth code");
    }

    public void renewAuthCode() {
        Logger.debug(TAG, "renewAuthCode");
        generateAuthCode();
        // Announces state 3 with the fresh code but leaves hiSuiteState unchanged, so
        // getHiSuiteState() still returns the old value.
        Intent intent = new Intent("com.hihonor.hisuite.action.CONNECT_STATE_CHANGE");
        intent.putExtra("connected", 3);
        intent.putExtra("isConnectActivityRunning", this.connectActivityRunning);
        this.localBroadcastManager.sendBroadcast(intent);
    }

    public String getWifiSsid() {
        boolean quoted = false;
        // Quotes are stripped only when the value is at least two characters long and begins and
        // ends with a double quote: a quoted Home becomes Home, while a lone quote or a value with
        // only a leading quote comes back unchanged.
        if (this.wifiSsid.length() >= 2 && this.wifiSsid.charAt(0) == '\"') {
            quoted = true;
        }
        if (quoted) {
            String ssid = this.wifiSsid;
            if (ssid.charAt(ssid.length() - 1) == '\"') {
                String quotedSsid = this.wifiSsid;
                return quotedSsid.substring(1, quotedSsid.length() - 1);
            }
        }
        return this.wifiSsid;
    }

    public String getAuthCode() {
        // An empty code, either initial or after clearAuthCode(), is replaced here, so callers
        // never receive an empty string.
        if (TextUtils.isEmpty(this.authCode)) {
            generateAuthCode();
        }
        Logger.debug(TAG, "Get current auth code");
        return this.authCode;
    }

    public void startForegroundService() {
        Context appContext = HiSuiteApplication.getAppContext();
        Intent intent = new Intent();
        intent.setComponent(new android.content.ComponentName(appContext.getPackageName(), HiSuiteForegroundService.class.getName()));
        String message = "startHiSuiteForegroundService Exception";
        try {
            // Binding happens only after the start call returns without throwing; any exception
            // skips the bind.
            appContext.startForegroundService(intent);
            appContext.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
            return;
        } catch (InvalidParameterException e) {
            // InvalidParameterException gets its own log text; every other exception logs the
            // generic message.
            message = "startHiSuiteForegroundService InvalidParameterException";
        } catch (Exception e) {
        }
        Logger.error(TAG, message);
    }

    public void stopForegroundService() {
        HiSuiteForegroundService hiSuiteForegroundService = this.foregroundService;
        // The service object is told to stop only if one is held and not already stopped.
        if (hiSuiteForegroundService != null && !hiSuiteForegroundService.isStopped()) {
            this.foregroundService.stop();
        }
        Context appContext = HiSuiteApplication.getAppContext();
        Intent intent = new Intent();
        intent.setComponent(new android.content.ComponentName(appContext.getPackageName(), HiSuiteForegroundService.class.getName()));
        // Unbinding happens only while a service reference is held, so a service that was never
        // bound is not unbound.
        if (this.foregroundService != null) {
            appContext.unbindService(this.serviceConnection);
        }
        appContext.stopService(intent);
        // Clearing the reference makes a later stopForegroundService() skip stop() and
        // unbindService() and only call stopService().
        this.foregroundService = null;
    }
}

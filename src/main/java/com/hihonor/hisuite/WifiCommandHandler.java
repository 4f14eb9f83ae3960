/*
 * Handles the PC's Wi-Fi commands. One reports whether 5 GHz Wi-Fi is supported, one always
 * reports 0, and one joins a network from the SSID and password the PC sends, then replies with
 * the IP address obtained. Joining replaces any saved configuration for the same SSID, adds and
 * enables the new one, then polls the connection info a few times until an address appears. The
 * WifiManager is fetched once, when the single instance is created at class load.
 */
package com.hihonor.hisuite;

import android.app.Service;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.hisuite.protocol.FlagOption;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.ResultInfo2;
import com.hihonor.hisuite.protocol.StatusRecord;
import com.hihonor.hisuite.protocol.TextEntry;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.ThreadUtils;
import com.hihonor.hisuite.utils.SocketMessenger;
import com.hihonor.hisuite.utils.StateManager;

import java.util.Collections;
import java.util.List;

public class WifiCommandHandler
        extends CmdHandler {

    /**
     * Taken from the application context, so the handler holds no reference to an activity.
     */
    private WifiManager wifiManager;

    private void connectWifi(SocketMessenger msg, ProtoEnvelope protoEnvelope) {
        // The request's message field carries the SSID and its detail field carries the password.
        ResultInfo2 resultInfo = (ResultInfo2) protoEnvelope.message;
        TextEntry textEntry = new TextEntry();
        String ssid = resultInfo.message;
        String password = resultInfo.detail;
        WifiConfiguration config = new WifiConfiguration();
        // Every allowed-set starts cleared so that only the bits set below apply.
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();
        // WifiConfiguration expects a plain-text SSID in double quotes, so MyNet becomes "MyNet";
        // the loop below compares saved entries in this same quoted form.
        config.SSID = "\"" + ssid + "\"";
        // drop an existing configuration for the same SSID before adding the new one
        WifiConfiguration existing = null;
        // getConfiguredNetworks can return null on some devices, e.g. with Wi-Fi off; then there is
        // nothing to drop.
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        for (WifiConfiguration configured : configuredNetworks != null ? configuredNetworks : Collections.<WifiConfiguration>emptyList()) {
            if (configured.SSID.equals("\"" + ssid + "\"")) {
                existing = configured;
                break;
            }
        }
        if (existing != null) {
            // Removing the old entry first means addNetwork creates a fresh one rather than
            // leaving two for one SSID.
            wifiManager.removeNetwork(existing.networkId);
        }
        // Quoted, as WifiConfiguration requires for a text passphrase.
        config.preSharedKey = "\"" + password + "\"";
        config.hiddenSSID = true;
        config.allowedAuthAlgorithms.set(0);
        config.allowedGroupCiphers.set(2);
        config.allowedKeyManagement.set(1);
        config.allowedPairwiseCiphers.set(1);
        config.allowedGroupCiphers.set(3);
        config.allowedPairwiseCiphers.set(2);
        config.status = 2;
        int networkId = wifiManager.addNetwork(config);
        boolean result = wifiManager.enableNetwork(networkId, true);
        int retryCount = 0;
        // If enabling fails, textEntry.text is never set and the reply carries no address.
        if (result) {
            String ip = intToIp(wifiManager.getConnectionInfo().getIpAddress());
            while ((TextUtils.isEmpty(ip) || "0.0.0.0".equals(ip)) && retryCount < 3) {
                synchronized (this) {
                    ThreadUtils.sleepQuietly(2L);
                }
                ip = intToIp(wifiManager.getConnectionInfo().getIpAddress());
                retryCount++;

            }
            textEntry.text = ip;
        }
        // StateManager is notified whether or not the join succeeded.
        StateManager.getInstance().notifyWifiStreamConnected();
        ProtoEnvelope reply = new ProtoEnvelope(textEntry.code, textEntry);
        reply(msg, reply);
    }

    @Override
    public void handle(@NonNull SocketMessenger msg, @NonNull ProtoEnvelope protoEnvelope) {
        ProtoEnvelope reply;
        switch (protoEnvelope.messageType) {
            case 601: {
                FlagOption flag = new FlagOption();
                // 1 when StateManager reports 5 GHz support, otherwise 0.
                flag.enabled = StateManager.getInstance().isSupport5GWifi() ? 1 : 0;
                reply = new ProtoEnvelope(flag.code, flag);
                break;
            }
            case 603: {
                StatusRecord status = new StatusRecord();
                // Always 0; no device state is read.
                status.enabled = 0;
                reply = new ProtoEnvelope(status.status, status);
                break;
            }
            case 605: {
                connectWifi(msg, protoEnvelope);
                // connectWifi sends its own reply, so this returns instead of reaching the shared
                // reply below.
                return;
            }
            default: {
                Logger.w("CmdHandler", "unknown message type : ", protoEnvelope.messageType);
                // Unknown types are logged and get no reply.
                return;
            }
        }
        reply(msg, reply);
    }

    private String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    private WifiCommandHandler() {
        // Runs once, during class loading, when the static instance is created.
        wifiManager = (WifiManager) HiSuiteApplication.getAppContext().getApplicationContext().getSystemService(Service.WIFI_SERVICE);
    }

    /**
     * Returns the instance built at class load; the constructor has already run by then.
     */
    public synchronized static WifiCommandHandler getInstance() {
        return instance;
    }

    private static final WifiCommandHandler instance = new WifiCommandHandler();
}

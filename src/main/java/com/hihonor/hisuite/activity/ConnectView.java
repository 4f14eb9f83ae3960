package com.hihonor.hisuite.activity;

import android.content.Context;

/**
 * The screen that ConnectPresenter drives: the declaration and permission steps, the waiting state
 * with the connection code, and the connected state.
 */
public interface ConnectView {
    Context getHostContext();

    boolean shouldShowRequestPermissionRationale(String permission);

    void disconnect();

    void showWaitingState(String authCode, String wifiSsid);

    /**
     * Callers pass the permission group as requestCode, and onRequestPermissionsResult hands it
     * back to the presenter.
     */
    void requestPermissions2(String[] permissions, int requestCode);

    void requestStorageManagerPermission(int requestCode);

    void releaseConnection();

    boolean hasPermissionRequest();

    void finish();

    void showConnectResult(boolean isWifi, String deviceName);
}

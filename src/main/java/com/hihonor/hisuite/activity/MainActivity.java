/*
 * The launcher screen's Activity side of ConnectPresenter: lifecycle and result callbacks go to
 * the presenter, and the presenter drives the screen back through the ConnectView methods. A
 * "permissionGroup" extra, from the launch intent or a later one, starts a runtime permission
 * request for that group. The permissionRequesting flag is true from the moment a request goes out
 * until its result arrives, and hasPermissionRequest reports it.
 */
package com.hihonor.hisuite.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hihonor.android.honorsuite.R;
import com.hihonor.hisuite.protocol.SdkHelper;
import com.hihonor.hisuite.utils.RuntimePermissionChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher screen. It shows the connection code and the Wi-Fi name while waiting for the PC,
 * and the connected PC once connected; ConnectPresenter runs the declaration and permission steps.
 */
public class MainActivity extends Activity implements ConnectView {
    private ConnectPresenter presenter;
    private TextView connectInfo;
    private TextView networkInfo;
    private Button disconnectButton;
    private boolean permissionRequesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        connectInfo = findViewById(R.id.connect_info);
        networkInfo = findViewById(R.id.network_info);
        disconnectButton = findViewById(R.id.disconnect_button);
        // The listener reads presenter only when clicked, so assigning the field on the next line
        // is early enough.
        disconnectButton.setOnClickListener(view -> presenter.disconnect());
        presenter = new ConnectPresenter(this);
        presenter.showDeclarationDialog();
        requestPermissionGroup(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        requestPermissionGroup(intent);
    }

    /** The PC asks for a permission group through the "permissionGroup" extra. */
    private void requestPermissionGroup(Intent intent) {
        // A null intent or an absent extra gives 0, and only groups above 0 are requested; the
        // request goes out when collectMissingPermissions returns false, with the names it put in
        // the list.
        int permissionGroup = intent == null ? 0 : intent.getIntExtra("permissionGroup", 0);
        List<String> permissions = new ArrayList<>(1);
        if (permissionGroup > 0 && !RuntimePermissionChecker.collectMissingPermissions(permissionGroup, permissions)) {
            requestPermissions2(permissions.toArray(new String[0]), permissionGroup);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the settings page or a permission
        // dialog, so the presenter can refresh the connection state then.
        presenter.toggleConnection();
    }

    @Override
    protected void onDestroy() {
        // The presenter lets go of the connection before the Activity's own teardown runs.
        presenter.releaseConnection();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Cleared before forwarding, so hasPermissionRequest is already false while the presenter
        // handles the result.
        permissionRequesting = false;
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode);
    }

    @Override
    public Context getHostContext() {
        return this;
    }

    @Override
    public void disconnect() {
        connectInfo.setText(R.string.child_user_tip);
        networkInfo.setText("");
        disconnectButton.setVisibility(View.GONE);
    }

    @Override
    public void showWaitingState(String authCode, String wifiSsid) {
        connectInfo.setText(getString(R.string.pc_connect_authcode, authCode));
        // A null or empty SSID shows the not-connected text instead of the network name.
        networkInfo.setText(TextUtils.isEmpty(wifiSsid) ? getString(R.string.not_connect_wlan)
                : getString(R.string.current_network, wifiSsid));
        disconnectButton.setVisibility(View.GONE);
    }

    @Override
    public void requestPermissions2(String[] permissions, int requestCode) {
        // Set before the request, so hasPermissionRequest stays true until
        // onRequestPermissionsResult clears it.
        permissionRequesting = true;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void requestStorageManagerPermission(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.fromParts("package", getPackageName(), null));
        // The result comes back through onActivityResult with the same requestCode, which goes on
        // to presenter.onActivityResult.
        SdkHelper.startActivityForResultSafe(this, intent, requestCode);
    }

    @Override
    public void releaseConnection() {
        presenter.releaseConnection();
    }

    @Override
    public boolean hasPermissionRequest() {
        return permissionRequesting;
    }

    @Override
    public void showConnectResult(boolean isWifi, String deviceName) {
        // isWifi picks the WLAN or the USB text; both take the device name.
        connectInfo.setText(getString(isWifi ? R.string.already_connect_pc_by_wlan : R.string.already_connect_pc_by_usb,
                deviceName));
        networkInfo.setText("");
        disconnectButton.setVisibility(View.VISIBLE);
    }
}

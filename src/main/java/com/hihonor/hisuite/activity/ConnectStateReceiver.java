package com.hihonor.hisuite.activity;

import android.content.Context;

import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.RuntimePermissionChecker;
import com.hihonor.hisuite.utils.SecureBroadcastReceiver;
import com.hihonor.hisuite.utils.SecureIntent;
import com.hihonor.hisuite.utils.StateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the main screen in step with the connection: connected (2) and shown connected (4) show
 * the result, disconnected (3) and a Wi-Fi change show the waiting state again, and a permission
 * request from the PC asks the user for that group.
 */
class ConnectStateReceiver extends SecureBroadcastReceiver {
	final ConnectPresenter presenter;

	ConnectStateReceiver(ConnectPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSecureReceive(Context context, SecureIntent intent) {
		if (intent == null) {
			return;
		}
		String action = intent.getAction();
		if ("com.hihonor.hisuite.action.CONNECT_STATE_CHANGE".equals(action)) {
			// A missing extra reads as 3, so an intent without a state is handled like a
			// disconnect.
			int state = intent.getIntExtra("connected", 3);
			if (state == 2 || state == 4) {
				presenter.view.showConnectResult(StateManager.getInstance().isWifiStreamConnected(),
						StateManager.getInstance().getDeviceName());
			} else if (state == 3) {
				// A disconnect puts the screen back into the waiting state.
				presenter.connectDevice();
			}
		} else if ("com.hihonor.hisuite.action.WIFI_CONNECT_STATE_CHANGE".equals(action)) {
			presenter.connectDevice();
		} else if ("com.hihonor.hisuite.action.REQUEST_PERMISSION".equals(action)) {
			// The group also serves as the request code, so the permission result can be matched
			// to it.
			int permissionGroup = intent.getIntExtra("permissionGroup", 0);
			List<String> permissions = new ArrayList<>(1);
			// The user is asked only when this returns false; the list it fills becomes the
			// request.
			if (!RuntimePermissionChecker.collectMissingPermissions(permissionGroup, permissions)) {
				presenter.view.requestPermissions2(permissions.toArray(new String[0]), permissionGroup);
			}
		} else {
			// Any other action is only logged.
			Logger.debug();
		}
	}
}

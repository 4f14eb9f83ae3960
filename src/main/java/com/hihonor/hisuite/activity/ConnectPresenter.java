/*
 * Runs the connect screen's flow. It first shows a one-time declaration dialog, then checks
 * permission groups in a fixed order, requesting only the first missing group on each pass. Once
 * every group passes, it registers a local broadcast receiver, starts the foreground service and
 * shows either the connected result or the waiting state. Permission and activity results re-enter
 * checkPermission, so the chain moves forward one group per round trip. Non-owner users and child
 * mode skip straight to disconnect, and pendingConnect defers the flow until toggleConnection
 * runs.
 */
package com.hihonor.hisuite.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.android.honorsuite.R;
import com.hihonor.hisuite.HiSuiteService;
import com.hihonor.hisuite.protocol.SdkHelper;
import com.hihonor.hisuite.utils.DeviceUtils;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.StreamUtil;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.RuntimePermissionChecker;
import com.hihonor.hisuite.utils.StateManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConnectPresenter {
	/**
	 * Package-private so PermissionTipClickListener can call finish on the view.
	 */
	final ConnectView view;
	Context context = HiSuiteApplication.getAppContext();
	/**
	 * Set when showDeclarationDialog bailed out for a non-owner user or child mode;
	 * toggleConnection clears it and retries once.
	 */
	private boolean pendingConnect = false;

	private LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);

	/**
	 * Groups whose tip dialog is currently open, so the same tip never stacks. The negative button
	 * removes its group and releaseConnection clears the whole set.
	 */
	Set<Integer> shownTipGroups = new HashSet<>(1);

	/**
	 * A zero tip id counts as no tip: the group is logged and left unmarked. finishOnClick is
	 * handed to the negative-button listener.
	 */
	private void showPermissionTips(final int permissionGroup, boolean finishOnClick) {
		if (shownTipGroups.contains(permissionGroup)) {
			return;
		}

		int tipId = RuntimePermissionChecker.permissionTipsById.get(permissionGroup);
		if (tipId == 0) {
			Logger.e("ConnectPresenter", "permission tips is null, permission group :", permissionGroup);
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(view.getHostContext());
		builder.setTitle(StreamUtil.getString(R.string.permission_declaration));
		builder.setMessage(StreamUtil.getString(tipId));
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.go_to_settings, new DisconnectClickListener(this, permissionGroup));
		builder.setNegativeButton(R.string.exit_cancel, new PermissionTipClickListener(this, permissionGroup, finishOnClick));
		builder.show();
		shownTipGroups.add(permissionGroup);
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK is needed because callers may pass a non-activity context, such as
	 * the application context held by this presenter.
	 */
	void openAppSettings(Context context, String packageName) {
		Intent intent = new Intent();

		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts("package", packageName, null));
		SdkHelper.startActivitySafe(context, intent);
	}

	/**
	 * ORs the rationale flag over all permissions, so it is true if any one needs a rationale and
	 * false for an empty array.
	 */
	private boolean shouldShowRationale(String[] permissions) {
		boolean shouldShowRationale = false;
		for (String permission : permissions) {
			shouldShowRationale |= view.shouldShowRequestPermissionRationale(permission);
		}
		return shouldShowRationale;
	}

	/**
	 * The auth code read here must already exist; showDeclarationDialog generates it before any
	 * path reaches this method.
	 */
	final void connectDevice() {
		if (DeviceUtils.isNonOwnerUser() || DeviceUtils.isChildModeEnabled()) {
			view.disconnect();
			return;
		}

		StateManager stateManager = StateManager.getInstance();
		String authCode = stateManager.getAuthCode();
		final String wifiSsid = stateManager.getWifiSsid();
		view.showWaitingState(authCode, wifiSsid);
	}

	/**
	 * The order is group 5, group 4, all-files access, then groups 3, 1, 2 and 7. Each request
	 * returns early, and its result callback calls back in to test the next group.
	 */
	private void checkPermission(String from) {
		Logger.i("ConnectPresenter", "checkPermission from:", from);
		List<String> permissions = new ArrayList<>(1);

		// Each missing permission group is requested in turn; the group id doubles as the request code.
		if (!RuntimePermissionChecker.collectMissingPermissions(5, permissions)) {
			view.requestPermissions2(permissions.toArray(new String[0]), 5);
			return;
		}

		if (!RuntimePermissionChecker.collectMissingPermissions(4, permissions)) {
			Logger.i("ConnectPresenter", "checkPermission PERMISSION_STORAGE:");
			view.requestPermissions2(permissions.toArray(new String[0]), 4);
			return;
		}

		// On Android 11 and later, all-files access is a special permission granted through a
		// settings screen. Its answer arrives in onActivityResult under code 100, not in
		// onRequestPermissionsResult.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
			Logger.i("ConnectPresenter", "checkPermission REQUEST_CODE_EXTERNAL_STORAGE_MANAGER:");
			view.requestStorageManagerPermission(100);
			return;
		}

		if (!RuntimePermissionChecker.collectMissingPermissions(3, permissions)) {
			Logger.i("ConnectPresenter", "checkPermission PERMISSION_PHONE_STATE:");
			view.requestPermissions2(permissions.toArray(new String[0]), 3);
			return;
		}

		if (!RuntimePermissionChecker.collectMissingPermissions(1, permissions)) {
			Logger.i("ConnectPresenter", "checkPermission PERMISSION_CONTACT:");
			view.requestPermissions2(permissions.toArray(new String[0]), 1);
			return;
		}

		if (!RuntimePermissionChecker.collectMissingPermissions(2, permissions)) {
			Logger.i("ConnectPresenter", "checkPermission PERMISSION_CALENDAR:");
			view.requestPermissions2(permissions.toArray(new String[0]), 2);
			return;
		}

		if (!RuntimePermissionChecker.collectMissingPermissions(7, permissions)) {
			Logger.i("ConnectPresenter", "checkPermission PERMISSION_INSTALLED_APPS:");
			view.requestPermissions2(permissions.toArray(new String[0]), 7);
			return;
		}

		DeviceUtils.isAndroidTiramisuOrLater();

		// The receiver is registered only after every check passes; releaseConnection unregisters
		// it.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.hihonor.hisuite.action.CONNECT_STATE_CHANGE");
		intentFilter.addAction("com.hihonor.hisuite.action.WIFI_CONNECT_STATE_CHANGE");
		intentFilter.addAction("com.hihonor.hisuite.action.REQUEST_PERMISSION");
		broadcastManager.registerReceiver(stateReceiver, intentFilter);

		startConnect();
	}

	/**
	 * Releases any earlier connection first, then marks the activity running and creates a fresh
	 * auth code before connectDevice reads it.
	 */
	public void showDeclarationDialog() {
		view.releaseConnection();
		if (DeviceUtils.isNonOwnerUser() || DeviceUtils.isChildModeEnabled()) {
			pendingConnect = true;
			return;
		}

		StateManager.getInstance().setConnectActivityRunning(true);
		StateManager.getInstance().generateAuthCode();

		// Once the declaration was agreed to, permission checking starts at once, unless a request
		// is already in progress. Before that, the declaration dialog must be agreed to first.
		if (StreamUtil.getPermissionDeclared(context)) {
			if (!view.hasPermissionRequest()) {
				checkPermission("create");
			}
		} else {
			Context dialogContext = view.getHostContext();
			String internetHighlight = dialogContext.getString(R.string.internet_highlight);
			String permissionHighlight = dialogContext.getString(R.string.permission_highlight);
			String showMessage = dialogContext.getString(R.string.permission_declare_info, internetHighlight,
					permissionHighlight);
			// The message is formatted with both highlight strings as arguments, so indexOf finds
			// where each one was inserted.
			SpannableString spanStr = new SpannableString(showMessage);
			int internetStart = showMessage.indexOf(internetHighlight);
			int permissionStart = showMessage.indexOf(permissionHighlight);
			// Resolves the theme's primary text colour so the highlights stay bold but keep the
			// normal text colour; the TypedArray must be recycled after use.
			TypedArray typedArray = dialogContext.obtainStyledAttributes(new int[] { android.R.attr.textColorPrimary });
			int textColor = typedArray.getColor(0, 0);
			typedArray.recycle();
			spanStr.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, -1, ColorStateList.valueOf(textColor), null),
					internetStart, internetStart + internetHighlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanStr.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, -1, ColorStateList.valueOf(textColor), null),
					permissionStart, permissionStart + permissionHighlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			View dialogView = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_permissions_declare, null);
			TextView permissionsInfo = dialogView.findViewById(R.id.permissions_info);
			permissionsInfo.setText(spanStr);

			AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext);
			// Agreeing saves the declaration, so later calls skip this dialog and go straight to
			// the permission chain.
			builder.setPositiveButton(R.string.bt_agree, (dialog, which) -> {
					StreamUtil.setPermissionDeclared(context, true);
					checkPermission("bt_agree");
					Logger.i("ConnectPresenter", "checkPermission");
			});
			builder.setNegativeButton(R.string.bt_cancel, (dialog, which) -> view.finish());
			builder.setView(dialogView);
			// The dialog is not cancelable, so the user must agree or cancel; cancelling finishes
			// the view.
			builder.setCancelable(false);
			builder.show();
		}
	}

	/**
	 * Starts the connection only when storage, phone, contacts, calendar and SMS are all granted;
	 * otherwise it does nothing.
	 */
	public void recheckPermissions() {
		boolean allGranted =
				RuntimePermissionChecker.hasStoragePermission() &&
				RuntimePermissionChecker.hasPhonePermission() &&
				RuntimePermissionChecker.hasContactsPermission() &&
				RuntimePermissionChecker.hasCalendarPermission() &&
				RuntimePermissionChecker.hasSmsPermission();

		if (allGranted) {
			RuntimePermissionChecker.hasNotificationPermission();
			startConnect();
		}
	}

	public void onPause() {
		Logger.trace();
	}

	public void onStop() {
	}

	/**
	 * Stops the service only when the state value is 3; in any other state the service keeps
	 * running after the screen releases.
	 */
	public void releaseConnection() {
		shownTipGroups.clear();
		StateManager.getInstance().setConnectActivityRunning(false);
		StateManager.getInstance().clearAuthCode();

		broadcastManager.unregisterReceiver(stateReceiver);

		final int connectState = StateManager.getInstance().getHiSuiteState();
		if (connectState == 3) {
			HiSuiteService.stopHiSuiteService();
		}
	}

	public void disconnect() {
		StateManager.getInstance().sendDisconnectReport();
		Logger.i("ConnectPresenter", "DISCONNECT: user active disconnect");
	}

	/**
	 * Field initializers run before the constructor body, so this receiver is built with the
	 * presenter before view is assigned.
	 */
	private BroadcastReceiver stateReceiver = new ConnectStateReceiver(this);

	public ConnectPresenter(ConnectView view) {
		this.view = view;
	}

	/**
	 * Only code 100 on Android 11 and later is handled: access granted resumes the chain, and
	 * access refused finishes the view.
	 */
	public void onActivityResult(int requestCode) {
		if (requestCode == 100 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			if (Environment.isExternalStorageManager()) {
				checkPermission("onActivityResult");
			} else {
				view.finish();
			}
		}
	}

	/**
	 * Clears the stop flag before starting the service. State value 2 shows the result with the
	 * Wi-Fi stream flag and device name; any other state shows the waiting screen, and states
	 * other than 3 are also logged.
	 */
	public void startConnect() {
		HiSuiteService.setStopRequested(false);

		final Intent intent = new Intent(context, HiSuiteService.class);
		context.startForegroundService(intent);

		final int connectState = StateManager.getInstance().getHiSuiteState();
		if (connectState == 2) {
			view.showConnectResult(StateManager.getInstance().isWifiStreamConnected(),
					StateManager.getInstance().getDeviceName());
		} else {
			connectDevice();
			if (connectState != 3) {
				Logger.i("ConnectPresenter", "initConnectState not know");
			}
		}
	}

	public void onStart() {
	}

	/**
	 * allMatch on an empty grant array yields true, so an empty result re-runs checkPermission.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if ((permissions == null) || (grantResults == null)) {
			return;
		}

		boolean isGranted = Arrays.stream(grantResults).allMatch(code -> code == PackageManager.PERMISSION_GRANTED);

		switch (requestCode) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 7:
			case 8:
				// Code 8 is accepted but ignored. For the other listed codes: granted advances the
				// chain, denied with a rationale finishes the view, and denied without a rationale
				// shows a tip that finishes the view on cancel.
				if (requestCode != 8) {
					if (isGranted) {
						Logger.w("ConnectPresenter", "permission requestCode :", requestCode);
						checkPermission("isGranted");
					} else if (shouldShowRationale(permissions)) {
						view.finish();
					} else {
						showPermissionTips(requestCode, true);
					}
				}
				break;
			// Unlisted codes only show a tip when denied without a rationale, and that tip does
			// not finish the view.
			default:
				if (!isGranted && !shouldShowRationale(permissions)) {
					showPermissionTips(requestCode, false);
				}
				break;
		}
	}

	/**
	 * Restricted users are disconnected, and a disconnect report is also sent when the state value
	 * is 2. Other users resume a deferred declaration flow.
	 */
	public void toggleConnection() {
		if (DeviceUtils.isNonOwnerUser() || DeviceUtils.isChildModeEnabled()) {
			view.disconnect();

			int connectState = StateManager.getInstance().getHiSuiteState();
			if (connectState == 2) {
				disconnect();
			}
		} else {
			if (pendingConnect) {
				pendingConnect = false;
				showDeclarationDialog();
			}
		}
	}
}

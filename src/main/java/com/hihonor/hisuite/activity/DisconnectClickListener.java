package com.hihonor.hisuite.activity;

import android.content.DialogInterface;

/**
 * Positive-button handler for a permission tip: the tip may show again later, and the app's
 * settings page opens so the user can grant the group there.
 */
class DisconnectClickListener implements DialogInterface.OnClickListener {
	final int permissionGroup;

	final ConnectPresenter presenter;

	DisconnectClickListener(ConnectPresenter presenter, int permissionGroup) {
		this.presenter = presenter;
		this.permissionGroup = permissionGroup;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dropping the group from shownTipGroups lets the tip for it show again the next time the
		// group is needed.
		presenter.shownTipGroups.remove(permissionGroup);
		presenter.openAppSettings(presenter.context, presenter.context.getPackageName());
	}
}

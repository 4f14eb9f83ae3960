/*
 * Negative-button handler for a permission tip dialog: it removes the group from the presenter's
 * shown set so the tip can reappear, and finishes the view when asked.
 */
package com.hihonor.hisuite.activity;

import android.content.DialogInterface;

class PermissionTipClickListener implements DialogInterface.OnClickListener {
	final int permissionGroup;

	final boolean finishOnClick;

	final ConnectPresenter presenter;

	PermissionTipClickListener(ConnectPresenter presenter, int permissionGroup, boolean finishOnClick) {
		this.presenter = presenter;
		this.permissionGroup = permissionGroup;
		this.finishOnClick = finishOnClick;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		presenter.shownTipGroups.remove(permissionGroup);
		if (finishOnClick) {
			presenter.view.finish();
		}
	}
};

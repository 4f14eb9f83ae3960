/*
 * Callback contract that reports whether an activity result succeeded, along with its returned
 * Intent.
 */
package com.hihonor.hisuite.activity;

import android.content.Intent;

public interface ActivityResultListener {

	void onResult(boolean success, Intent data);

}

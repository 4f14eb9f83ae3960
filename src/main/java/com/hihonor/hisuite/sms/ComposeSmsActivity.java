/*
 * Shows a long toast with the compose_sms_toast string and closes itself in onCreate without
 * setting any content view, so opening this activity only produces that message.
 */
package com.hihonor.hisuite.sms;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.widget.Toast;

import com.hihonor.android.honorsuite.R;
import com.hihonor.hisuite.utils.StreamUtil;
import com.hihonor.hisuite.utils.Logger;

public class ComposeSmsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built on the application context rather than the activity, so the toast is not tied to
        // an activity that finishes right after showing it.
        Toast toast = Toast.makeText(
                getApplicationContext(),
                StreamUtil.getString(R.string.compose_sms_toast, new Object[0]),
                Toast.LENGTH_LONG);
        toast.show();
        try {
            finish();
        } catch (ActivityNotFoundException ex) {
            Logger.error("ComposeSmsActivity", "finish ComposeSmsActivity error.");
        } catch (BadParcelableException e) {
            Logger.error("ComposeSmsActivity", "finish BadParcelableException error.");
        }
    }
}

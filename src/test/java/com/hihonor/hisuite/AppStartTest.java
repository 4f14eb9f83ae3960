/*
 * Launches the app on a PhoneHost and walks its first-run flow: the declaration dialog, the
 * permission requests and USB. Agreeing to everything and plugging USB must start the service and
 * its server and show the 8-character auth code on screen. Refusing a permission must instead show
 * a tip whose positive button leads to settings.
 */
package com.hihonor.hisuite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.hihonor.android.honorsuite.R;
import com.hihonor.hisuite.utils.StateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(PhoneTestRunner.class)
public class AppStartTest {
    private PhoneHost host;

    @After
    public void tearDown() {
        // host stays null when launch throws before the assignment, so the check keeps teardown
        // from hiding the real failure.
        if (host != null) {
            host.stop();
        }
    }

    @Test
    public void agreeingWithPermissionsAndUsbStartsTheServer() {
        host = new PhoneHost().launch();
        AlertDialog declaration = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(declaration.findViewById(R.id.permissions_info));
        assertTrue(((TextView) declaration.findViewById(R.id.permissions_info)).getText().length() > 0);

        host.tapDeclaration(DialogInterface.BUTTON_POSITIVE);
        host.answerRequests(true);
        PhoneHost.plugUsb(true);

        assertNotNull(host.service);
        // The server comes up after USB is plugged, so the test waits up to 5000 ms for it before
        // reading the auth code.
        assertTrue(PhoneHost.waitForServer(5000));
        String code = StateManager.getInstance().getAuthCode();
        assertEquals(8, code.length());
        assertTrue(host.screenText().contains(code));
        // Each start of the running service only hands it the start: one service is created.
        long created = ShadowLog.getLogsForTag("PcSync-HiSuiteService").stream()
                .filter(log -> "onCreate".equals(log.msg)).count();
        assertEquals(1, created);
    }

    @Test
    public void deniedPermissionShowsTheTip() {
        host = new PhoneHost().launch();
        host.tapDeclaration(DialogInterface.BUTTON_POSITIVE);
        host.answerRequests(false);

        // Denying a request leads to a tip dialog whose positive button reads go_to_settings.
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tip.isShowing());
        assertNotNull(tip.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(host.activity.get().getString(R.string.go_to_settings), tip.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}

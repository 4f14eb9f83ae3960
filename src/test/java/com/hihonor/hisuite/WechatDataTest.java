/*
 * Checks the app's WeChat backup and restore service actions end to end. Each test starts the
 * phone, then opens a PC link and a second link from events(pc), on which the phone pushes
 * reports. startAction starts WechatDataService the way the backup app would. The tests then read
 * reports of type 272 for backup and 274 for restore, and check the files left in storage and in
 * the app's cache.
 */
package com.hihonor.hisuite;

import static com.hihonor.hisuite.MediaArchiveTest.pushedTar;
import static com.hihonor.hisuite.MediaRequestTest.awaitEvent;
import static com.hihonor.hisuite.MediaRequestTest.events;
import static com.hihonor.hisuite.MediaRequestTest.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;

import com.hihonor.hisuite.backup.BackupPaths;
import com.hihonor.hisuite.protocol.NamedOptionMessage;
import com.hihonor.hisuite.protocol.ReportRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pc.PcSuiteClient;


import java.io.File;

@RunWith(PhoneTestRunner.class)
public class WechatDataTest {
    private PhoneHost host;

    @Before
    public void setUp() {
        host = PhoneHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Starts the app's service for the action the way the backup app does: action and package. */
    static void startAction(Intent intent) {
        // setPackage limits resolution to this app. The next checks prove that its manifest routes
        // the action to WechatDataService.
        Application app = RuntimeEnvironment.getApplication();
        intent.setPackage(app.getPackageName());
        ResolveInfo target = app.getPackageManager().resolveService(intent, 0);
        assertNotNull(target);
        assertEquals(WechatDataService.class.getName(), target.serviceInfo.name);
        // Robolectric does not run a service from an intent by itself, so the service is built
        // directly. Every call makes a new instance with start id 1.
        Robolectric.buildService(WechatDataService.class, intent).create().startCommand(0, 1);
    }

    /** Reads WeChat backup reports (272) until one of the given status arrives. */
    static ReportRequest awaitReport(PcSuiteClient push, int status) throws Exception {
        // Reports whose type differs from the wanted status are skipped. The loop sets no limit of
        // its own, so how long it waits rests on awaitEvent.
        ReportRequest report = awaitEvent(push, 272).parse(new ReportRequest());
        while (report.type != status) {
            report = awaitEvent(push, 272).parse(new ReportRequest());
        }
        return report;
    }

    @Test
    public void backupActionTarsWechatDataThenTheSandboxPassEndsTheBackup() throws Exception {
        // Two files in shared storage: one under tencent/MicroMsg and one under Pictures/WeiXin.
        file("tencent/MicroMsg/a.txt", "chat");
        file("Pictures/WeiXin/b.jpg", "image");
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            startAction(new Intent("com.hihonor.hisuite.WECHAT_BACKUP_ACTION"));
            // Status 2 carries the path of the tar written inside the MicroMsg cache dir. The next
            // line checks that the tar is not empty.
            ReportRequest ready = awaitReport(push, 2);
            assertTrue(ready.message.startsWith(BackupPaths.getMicroMsgCacheDir() + "/"));
            assertTrue(new File(ready.message).length() > 0);
            // The backup app has put WeChat's private data into the cache; the sandbox pass tars it.
            file(BackupPaths.getMainAppDataDir().substring(Environment.getExternalStorageDirectory().getPath().length() + 1)
                    + "/MicroMsg/c.txt", "private");
            // The second start carries IS_ONLY_SANDBOX and must end with status 3 and an empty
            // message.
            startAction(new Intent("com.hihonor.hisuite.WECHAT_BACKUP_ACTION").putExtra("IS_ONLY_SANDBOX", true));
            assertEquals("", awaitReport(push, 3).message);
        }
    }

    @Test
    public void restoreActionUntarsIntoTheDestinationAndReports() throws Exception {
        File tar = pushedTar("wechat.tar", "tencent/MicroMsg/r.txt");
        File dest = Environment.getExternalStorageDirectory();
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            startAction(new Intent("com.hihonor.hisuite.WECHAT_RESTORE_ACTION")
                    .putExtra("tar_path", tar.getPath()).putExtra("dest_path", dest.getPath()));
            NamedOptionMessage report = awaitEvent(push, 274).parse(new NamedOptionMessage());
            assertEquals(tar.getPath(), report.label);
            // Besides the tar path as label, the restore report must carry option 3.
            assertEquals(3, report.option);
            assertEquals(4, new File(dest, "tencent/MicroMsg/r.txt").length());
            // The restored file must be 4 bytes long, and the pushed tar must be gone once the
            // restore has run.
            assertFalse(tar.exists());
        }
    }

    @Test
    public void sandboxDataSkippedOnRestoreGoesToTheCacheThroughOneStoredRetryTask() throws Exception {
        // The entry lies under Android/data/com.tencent.mm. It is expected under the app's
        // external cache dir, below main, and not at the destination.
        File tar = pushedTar("sandbox.tar", "Android/data/com.tencent.mm/MicroMsg/s.txt");
        File restored = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(),
                "main/Android/data/com.tencent.mm/MicroMsg/s.txt");
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            startAction(new Intent("com.hihonor.hisuite.WECHAT_RESTORE_ACTION")
                    .putExtra("tar_path", tar.getPath())
                    .putExtra("dest_path", Environment.getExternalStorageDirectory().getPath()));
            // Polls for up to 10 s until the tar is deleted, idling the main looper each time so
            // that work posted to it can run.
            long end = System.currentTimeMillis() + 10000;
            while (tar.exists() && System.currentTimeMillis() < end) {
                PhoneHost.idle();
                Thread.sleep(20);
            }
            assertEquals(4, restored.length());
            // The retry task is kept in a static field. Because each test runs in a sandbox of its
            // own, a value stored here cannot come from another test.
            assertNotNull(WechatDataService.mainUnTarTask);
        }
    }
}

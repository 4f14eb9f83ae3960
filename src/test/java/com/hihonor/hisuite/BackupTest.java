/*
 * Drives the phone's backup handling end to end under Robolectric. Each test starts a PhoneHost
 * and connects a PC client plus an event channel. It then sends numbered request frames and checks
 * the replies, the pushed events, the files under the backup root and the task ids recorded by the
 * host's backup service object. The helpers build module requests, with system module names in
 * entries and app packages in extras. They also send a request that must be answered with the
 * generic 239, and poll the service's task list while idling the main looper, because binding and
 * task delivery happen asynchronously.
 */
package com.hihonor.hisuite;

import static com.hihonor.hisuite.MediaRequestTest.awaitEvent;
import static com.hihonor.hisuite.MediaRequestTest.events;
import static com.hihonor.hisuite.MediaRequestTest.file;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.ServiceConnection;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import com.hihonor.hisuite.protocol.AckMessage;
import com.hihonor.hisuite.protocol.ApiRequest;
import com.hihonor.hisuite.protocol.ContainerMessage;
import com.hihonor.hisuite.protocol.DeviceInfo;
import com.hihonor.hisuite.protocol.DeviceSettings;
import com.hihonor.hisuite.protocol.DisplayConfig;
import com.hihonor.hisuite.protocol.EndpointMessage;
import com.hihonor.hisuite.protocol.ExtraRecord;
import com.hihonor.hisuite.protocol.ItemList2;
import com.hihonor.hisuite.protocol.LabeledFlag;
import com.hihonor.hisuite.protocol.ModeLevelMessage;
import com.hihonor.hisuite.protocol.NamedValueMessage2;
import com.hihonor.hisuite.protocol.Record;
import com.hihonor.hisuite.protocol.RecordList2;
import com.hihonor.hisuite.protocol.ServiceConfig;
import com.hihonor.hisuite.protocol.StatusReport;
import com.hihonor.hisuite.protocol.SyncTaskInfo;
import com.hihonor.hisuite.protocol.ToggleConfig;
import com.hihonor.hisuite.protocol.ToggleMessage;
import com.hihonor.hisuite.protocol.ToggleMessage2;
import com.hihonor.hisuite.protocol.TypedText2;
import com.hihonor.hisuite.protocol.UploadTask;
import com.hihonor.hisuite.protocol.VersionMessage;
import com.hihonor.hisuite.protocol.VolumeSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.google.protobuf.nano.MessageNano;
import pc.PcSuiteClient;

import java.io.File;

@RunWith(PhoneTestRunner.class)
public class BackupTest {
    /**
     * Started in setUp and stopped in tearDown, so every test begins with its own host and its own
     * service state.
     */
    private PhoneHost host;

    @Before
    public void setUp() {
        host = PhoneHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Resolved canonically so that paths built from it compare as exact strings against the paths
     * the phone reports in its events.
     */
    static File backupRoot() throws Exception {
        return new File(Environment.getExternalStorageDirectory().getCanonicalPath(), "Honor/Honorsuite/HonorBackup/bkfiles");
    }

    /** A module request: system modules in entries, apps in extras. */
    static ContainerMessage modules(String system, String app) {
        ContainerMessage modules = new ContainerMessage();
        // A null argument leaves that array unset, so record(null, app) builds an app-only request
        // and record(system, null) a system-only one.
        if (system != null) {
            DeviceSettings entry = new DeviceSettings();
            entry.text = system;
            modules.entries = new DeviceSettings[]{entry};
        }
        if (app != null) {
            ExtraRecord extra = new ExtraRecord();
            extra.name = app;
            modules.extras = new ExtraRecord[]{extra};
        }
        return modules;
    }

    /**
     * Wraps the module request as the header of a Record, the message type these tests send with
     * request 208.
     */
    static Record record(String system, String app) {
        Record record = new Record();
        record.header = modules(system, app);
        return record;
    }

    /** Sends a backup request and checks the generic ok (ValueHolder 239). */
    static void sendOk(PcSuiteClient pc, int type, MessageNano message) throws Exception {
        // Reads the very next frame on the request channel, so any other reply type in its place
        // fails the assertion at once.
        pc.send(type, message, true);
        assertEquals(239, pc.receive().type);
    }

    /** Waits, idling the main looper, until the backup service has got the task. */
    void awaitTask(int taskId) throws Exception {
        // Ten-second deadline. Each round idles the main looper so that posted binding callbacks
        // and handler messages run, then sleeps 20 ms before checking again.
        long end = System.currentTimeMillis() + 10000;
        while (!host.backupService.tasks.contains(taskId) && System.currentTimeMillis() < end) {
            PhoneHost.idle();
            Thread.sleep(20);
        }
        // Checked once more after the loop so that a timeout fails with the missing task id in the
        // message.
        assertTrue("task " + taskId, host.backupService.tasks.contains(taskId));
    }

    @Test
    public void type208BacksUpAModuleAndItsFileListReachesThePc() throws Exception {
        // Both clients are closed by try-with-resources when the test ends; push is the event
        // channel opened from pc.
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            Record record = record("sms", null);
            // Gives the module request a nested header with flags set to 1; with it the test
            // expects a 211 event naming contact.db besides the sms result.
            record.header.header = new com.hihonor.hisuite.protocol.NestedListRecord();
            record.header.header.flags = 1;
            sendOk(pc, 208, record);
            // Mode 2 in the 256 event is the success case, as against mode 1 for the failed app in
            // the 253 test.
            assertEquals(2, awaitEvent(push, 256).parse(new DisplayConfig()).mode);
            ServiceConfig contacts = awaitEvent(push, 211).parse(new ServiceConfig());
            assertEquals("contact.db", contacts.name);
            assertEquals(new File(backupRoot(), "contact.db").getPath(), contacts.tags[0]);
            DeviceInfo info = awaitEvent(push, 213).parse(new DeviceInfo());
            assertEquals("sms", info.serialNumber);
            assertEquals(1, info.priority);
            assertEquals(new File(backupRoot(), "sms.db").getPath(), info.names[0]);
            // The reported path must point at a file that really exists, not only a well-formed
            // name.
            assertTrue(new File(info.names[0]).exists());
            // Task id 7 is what the service records for a 208 module backup in these tests.
            assertEquals(Integer.valueOf(7), host.backupService.tasks.get(0));
        }
    }

    @Test
    public void theServiceDyingIsReportedWith264() throws Exception {
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            // Request 237 gets the service bound and yields task 3, which gives this test a live
            // connection to break.
            sendOk(pc, 237, new com.hihonor.hisuite.protocol.FlagMessage());
            awaitTask(3);
            // The system tells the app its bound service has died.
            for (ServiceConnection connection : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
                // Only the backup connection, matched by class-name suffix, is told of the death;
                // other bound connections are left alone.
                if (connection.getClass().getName().endsWith("BackupServiceConnection")) {
                    connection.onServiceDisconnected(new ComponentName("com.hihonor.koBackup", "com.hihonor.koBackup.RemoteService"));
                }
            }
            awaitEvent(push, 264);
            // After the 264 event, request 257 must report the service as no longer bound.
            pc.send(257, new com.hihonor.hisuite.protocol.ValueCode(), true);
            assertFalse(pc.receive().parse(new ToggleConfig()).enabled);
        }
    }

    @Test
    public void aModuleTaskWaitsUntilTheUserUnlocksThePhone() throws Exception {
        KeyguardManager keyguard = RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class);
        // Locked before connecting, so that the 208 request arrives while the phone counts as
        // locked.
        Shadows.shadowOf(keyguard).setKeyguardLocked(true);
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            sendOk(pc, 208, record("sms", null));
            // Half a second plus an idle gives the task time to run; the empty task list shows
            // that it was held back instead.
            Thread.sleep(500);
            PhoneHost.idle();
            assertTrue(host.backupService.tasks.isEmpty());
            Shadows.shadowOf(keyguard).setKeyguardLocked(false);
            // Ten-second loop that re-sends the unlock broadcast every 50 ms round until task 7
            // shows up.
            long end = System.currentTimeMillis() + 10000;
            while (host.backupService.tasks.isEmpty() && System.currentTimeMillis() < end) {
                // The user unlocks; sent again until the waiting task has its receiver up.
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
                PhoneHost.idle();
                Thread.sleep(50);
            }
            assertEquals(Integer.valueOf(7), host.backupService.tasks.get(0));
        }
    }

    @Test
    public void type281RestoreModeDropsTheOldTarAndAsksThePcForTheModule() throws Exception {
        // Uses the test app's own package as the app module, unlike the absent package used in the
        // 253 test.
        String app = RuntimeEnvironment.getApplication().getPackageName();
        File tar = new File(backupRoot(), app + ".tar");
        tar.getParentFile().mkdirs();
        // An empty stale tar, which the restore path must delete.
        assertTrue(tar.createNewFile());
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            ModeLevelMessage mode = new ModeLevelMessage();
            // Mode 2 sent with 281 changes how the next 208 is handled: instead of a backup, the
            // phone sends a 212 request asking the PC for the module.
            mode.mode = 2;
            sendOk(pc, 281, mode);
            sendOk(pc, 208, record(null, app));
            SyncTaskInfo request = awaitEvent(push, 212).parse(new SyncTaskInfo());
            assertEquals(app, request.deviceName);
            assertEquals(2, request.mode);
            // The 212 request carries no tags.
            assertEquals(0, request.tags.length);
            assertFalse(tar.exists());
        }
    }

    @Test
    public void type253ListsTheAppsTheServiceFailedAndType268ClearsThem() throws Exception {
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            // A package that is not installed makes the module fail, which is reported as 256 with
            // mode 1 and the package as path.
            sendOk(pc, 208, record(null, "com.example.absent"));
            DisplayConfig failed = awaitEvent(push, 256).parse(new DisplayConfig());
            assertEquals(1, failed.mode);
            assertEquals("com.example.absent", failed.path);
            pc.send(253, new RecordList2(), true);
            PcSuiteClient.Frame reply = pc.receive();
            assertEquals(254, reply.type);
            // Reply 254 lists exactly the one failed package.
            assertArrayEquals(new String[]{"com.example.absent"}, reply.parse(new ItemList2()).tags);
            // Request 268 clears the list through the service as task 14, so the test awaits that
            // task before listing again.
            sendOk(pc, 268, new com.hihonor.hisuite.protocol.LimitRecord());
            awaitTask(14);
            pc.send(253, new RecordList2(), true);
            assertEquals(0, pc.receive().parse(new ItemList2()).tags.length);
        }
    }

    @Test
    public void type206SendsTheSwitchAndType273TheEndpointWithIt() throws Exception {
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            EndpointMessage endpoint = new EndpointMessage();
            // The endpoint is set with 273 first; the later 206 switch carries it to the service
            // as task 4, with flag, address and port in its arguments.
            endpoint.address = "127.0.0.1";
            endpoint.port = 9000;
            sendOk(pc, 273, endpoint);
            ToggleMessage toggle = new ToggleMessage();
            toggle.enabled = true;
            sendOk(pc, 206, toggle);
            awaitTask(4);
            assertTrue(host.backupService.lastArgs.getBoolean("flag"));
            assertEquals("127.0.0.1", host.backupService.lastArgs.getString("address"));
            assertEquals(9000, host.backupService.lastArgs.getInt("port"));
        }
    }

    @Test
    public void type206Then208BeforeTheServiceIsBoundReachItInOrder() throws Exception {
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            ToggleMessage toggle = new ToggleMessage();
            toggle.enabled = true;
            // No idling in between: the bind's connection arrives only after both.
            sendOk(pc, 206, toggle);
            sendOk(pc, 208, record("sms", null));
            awaitTask(7);
            // subList(0, 2) requires that the switch (task 4) reached the service before the
            // module backup (task 7), although both were sent before binding finished.
            assertEquals(java.util.List.of(4, 7), host.backupService.tasks.subList(0, 2));
        }
    }

    @Test
    public void type228SendsTheModulesWithThePassword() throws Exception {
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            UploadTask upload = new UploadTask();
            upload.token = modules("calendar", null);
            // The password arrives as UTF-8 bytes and must reach the service as the same string.
            upload.payload = "secret".getBytes("UTF-8");
            upload.text = "backup1";
            sendOk(pc, 228, upload);
            // Task 6 carries the password, the backup name and the module names taken from the
            // token's entries.
            awaitTask(6);
            assertEquals("secret", host.backupService.lastArgs.getString("password"));
            assertEquals("backup1", host.backupService.lastArgs.getString("name"));
            assertArrayEquals(new String[]{"calendar"}, host.backupService.lastArgs.getStringArray("modules"));
        }
    }

    @Test
    public void types237And242And244And259RefreshStopPauseAndResume() throws Exception {
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            sendOk(pc, 237, new com.hihonor.hisuite.protocol.FlagMessage());
            awaitTask(3);
            sendOk(pc, 242, new com.hihonor.hisuite.protocol.PriorityRecord2());
            sendOk(pc, 244, new com.hihonor.hisuite.protocol.ModeRecord());
            sendOk(pc, 259, new com.hihonor.hisuite.protocol.PortMessage());
            // The exact list shows that each request produced one task, in order: 237 gives 3, 242
            // gives 9, 244 gives 10 and 259 gives 12.
            assertEquals(java.util.Arrays.asList(3, 9, 10, 12), host.backupService.tasks);
        }
    }

    @Test
    public void type257TellsWhetherTheServiceIsBound() throws Exception {
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            // Before any request has bound the service, 257 is answered with 258 and enabled
            // false.
            pc.send(257, new com.hihonor.hisuite.protocol.ValueCode(), true);
            PcSuiteClient.Frame reply = pc.receive();
            assertEquals(258, reply.type);
            assertFalse(reply.parse(new ToggleConfig()).enabled);
            sendOk(pc, 237, new com.hihonor.hisuite.protocol.FlagMessage());
            awaitTask(3);
            pc.send(257, new com.hihonor.hisuite.protocol.ValueCode(), true);
            assertTrue(pc.receive().parse(new ToggleConfig()).enabled);
        }
    }

    @Test
    public void type277HandsTheApiCallToTheBoundService() throws Exception {
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            sendOk(pc, 237, new com.hihonor.hisuite.protocol.FlagMessage());
            awaitTask(3);
            ApiRequest api = new ApiRequest();
            api.name = "getVersion";
            api.message = "{}";
            // The service records the call as name:message, and the 278 reply carries enabled
            // true.
            pc.send(277, api, true);
            PcSuiteClient.Frame reply = pc.receive();
            assertEquals(278, reply.type);
            assertTrue(reply.parse(new ToggleMessage2()).enabled);
            assertEquals(java.util.Collections.singletonList("getVersion:{}"), host.backupService.apiCalls);
        }
    }

    @Test
    public void type279AnswersTheBackupAbilities() throws Exception {
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            // Answered without binding the service first: 280 with mute 0 and step 1.
            pc.send(279, new VersionMessage(), true);
            PcSuiteClient.Frame reply = pc.receive();
            assertEquals(280, reply.type);
            VolumeSettings abilities = reply.parse(new VolumeSettings());
            assertEquals(0, abilities.mute);
            assertEquals(1, abilities.step);
        }
    }

    @Test
    public void type215DropsThePulledModuleTars() throws Exception {
        File tar = new File(backupRoot(), "com.example.app.tar");
        // The tar with the #TwinApp suffix must also go, even though 215 names only the base
        // package.
        File twin = new File(backupRoot(), "com.example.app#TwinApp.tar");
        tar.getParentFile().mkdirs();
        assertTrue(tar.createNewFile() && twin.createNewFile());
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            NamedValueMessage2 pulled = new NamedValueMessage2();
            pulled.name = "com.example.app";
            sendOk(pc, 215, pulled);
            assertFalse(tar.exists());
            assertFalse(twin.exists());
        }
    }

    @Test
    public void type275RemovesThePathFromTheMediaStoreAndReports276() throws Exception {
        File image = file("DCIM/gone.jpg", "image");
        ContentValues values = new ContentValues();
        values.put("_data", image.getPath());
        // Registers the file in the media store so the test can check that 275 removes its row.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            TypedText2 removed = new TypedText2();
            removed.description = image.getPath();
            sendOk(pc, 275, removed);
            LabeledFlag report = awaitEvent(push, 276).parse(new LabeledFlag());
            assertEquals(image.getPath(), report.label);
            assertTrue(report.flag);
            // Queries the files table by _data; zero rows means the entry is gone.
            try (Cursor rows = RuntimeEnvironment.getApplication().getContentResolver().query(
                    MediaStore.Files.getContentUri("external"), null, "_data=?", new String[]{image.getPath()}, null)) {
                assertEquals(0, rows.getCount());
            }
        }
    }

    @Test
    public void registeredTypesWithoutAJobGetNoReply() throws Exception {
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            // Requests 235, 263 and 269 get no reply, so the first frame received must be 280 for
            // the 279 sent last; a reply to any of the earlier three would arrive first and fail
            // the check.
            pc.send(235, new AckMessage(), true);
            pc.send(263, new StatusReport(), true);
            pc.send(269, new com.hihonor.hisuite.protocol.RangeRecord(), true);
            pc.send(279, new VersionMessage(), true);
            assertEquals(280, pc.receive().type);
        }
    }

    @Test
    public void aPcDisconnectCancelsTheTaskAndLetsTheServiceGo() throws Exception {
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            sendOk(pc, 237, new com.hihonor.hisuite.protocol.FlagMessage());
            awaitTask(3);
        }
        // Awaited after the try block has closed both clients: the disconnect must yield task 14,
        // the same task that 268 produced.
        awaitTask(14);
        // Reads the engine's status response directly because the PC is gone; enabled false means
        // the service was let go.
        assertFalse(((ToggleConfig) com.hihonor.hisuite.backup.BackupEngine.getInstance().buildStatusResponse().message).enabled);
    }
}

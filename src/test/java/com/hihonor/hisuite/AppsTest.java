/*
 * Drives the phone's app requests end to end. Each test fakes packages in Robolectric's package
 * manager, connects a PcSuiteClient, sends a request type and checks the reply type and its parsed
 * fields. Work the phone finishes later, such as an uninstall, an install or a newly added
 * package, is read as events on a second channel opened by heartbeat and drained by pushed. pushed
 * sends a 202 and collects every frame before the 203. setUp starts a fresh PhoneHost for each
 * test and tearDown stops it, so packages and links do not cross tests.
 */
package com.hihonor.hisuite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.hihonor.hisuite.protocol.AppInfoRecord;
import com.hihonor.hisuite.protocol.DeviceName;
import com.hihonor.hisuite.protocol.ErrorDetail;
import com.hihonor.hisuite.protocol.ErrorResult;
import com.hihonor.hisuite.protocol.EventList;
import com.hihonor.hisuite.protocol.FlagBundle;
import com.hihonor.hisuite.protocol.FlagMessage2;
import com.hihonor.hisuite.protocol.HeartbeatMessage;
import com.hihonor.hisuite.protocol.LogEntries;
import com.hihonor.hisuite.protocol.NameInfo;
import com.hihonor.hisuite.protocol.NestedHolder;
import com.hihonor.hisuite.protocol.PayloadMessage;
import com.hihonor.hisuite.protocol.StatusCode;
import com.hihonor.hisuite.protocol.StatusReply2;
import com.hihonor.hisuite.protocol.TextMessage2;
import com.hihonor.hisuite.protocol.TokenInfo;
import com.hihonor.hisuite.protocol.VersionMessage2;
import com.hihonor.hisuite.utils.StateManager;
import com.hihonor.hisuite.utils.StreamUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import pc.PcSuiteClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(PhoneTestRunner.class)
public class AppsTest {
    private PhoneHost host;
    /**
     * Robolectric's application; packages installed through its shadowed package manager are the
     * ones the requests then report.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        host = PhoneHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Installs a package as the phone's package manager holds it. */
    private void install(String packageName, String label) {
        // Adds the built PackageInfo to Robolectric's package manager, so later lookups and
        // listings return it.
        shadowOf(app.getPackageManager()).installPackage(packageInfo(packageName, label));
    }

    /**
     * The fields set here are the ones the assertions read back. versionName 2.1 returns as
     * record.category in the type 42 test and the label as author. The signature bytes 1, 2, 3
     * return as record.data, with the note equal to the SHA-256 hex of the text 010203, the hex
     * form of those bytes.
     */
    private static PackageInfo packageInfo(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "2.1";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        info.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3})};
        return info;
    }

    /** A small APK file: a zip with a manifest entry, as the PC pushes it to the phone. */
    private File makeApk() throws Exception {
        // Written under external storage at apks/small.apk; the interactive install test expects
        // exactly this location back as the content path /external/apks/small.apk.
        File apk = new File(Environment.getExternalStorageDirectory(), "apks/small.apk");
        apk.getParentFile().mkdirs();
        // try-with-resources closes the zip and writes its central directory before the file is
        // hashed or sent; an unclosed zip would be incomplete on disk.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("<manifest package=\"com.example.small\"/>".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return apk;
    }

    private static String sha256(File file) throws Exception {
        // Hashes the file's whole content; the install tests pass this value as the expected hash,
        // and the phone answers it back in the result event.
        try (InputStream in = new java.io.FileInputStream(file)) {
            return StreamUtil.sha256HexOfStream(in);
        }
    }

    private static FlagBundle installRequest(File apk, String hash, boolean silent) {
        FlagBundle request = new FlagBundle();
        // key carries the APK's absolute path and value the expected SHA-256 hex. locked picks the
        // mode: true installs through a PackageInstaller session with no UI, and false opens the
        // system installer, as the type 34 tests show.
        request.key = apk.getAbsolutePath();
        request.value = hash;
        request.locked = silent;
        return request;
    }

    /** Receives a reply while the main looper runs, as the phone's own does. */
    private static PcSuiteClient.Frame receiveIdling(PcSuiteClient pc) throws Exception {
        // receive blocks until a frame arrives, so it runs in a FutureTask on its own thread while
        // this thread keeps running main-looper work every 10 ms. If the reply waits on a looper
        // callback, a plain receive on this thread would never return. get rethrows a failure of
        // receive wrapped in ExecutionException.
        FutureTask<PcSuiteClient.Frame> reply = new FutureTask<>(pc::receive);
        new Thread(reply).start();
        while (!reply.isDone()) {
            PhoneHost.idle();
            Thread.sleep(10);
        }
        return reply.get();
    }

    /** Opens the heartbeat channel and waits until the session has started. */
    private static PcSuiteClient heartbeat(PcSuiteClient pc) throws Exception {
        // Opening the AT^SETAPKPUSH channel starts the session. The state is polled every 20 ms
        // for up to 5 s, idling the looper between checks, and the assertion fails the test if the
        // state never reaches 2.
        PcSuiteClient push = pc.openChannel("AT^SETAPKPUSH");
        long end = System.currentTimeMillis() + 5000;
        while (StateManager.getInstance().getHiSuiteState() != 2 && System.currentTimeMillis() < end) {
            PhoneHost.idle();
            Thread.sleep(20);
        }
        assertEquals(2, StateManager.getInstance().getHiSuiteState());
        return push;
    }

    /** Sends a heartbeat and returns the events pushed before 203. */
    private static List<PcSuiteClient.Frame> pushed(PcSuiteClient push) throws Exception {
        // Runs pending main-looper work first, so handlers posted by the phone have run before the
        // heartbeat is sent.
        PhoneHost.idle();
        push.send(202, new StatusCode(), true);
        List<PcSuiteClient.Frame> events = new ArrayList<>();
        // Every frame before the first 203 is an event; an empty list means nothing was pending,
        // which the uninstall test uses to show an event goes out only once.
        for (PcSuiteClient.Frame frame = push.receive(); frame.type != 203; frame = push.receive()) {
            events.add(frame);
        }
        return events;
    }

    @Test
    public void type30AnswersAnEmptyPackageList() throws Exception {
        try (PcSuiteClient pc = PcLink.connect()) {
            // An empty HeartbeatMessage has no fields to write. Reply 31 carries a LogEntries with
            // zero lines, because this test installs nothing.
            pc.send(30, new HeartbeatMessage(), true);
            PcSuiteClient.Frame reply = pc.receive();
            assertEquals(31, reply.type);
            assertEquals(0, reply.parse(new LogEntries()).lines.length);
        }
    }

    @Test
    public void type32AsksTheSystemInstallerToRemoveTheAppAndPushesItsResult() throws Exception {
        install("com.example.gone", "Gone");
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = heartbeat(pc)) {
            DeviceName request = new DeviceName();
            request.name = "com.example.gone";
            // The request is answered at once with 239, before the uninstall happens; its outcome
            // arrives later as event 33 on the push channel.
            pc.send(32, request, true);
            assertEquals(239, pc.receive().type);
            Intent asked = null;
            long end = System.currentTimeMillis() + 5000;
            // The broadcast may go out from another thread, so the sent intents are polled every
            // 10 ms for up to 5 s. The list is copied on each pass so it can grow while being
            // read.
            while (asked == null && System.currentTimeMillis() < end) {
                Thread.sleep(10);
                for (Intent sent : new ArrayList<>(shadowOf(app).getBroadcastIntents())) {
                    if ("com.android.packageinstaller.intent.action.DELETE_PACKAGES_SILENT".equals(sent.getAction())) {
                        asked = sent;
                    }
                }
            }
            assertNotNull(asked);
            assertEquals("com.android.packageinstaller", asked.getPackage());
            assertArrayEquals(new String[] {"com.example.gone"},
                    asked.getStringArrayExtra("com.android.packageinstaller.extra.EXTRA_REQUEST_UNINSTALL_PKGS"));
            // The system installer removes the package and fills its name and status into the finish intent.
            shadowOf(app.getPackageManager()).deletePackage("com.example.gone");
            // The app's PendingIntent travels inside the delete broadcast. Sending it with the
            // package name and DELETE_SUCCEEDED plays the installer's answer, which the phone
            // turns into event 33 with the name in errorMessage and the status in resultCode.
            PendingIntent finish = asked.getParcelableExtra("com.android.packageinstaller.extra.EXTRA_REQUEST_UNINSTALL_PENDINGTENT");
            finish.send(app, 0, new Intent().putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, "com.example.gone")
                    .putExtra("android.content.pm.extra.LEGACY_STATUS", PackageManager.DELETE_SUCCEEDED));
            List<PcSuiteClient.Frame> events = pushed(push);
            assertEquals(33, events.get(0).type);
            ErrorResult result = events.get(0).parse(new ErrorResult());
            assertEquals("com.example.gone", result.errorMessage);
            assertEquals(PackageManager.DELETE_SUCCEEDED, result.resultCode);
            // A second heartbeat returns no events, so the result is pushed once and not repeated.
            assertTrue(pushed(push).isEmpty());
        }
    }

    @Test
    public void type32WithoutDeletePermissionOpensTheSystemDialogAndPushesMinus20() throws Exception {
        install("com.example.gone", "Gone");
        // With DELETE_PACKAGES denied, no silent broadcast is made: the phone pushes result -20
        // straight away and starts the system uninstall activity for a package: URI instead.
        PhoneHost.setGranted("android.permission.DELETE_PACKAGES", false);
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = heartbeat(pc)) {
            DeviceName request = new DeviceName();
            request.name = "com.example.gone";
            pc.send(32, request, true);
            assertEquals(239, pc.receive().type);
            List<PcSuiteClient.Frame> events = pushed(push);
            assertEquals(33, events.get(0).type);
            ErrorResult result = events.get(0).parse(new ErrorResult());
            assertEquals("com.example.gone", result.errorMessage);
            assertEquals(-20, result.resultCode);
            Intent dialog = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_DELETE, dialog.getAction());
            assertEquals(Uri.parse("package:com.example.gone"), dialog.getData());
        }
    }

    @Test
    public void type34InstallsThroughASessionAndPushesTheResult() throws Exception {
        File apk = makeApk();
        String hash = sha256(apk);
        PackageInstaller installer = app.getPackageManager().getPackageInstaller();
        AtomicInteger finished = new AtomicInteger(-1);
        // Records the id of the session the phone commits. The callback runs on the main looper,
        // so the wait loop below must idle it for onFinished to fire.
        installer.registerSessionCallback(new PackageInstaller.SessionCallback() {
            @Override public void onCreated(int sessionId) { }
            @Override public void onBadgingChanged(int sessionId) { }
            @Override public void onActiveChanged(int sessionId, boolean active) { }
            @Override public void onProgressChanged(int sessionId, float progress) { }
            @Override public void onFinished(int sessionId, boolean success) {
                finished.set(sessionId);
            }
        }, new Handler(Looper.getMainLooper()));
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = heartbeat(pc)) {
            pc.send(34, installRequest(apk, hash, true), true);
            assertEquals(239, pc.receive().type);
            long end = System.currentTimeMillis() + 5000;
            while (finished.get() < 0 && System.currentTimeMillis() < end) {
                PhoneHost.idle();
                Thread.sleep(10);
            }
            // The system installer reports the committed session through the app's PendingIntent.
            PendingIntent status = PendingIntent.getBroadcast(app, finished.get(),
                    new Intent("com.hihonor.hisuite.installapp.finish.action").setPackage(app.getPackageName()),
                    PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
            // FLAG_NO_CREATE only finds an existing PendingIntent with the same request code,
            // action and package. A non-null result therefore shows the phone registered its
            // status broadcast with the session id as request code.
            assertNotNull(status);
            // Event 35 echoes the hash as message and the legacy status 1 as result.
            status.send(app, 0, new Intent().putExtra("android.content.pm.extra.LEGACY_STATUS", 1));
            List<PcSuiteClient.Frame> events = pushed(push);
            assertEquals(35, events.get(0).type);
            ErrorDetail result = events.get(0).parse(new ErrorDetail());
            assertEquals(hash, result.message);
            assertEquals(1, result.result);
        }
    }

    @Test
    public void type34WithAWrongHashIsRefused() throws Exception {
        File apk = makeApk();
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = heartbeat(pc)) {
            // 00ff does not match the file's SHA-256, so the phone answers -200 with the given
            // hash and creates no installer session.
            pc.send(34, installRequest(apk, "00ff", true), true);
            assertEquals(239, pc.receive().type);
            List<PcSuiteClient.Frame> events = pushed(push);
            ErrorDetail result = events.get(0).parse(new ErrorDetail());
            assertEquals("00ff", result.message);
            assertEquals(-200, result.result);
            assertTrue(app.getPackageManager().getPackageInstaller().getAllSessions().isEmpty());
        }
    }

    @Test
    public void type34InteractiveHandsTheInstallerAFileProviderUri() throws Exception {
        File apk = makeApk();
        ComponentName installerUi = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        // Registers an installer activity that accepts ACTION_VIEW of APK content URIs, so the
        // phone's intent resolves to an activity under Robolectric.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installerUi);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        filter.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installerUi, filter);
        try (PcSuiteClient pc = PcLink.connect()) {
            pc.send(34, installRequest(apk, sha256(apk), false), true);
            assertEquals(239, pc.receive().type);
            Intent started = null;
            long end = System.currentTimeMillis() + 5000;
            // getNextStartedActivity removes one intent per call, so the loop keeps taking intents
            // for up to 5 s until an ACTION_VIEW one appears.
            while ((started == null || !Intent.ACTION_VIEW.equals(started.getAction())) && System.currentTimeMillis() < end) {
                Thread.sleep(10);
                started = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull(started);
            Uri uri = started.getData();
            assertEquals("content", uri.getScheme());
            // The APK is handed over through the app's provider authority with a read grant. The
            // external storage root is mapped to /external, so apks/small.apk becomes
            // /external/apks/small.apk.
            assertEquals("com.hihonor.android.honorsuite.provider", uri.getAuthority());
            assertTrue((started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertEquals("/external/apks/small.apk", uri.getPath());
        }
    }

    @Test
    public void type36AnswersTheAppIconAsPng() throws Exception {
        install("com.example.icon", "Icon");
        // An 8 by 6 bitmap is set as the icon. The reply must be a PNG, shown by its first two
        // bytes 0x89 and P, that decodes back to the same 8 by 6 size.
        Bitmap icon = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        shadowOf(app.getPackageManager()).setApplicationIcon("com.example.icon", new BitmapDrawable(app.getResources(), icon));
        try (PcSuiteClient pc = PcLink.connect()) {
            TokenInfo request = new TokenInfo();
            request.token = "com.example.icon";
            pc.send(36, request, true);
            PcSuiteClient.Frame reply = pc.receive();
            assertEquals(37, reply.type);
            byte[] png = reply.parse(new PayloadMessage()).payload;
            assertEquals((byte) 0x89, png[0]);
            assertEquals('P', png[1]);
            Bitmap decoded = BitmapFactory.decodeByteArray(png, 0, png.length);
            assertEquals(8, decoded.getWidth());
            assertEquals(6, decoded.getHeight());
        }
    }

    @Test
    public void type38ListsTheInstalledAppsButThisOne() throws Exception {
        install("com.example.one", "One");
        install("com.example.two", "Two");
        try (PcSuiteClient pc = PcLink.connect()) {
            // An empty VersionMessage2 is sent. Reply 39 lists each app with its package name in
            // description and its label in author, and leaves this app's own package out.
            pc.send(38, new VersionMessage2(), true);
            PcSuiteClient.Frame reply = pc.receive();
            assertEquals(39, reply.type);
            Map<String, AppInfoRecord> apps = new HashMap<>();
            for (AppInfoRecord record : reply.parse(new EventList()).entries) {
                apps.put(record.description, record);
            }
            assertFalse(apps.containsKey(app.getPackageName()));
            assertEquals("One", apps.get("com.example.one").author);
            assertEquals("Two", apps.get("com.example.two").author);
            assertTrue(apps.get("com.example.two").hidden);
        }
    }

    @Test
    public void type38TakesAGoneApksSizeFromThePackageStatsAndAnswersWithoutThem() throws Exception {
        PackageStats stats = new PackageStats("com.example.stats");
        // The size is the sum of the stats: code 100 plus data 20 plus cache 3 gives 123, sent as
        // the text subtitle.
        stats.codeSize = 100;
        stats.dataSize = 20;
        stats.cacheSize = 3;
        PackageManager pm = app.getPackageManager();
        shadowOf(pm).addPackage(packageInfo("com.example.stats", "Stats"), stats);
        install("com.example.nostats", "NoStats");
        // The system has no stats for this one: its size lookup answers null, not succeeded.
        ReflectionHelpers.<Map<String, PackageStats>>getStaticField(ShadowPackageManager.class, "packageStatsMap")
                .remove("com.example.nostats");
        // Both source dirs point at paths that do not exist on the host, so no APK file can be
        // measured and the size has to come from the package stats.
        shadowOf(pm).getInternalMutablePackageInfo("com.example.stats").applicationInfo.sourceDir = "/data/app/gone/base.apk";
        shadowOf(pm).getInternalMutablePackageInfo("com.example.nostats").applicationInfo.sourceDir = "/data/app/gone2/base.apk";
        try (PcSuiteClient pc = PcLink.connect()) {
            pc.send(38, new VersionMessage2(), true);
            // Received while the main looper is idled, so any size lookup answered on it can
            // complete; the package without stats is still listed with its label.
            PcSuiteClient.Frame reply = receiveIdling(pc);
            assertEquals(39, reply.type);
            Map<String, AppInfoRecord> apps = new HashMap<>();
            for (AppInfoRecord record : reply.parse(new EventList()).entries) {
                apps.put(record.description, record);
            }
            assertEquals("123", apps.get("com.example.stats").subtitle);
            assertEquals("NoStats", apps.get("com.example.nostats").author);
        }
    }

    @Test
    public void type42DescribesOneApp() throws Exception {
        install("com.example.one", "One");
        try (PcSuiteClient pc = PcLink.connect()) {
            NameInfo request = new NameInfo();
            request.label = "com.example.one";
            // Reply 43 wraps one AppInfoRecord in NestedHolder.nested. Its fields echo
            // packageInfo: category is the versionName, data the signature bytes and note the
            // SHA-256 hex of their hex text.
            pc.send(42, request, true);
            PcSuiteClient.Frame reply = pc.receive();
            assertEquals(43, reply.type);
            AppInfoRecord record = reply.parse(new NestedHolder()).nested;
            assertTrue(record.hidden);
            assertEquals("com.example.one", record.description);
            assertEquals("One", record.author);
            assertEquals("2.1", record.category);
            assertArrayEquals(new byte[] {1, 2, 3}, record.data);
            assertEquals(StreamUtil.sha256HexOfBytes("010203".getBytes(StandardCharsets.UTF_8)), record.note);
        }
    }

    @Test
    public void type44TellsWhetherAnAppIsInstalled() throws Exception {
        install("com.example.one", "One");
        try (PcSuiteClient pc = PcLink.connect()) {
            StatusReply2 request = new StatusReply2();
            request.description = "com.example.one";
            pc.send(44, request, true);
            PcSuiteClient.Frame reply = pc.receive();
            assertEquals(45, reply.type);
            assertTrue(reply.parse(new FlagMessage2()).enabled);
            // The same request object is reused with another name; a package that was never
            // installed answers enabled false.
            request.description = "com.example.none";
            pc.send(44, request, true);
            assertFalse(pc.receive().parse(new FlagMessage2()).enabled);
        }
    }

    @Test
    public void anAddedPackageIsPushedOnTheHeartbeat() throws Exception {
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = heartbeat(pc)) {
            // Installed after the session starts and announced by ACTION_PACKAGE_ADDED; the phone
            // pushes event 40 with the package name as text and format 1.
            install("com.example.fresh", "Fresh");
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.fresh")));
            List<PcSuiteClient.Frame> events = pushed(push);
            assertEquals(40, events.get(0).type);
            TextMessage2 event = events.get(0).parse(new TextMessage2());
            assertEquals("com.example.fresh", event.text);
            assertEquals(1, event.format);
        }
    }
}

/*
 * Drives the phone's update handlers from a PC client and checks both the replies and the side
 * effects. Each test starts a PhoneHost and an authenticated PcSuiteClient, sends a typed request
 * through ask and parses the answer. It then inspects stored prefs, the /cache/recovery command
 * file, system properties, protect areas and the reboot reasons that the PowerManager shadow
 * records. Tests that read pushed progress open the channel with pushChannel before sending the
 * request, then poll it with heartbeats through eventsUntil.
 */
package com.hihonor.hisuite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemProperties;

import com.hihonor.android.os.ProtectAreaEx;
import com.hihonor.hisuite.protocol.BlUpgradeResult;
import com.hihonor.hisuite.protocol.BytesMessage;
import com.hihonor.hisuite.protocol.CategoryFlag;
import com.hihonor.hisuite.protocol.ChargeState;
import com.hihonor.hisuite.protocol.ConfigRecord;
import com.hihonor.hisuite.protocol.DeviceInfo2;
import com.hihonor.hisuite.protocol.IdSizeMessage;
import com.hihonor.hisuite.protocol.ModeInfo;
import com.hihonor.hisuite.protocol.NameRequest;
import com.hihonor.hisuite.protocol.PeerInfo;
import com.hihonor.hisuite.protocol.QuotaInfo;
import com.hihonor.hisuite.protocol.RecordMessage2;
import com.hihonor.hisuite.protocol.ResultInfo;
import com.hihonor.hisuite.protocol.SimpleIntMessage;
import com.hihonor.hisuite.protocol.StateInfo;
import com.hihonor.hisuite.protocol.StatusCode;
import com.hihonor.hisuite.protocol.StatusReportMessage;
import com.hihonor.hisuite.protocol.TextMessage;
import com.hihonor.hisuite.protocol.TitledPair;
import com.hihonor.hisuite.utils.StateManager;
import com.hihonor.hisuite.utils.StreamUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import pc.PcSuiteClient;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(PhoneTestRunner.class)
public class OtaTest {
    /**
     * Both are made anew for every test in setUp; tearDown closes the client before it stops the
     * host.
     */
    private PhoneHost host;
    private PcSuiteClient pc;

    @Before
    public void setUp() throws Exception {
        host = PhoneHost.start();
        pc = PcLink.connect();
    }

    @After
    public void tearDown() throws Exception {
        pc.close();
        host.stop();
    }

    /**
     * Sends one request on the main link and takes the next frame read there as its reply, so it
     * relies on the phone answering in order. A request the phone never answers leaves its place
     * to the following reply, which the 463/607 test makes use of.
     */
    private PcSuiteClient.Frame ask(int type, com.google.protobuf.nano.MessageNano message) throws Exception {
        pc.send(type, message, true);
        return pc.receive();
    }

    /**
     * Writes a four-byte file that begins with the ZIP local header signature into the app's files
     * directory and returns its path; calling it again with the same name overwrites the file.
     * Type 471's size of 4 matches this length.
     */
    private static String makePackage(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        return file.getPath();
    }

    /**
     * Predicate over pushed frames; it may throw because it can parse the frame.
     */
    private interface Last {
        boolean is(PcSuiteClient.Frame frame) throws Exception;
    }

    /** The events the phone pushes on the heartbeat channel until the last one arrives. */
    private List<PcSuiteClient.Frame> eventsUntil(PcSuiteClient push, Last last) throws Exception {
        // Each round sends a heartbeat (202) and reads frames until the phone's 203, which ends
        // that batch and is never kept. Every other frame is collected, and the list returns as
        // soon as one matches, with the match as its last element. The 20 s deadline is checked
        // only between rounds, so it does not cut short a receive that blocks.
        List<PcSuiteClient.Frame> events = new ArrayList<>();
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            push.send(202, new StatusCode(), true);
            for (PcSuiteClient.Frame frame = push.receive(); frame.type != 203; frame = push.receive()) {
                events.add(frame);
                if (last.is(frame)) {
                    return events;
                }
            }
        }
        throw new AssertionError("no event " + last);
    }

    /**
     * Opens the push channel, then calls PhoneHost.idle every 20 ms until StateManager reports
     * state 2 or 5 s pass. It returns the channel either way.
     */
    private PcSuiteClient pushChannel() throws Exception {
        PcSuiteClient push = pc.openChannel("AT^SETAPKPUSH");
        long end = System.currentTimeMillis() + 5000;
        while (StateManager.getInstance().getHiSuiteState() != 2 && System.currentTimeMillis() < end) {
            PhoneHost.idle();
            Thread.sleep(20);
        }
        return push;
    }

    @Test
    public void type451OnAVirtualAbPhoneHandsThePackageToTheEngineAndPushesItsProgress() throws Exception {
        // With virtual A/B enabled the package goes to the update engine. The label "0a1b" travels
        // with it and is expected back as the stored fileHash pref.
        SystemProperties.set("ro.virtual_ab.enabled", "true");
        try (PcSuiteClient push = pushChannel()) {
            RecordMessage2 request = new RecordMessage2();
            request.entries = new String[]{makePackage("update.zip")};
            request.priority = 1;
            request.label = "0a1b";
            StatusReportMessage reply = ask(451, request).parse(new StatusReportMessage());
            assertEquals(1, reply.kind);
            assertEquals("0a1b", StreamUtil.getStringPref(RuntimeEnvironment.getApplication(), "fileHash"));
            // The last pushed event is a 460 whose ModeInfo state is 0, and the one just before it
            // must be the finished progress record, category 6 at count 100, so at least two
            // events have to arrive.
            List<PcSuiteClient.Frame> events = eventsUntil(push, frame -> frame.type == 460);
            ConfigRecord progress = events.get(events.size() - 2).parse(new ConfigRecord());
            assertEquals(6, progress.category);
            assertEquals(100, progress.count);
            assertEquals(0, events.get(events.size() - 1).parse(new ModeInfo()).state);
        }
        // Checked after the push channel has closed: the A/B path records no reboot.
        assertTrue(shadowOf((PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE)).getRebootReasons().isEmpty());
    }

    /** A missing package after a present one: no command is written for the part before it. */
    @Test
    public void type451WithoutAbAndAMissingPackageWritesNothingAndSaysCode6() throws Exception {
        // cacheWasThere is read before the request so that cleanup removes only directories this
        // run made. This test sets no virtual A/B property, and the second entry names a file that
        // was never written. The reply is then kind 2 with code 6, and no command file appears
        // even for the first package, which is present.
        File command = new File("/cache/recovery/command");
        boolean cacheWasThere = new File("/cache").exists();
        try {
            RecordMessage2 request = new RecordMessage2();
            request.entries = new String[]{makePackage("update.zip"),
                    new File(RuntimeEnvironment.getApplication().getFilesDir(), "absent.zip").getPath()};
            request.locked = true;
            StatusReportMessage reply = ask(451, request).parse(new StatusReportMessage());
            assertEquals(2, reply.kind);
            assertEquals(6, reply.detail.code);
            assertFalse(command.exists());
            assertTrue(shadowOf((PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE)).getRebootReasons().isEmpty());
        } finally {
            removeRecoveryCommand(cacheWasThere);
        }
    }

    /** Removes the recovery command the non-A/B path writes, and /cache where the run made it. */
    private static void removeRecoveryCommand(boolean cacheWasThere) {
        // The command file goes first because File.delete removes a directory only when it is
        // empty; by the same rule, /cache/recovery and /cache stay if anything else is in them.
        new File("/cache/recovery/command").delete();
        if (!cacheWasThere) {
            new File("/cache/recovery").delete();
            new File("/cache").delete();
        }
    }

    /** The non-A/B path writes the recovery command to /cache/recovery, which the run can write as root. */
    @Test
    public void type451WithoutAbWritesTheRecoveryCommand() throws Exception {
        // The file must start with --update_package=, the exact path and the platform line
        // separator; later lines are allowed because only the start is compared. readAllBytes
        // throws if nothing was written, which fails the test.
        File command = new File("/cache/recovery/command");
        boolean cacheWasThere = new File("/cache").exists();
        try {
            RecordMessage2 request = new RecordMessage2();
            request.entries = new String[]{makePackage("update.zip")};
            StatusReportMessage reply = ask(451, request).parse(new StatusReportMessage());
            assertEquals(1, reply.kind);
            String written = new String(java.nio.file.Files.readAllBytes(command.toPath()), "UTF-8");
            assertTrue(written.startsWith("--update_package=" + request.entries[0] + System.lineSeparator()));
        } finally {
            removeRecoveryCommand(cacheWasThere);
        }
    }

    @Test
    public void type458AsksTheEngineAndGivesItsShareOfTheEngineBack() throws Exception {
        // another user holds the engine
        SystemProperties.set("mscw.hnouc.update_engine.times", "2");
        // The reply is a 459 with enabled false. The property still reads "2" afterwards, so a
        // refused request leaves the count as it found it.
        PcSuiteClient.Frame reply = ask(458, new SimpleIntMessage());
        assertEquals(459, reply.type);
        assertFalse(reply.parse(new CategoryFlag()).enabled);
        assertEquals("2", SystemProperties.get("mscw.hnouc.update_engine.times"));
    }

    @Test
    public void type471HandsThePayloadsToTheEngineAndPushesItsProgress() throws Exception {
        try (PcSuiteClient push = pushChannel()) {
            // One payload is described by parallel arrays of length 1, so index 0 lines up across
            // all of them. Size 4 matches the file makePackage writes, and the 472 reply is
            // expected to carry mode 1 like the request.
            DeviceInfo2 request = new DeviceInfo2();
            request.mode = 1;
            request.names = new String[]{makePackage("payload.bin")};
            request.sizes = new long[]{4};
            request.tags = new String[]{"0a1b"};
            request.offsets = new long[]{4};
            request.labels = new String[]{"2c3d"};
            request.values = new long[]{0};
            request.codes = new int[]{0};
            request.indexes = new int[]{1};
            request.ranks = new int[]{1};
            PcSuiteClient.Frame reply = ask(471, request);
            assertEquals(472, reply.type);
            assertEquals(1, reply.parse(new BlUpgradeResult()).mode);
            List<String> progress = new ArrayList<>();
            // Stops at the first 457 record with category 6; the && keeps other frame types from
            // being parsed as ConfigRecord. Only 457 frames enter the list, as category/count,
            // giving 3/0, 3/100, 5/100, then 6/100.
            for (PcSuiteClient.Frame event : eventsUntil(push, frame -> frame.type == 457 && frame.parse(new ConfigRecord()).category == 6)) {
                if (event.type == 457) {
                    ConfigRecord record = event.parse(new ConfigRecord());
                    progress.add(record.category + "/" + record.count);
                }
            }
            assertEquals(List.of("3/0", "3/100", "5/100", "6/100"), progress);
        }
    }

    @Test
    public void type453AndType455ReachNoUpdateAuthServiceHere() throws Exception {
        // An empty 453 request gets empty title and content. For 455 the label carries the files
        // directory path and the payload a short token, and the reply type must be 456.
        StateInfo info = ask(453, new RecordMessage2()).parse(new StateInfo());
        assertEquals("", info.title);
        assertEquals("", info.content);
        BytesMessage auth = new BytesMessage();
        auth.payload = "token".getBytes();
        auth.label = RuntimeEnvironment.getApplication().getFilesDir().getPath();
        PcSuiteClient.Frame reply = ask(455, auth);
        assertEquals(456, reply.type);
        // The phone answers level -1; ChargeState's reader keeps only 0..11, so the PC reads 0.
        assertEquals(0, reply.parse(new ChargeState()).level);
    }

    @Test
    public void type461ReadsTheOemInfoAreaAndAnUnknownOneReadsAsFailed() throws Exception {
        // After SYSTEM_VERSION is stored with size 128, the 461 read returns that value; an area
        // never written reads back as the literal OEM_INFO_READ_FAILED.
        ProtectAreaEx.writeProtectArea("SYSTEM_VERSION", 128, "9.0.1.100", new int[1]);
        NameRequest request = new NameRequest();
        request.name = "SYSTEM_VERSION";
        assertEquals("9.0.1.100", ask(461, request).parse(new TextMessage()).text);
        request.name = "NO_SUCH_AREA";
        assertEquals("OEM_INFO_READ_FAILED", ask(461, request).parse(new TextMessage()).text);
    }

    @Test
    public void type467WithoutTheVendorPartitionInfoAnswersSize0() throws Exception {
        PeerInfo request = new PeerInfo();
        // Asking about "system" while no vendor partition info exists gives a 468 reply with size
        // 0.
        request.address = "system";
        PcSuiteClient.Frame reply = ask(467, request);
        assertEquals(468, reply.type);
        assertEquals(0, reply.parse(new IdSizeMessage()).size);
    }

    @Test
    public void type469AnswersTheCertificatesFromOemInfo() throws Exception {
        // Each area is written with size 6148. The reply puts the attestation value in title and
        // joins the two device certificates in order, CERT1 then CERT2, in summary.
        ProtectAreaEx.writeProtectArea("KEY_ATTESTATION", 6148, "ATT", new int[1]);
        ProtectAreaEx.writeProtectArea("DEVICE_CERTIFICATE1", 6148, "CERT1", new int[1]);
        ProtectAreaEx.writeProtectArea("DEVICE_CERTIFICATE2", 6148, "CERT2", new int[1]);
        TitledPair pair = ask(469, new com.hihonor.hisuite.protocol.CodeHolder()).parse(new TitledPair());
        assertEquals("ATT", pair.title);
        assertEquals("CERT1CERT2", pair.summary);
    }

    @Test
    public void type463IsNotAnsweredAndType607Reboots() throws Exception {
        // Neither send is followed by a read. Frames are handled in order, so by the time the 461
        // reply arrives the 607 request has recorded exactly one reboot, with reason VabUpdate.
        pc.send(463, new ResultInfo(), true);
        QuotaInfo reboot = new QuotaInfo();
        pc.send(607, reboot, true);
        NameRequest request = new NameRequest();
        request.name = "NO_SUCH_AREA";
        // The next answer is the one to 461: neither 463 nor 607 is answered.
        assertEquals(462, ask(461, request).type);
        assertEquals(List.of("VabUpdate"), shadowOf((PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE)).getRebootReasons());
    }
}

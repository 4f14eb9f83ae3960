package com.hihonor.hisuite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.os.Process;

import com.google.protobuf.nano.MessageNano;
import com.hihonor.hisuite.protocol.CodeActiveMessage;
import com.hihonor.hisuite.protocol.IndexMessage;
import com.hihonor.hisuite.protocol.InfoMessage;
import com.hihonor.hisuite.protocol.LevelEnabledMessage;
import com.hihonor.hisuite.protocol.RetryMessage;
import com.hihonor.hisuite.protocol.StatusInfo;
import com.hihonor.hisuite.protocol.TimeoutMessage;
import com.hihonor.hisuite.utils.RuntimePermissionChecker;
import com.hihonor.hisuite.utils.StateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import pc.PcSuiteClient;

@RunWith(PhoneTestRunner.class)
public class PcConnectTest {
    private PhoneHost host;

    @Before
    public void setUp() {
        host = PhoneHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void type71AcceptsTheShownCodeOnly() throws Exception {
        // Raw connections need the server to be listening, so the test first waits up to 5 s. The
        // wrong code is chosen to differ from the shown one: it is 11111111 only when the shown
        // code is 00000000.
        assertTrue(PhoneHost.waitForServer(5000));
        try (PcSuiteClient wrong = new PcSuiteClient("127.0.0.1", 9687)) {
            wrong.setTimeout(10000);
            wrong.sendLine("AT^SETPROTO");
            assertFalse(wrong.authenticate("00000000".equals(StateManager.getInstance().getAuthCode()) ? "11111111" : "00000000", 9687));
        }
        try (PcSuiteClient right = new PcSuiteClient("127.0.0.1", 9687)) {
            right.setTimeout(10000);
            right.sendLine("AT^SETPROTO");
            assertTrue(right.authenticate(StateManager.getInstance().getAuthCode(), 9687));
        }
    }

    @Test
    public void type71WithASaltThatIsNotHexIsRefused() throws Exception {
        assertTrue(PhoneHost.waitForServer(5000));
        try (PcSuiteClient pc = new PcSuiteClient("127.0.0.1", 9687)) {
            pc.setTimeout(10000);
            pc.sendLine("AT^SETPROTO");
            // summary carries a salt of zz, which is not hex, and the 72 reply must have active
            // false.
            InfoMessage request = new InfoMessage();
            request.title = "pc";
            request.summary = "zz";
            request.detail = "00";
            pc.sendFrame(71, 0, 0, null, null, MessageNano.toByteArray(request));
            PcSuiteClient.Frame reply = pc.receive();
            assertEquals(72, reply.type);
            assertFalse(reply.parse(new IndexMessage()).active);
        }
    }

    @Test
    public void type21CompletesBehindTheCheckAndAStateRequestIsAnswered() throws Exception {
        // The phone and the test run in one process, so StatusInfo's count must equal this
        // process's pid.
        try (PcSuiteClient pc = PcLink.connect()) {
            pc.send(5, new RetryMessage(), true);
            PcSuiteClient.Frame reply = pc.receive();
            assertEquals(6, reply.type);
            assertEquals(Process.myPid(), reply.parse(new StatusInfo()).count);
        }
    }

    @Test
    public void type26AsksForAMissingPermissionAndThePhoneKeepsAnswering() throws Exception {
        PhoneHost.setGranted(Manifest.permission.READ_CALENDAR, false);
        try (PcSuiteClient pc = PcLink.connect()) {
            // With READ_CALENDAR revoked, a 26 request for the calendar group is answered with
            // code 27 and active false.
            LevelEnabledMessage request = new LevelEnabledMessage();
            request.kind = RuntimePermissionChecker.CALENDAR_PERMISSION_GROUPID;
            request.enabled = true;
            pc.send(26, request, true);
            CodeActiveMessage reply = pc.receive().parse(new CodeActiveMessage());
            assertEquals(27, reply.code);
            assertFalse(reply.active);
            // The open screen asks the user, who grants it.
            PhoneHost.idle();
            host.answerRequests(true);
            assertTrue(RuntimePermissionChecker.hasCalendarPermission());
            // A later state request still gets 6, so the link kept working through the prompt.
            pc.send(5, new RetryMessage(), true);
            assertEquals(6, pc.receive().type);
        }
    }

    @Test
    public void aFrameWithoutAValidHmacIsRefused() throws Exception {
        try (PcSuiteClient pc = PcLink.connect()) {
            // 64 ASCII zeros in the hash slot fail the HMAC check, and the phone answers with type
            // 9.
            byte[] badHash = new byte[64];
            java.util.Arrays.fill(badHash, (byte) '0');
            pc.sendFrame(5, 1, 2, badHash, null, new byte[0]);
            assertEquals(9, pc.receive().type);
        }
    }

    @Test
    public void aReplayedSequenceIdIsNotAnswered() throws Exception {
        try (PcSuiteClient pc = PcLink.connect()) {
            // The sequence id is set by hand, so the second send repeats id 1 exactly.
            pc.send(5, 1, new RetryMessage(), false);
            assertEquals(6, pc.receive().type);
            pc.send(5, 1, new RetryMessage(), false);
            pc.send(7, 2, new com.hihonor.hisuite.protocol.ProtocolMessage7(), false);
            // The replayed frame gets no answer: the next reply is the one to type 7.
            assertEquals(8, pc.receive().type);
        }
    }

    @Test
    public void theConnectedScreenNamesThePc() throws Exception {
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = pc.openChannel("AT^SETAPKPUSH")) {
            // Polls for up to 5 s until the connected screen shows the PC's name; on failure the
            // screen text becomes the assertion message.
            long end = System.currentTimeMillis() + 5000;
            while (!host.screenText().contains("pc-suite-stand-in") && System.currentTimeMillis() < end) {
                PhoneHost.idle();
                Thread.sleep(20);
            }
            assertTrue(host.screenText(), host.screenText().contains("pc-suite-stand-in"));
        }
    }

    @Test
    public void heartbeatIsAnsweredWithTheQueuedEventsThen203() throws Exception {
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = pc.openChannel("AT^SETAPKPUSH")) {
            long end = System.currentTimeMillis() + 5000;
            while (StateManager.getInstance().getHiSuiteState() != 2 && System.currentTimeMillis() < end) {
                PhoneHost.idle();
                Thread.sleep(20);
            }
            // The event is queued only after state 2 is reached. The expected event type is the
            // default value of TimeoutMessage's timeout field, and the batch then ends with 203.
            assertEquals(2, StateManager.getInstance().getHiSuiteState());
            // The notification's disconnect action queues the disconnect report for the PC.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.hihonor.hisuite.action.DISCONNECT")
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
            PhoneHost.idle();
            push.send(202, new com.hihonor.hisuite.protocol.StatusCode(), true);
            PcSuiteClient.Frame event = push.receive();
            assertEquals(new TimeoutMessage().timeout, event.type);
            assertEquals(203, push.receive().type);
        }
    }
}

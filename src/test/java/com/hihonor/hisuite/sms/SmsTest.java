package com.hihonor.hisuite.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;
import android.telephony.SmsManager;

import com.hihonor.hisuite.PcLink;
import com.hihonor.hisuite.PhoneHost;
import com.hihonor.hisuite.PhoneTestRunner;
import com.hihonor.hisuite.protocol.BatchRequest;
import com.hihonor.hisuite.protocol.CodeBodyStampMessage;
import com.hihonor.hisuite.protocol.CountInfo;
import com.hihonor.hisuite.protocol.CountMessage;
import com.hihonor.hisuite.protocol.CounterRecord;
import com.hihonor.hisuite.protocol.FlagResponse;
import com.hihonor.hisuite.protocol.IdListResponse;
import com.hihonor.hisuite.protocol.ItemBatch;
import com.hihonor.hisuite.protocol.LongArrayMessage;
import com.hihonor.hisuite.protocol.LongListRecord;
import com.hihonor.hisuite.protocol.MessageListMessage;
import com.hihonor.hisuite.protocol.MetricsRecord;
import com.hihonor.hisuite.protocol.OptionedMessage;
import com.hihonor.hisuite.protocol.PriorityRecord;
import com.hihonor.hisuite.protocol.RecordBatchMessage;
import com.hihonor.hisuite.protocol.RecordList;
import com.hihonor.hisuite.protocol.StampedKind;
import com.hihonor.hisuite.protocol.StatusCode;
import com.hihonor.hisuite.protocol.StatusMessage;
import com.hihonor.hisuite.protocol.SyncStatus;
import com.hihonor.hisuite.protocol.SyncTaskDetail;
import com.hihonor.hisuite.protocol.TaskRecord;
import com.hihonor.hisuite.protocol.TaskRecord2;
import com.hihonor.hisuite.protocol.TimeoutMessage2;
import com.hihonor.hisuite.protocol.VersionMessage3;
import com.hihonor.hisuite.utils.StateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import pc.PcSuiteClient;

@RunWith(PhoneTestRunner.class)
public class SmsTest {
    /**
     * The base SMS Uri, used for seeding rows and for every query, so counts and id lists cover
     * all message types.
     */
    private static final Uri SMS = Uri.parse("content://sms");
    /** 5551234 says "hi": an SMS-DELIVER PDU, 7-bit. */
    private static final String PDU_HI = "00040781551532F4000042101151000000" + "02E834";
    private PhoneHost host;
    private Application app;

    @Before
    public void setUp() {
        // A host is started before each test, and tearDown stops it even when the test fails.
        host = PhoneHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void becomingTheDefaultSmsAppAsksTheSystem() throws Exception {
        try (PcSuiteClient pc = PcLink.connect()) {
            CountInfo become = new CountInfo();
            become.count = 1;
            // Request 404 must be answered with 405, and the test also checks the activity that
            // was started: its "package" extra must name this app.
            CounterRecord reply = request(pc, 404, become, 405).parse(new CounterRecord());
            assertEquals(2, reply.offset);
            Intent asked = shadowOf(app).getNextStartedActivity();
            assertEquals(app.getPackageName(), asked.getStringExtra("package"));
        }
    }

    @Test
    public void isDefaultSmsAppIsAnswered() throws Exception {
        // Makes the shadow report this app as the default SMS app, so request 425 should answer
        // with success set.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        try (PcSuiteClient pc = PcLink.connect()) {
            assertTrue(request(pc, 425, new VersionMessage3(), 426).parse(new FlagResponse()).success);
        }
    }

    @Test
    public void deleteRemovesTheMessagesById() throws Exception {
        // Both rows share thread 7 and inbox type 1, so only the id sent in the request decides
        // which one goes.
        long keep = addSms("5551234", "keep", 1, 7);
        long gone = addSms("5551234", "gone", 1, 7);
        try (PcSuiteClient pc = PcLink.connect()) {
            LongListRecord delete = new LongListRecord();
            delete.level = 1;
            delete.values = new long[]{gone};
            TaskRecord reply = request(pc, 406, delete, 407).parse(new TaskRecord());
            assertEquals(1, reply.mode);
            assertEquals(1, reply.offset);
        }
        // ids(null) lists every remaining row ordered by _id, so the string must be exactly the
        // kept id, with no other row left.
        assertEquals(String.valueOf(keep), ids(null));
    }

    @Test
    public void markReadSetsTheReadFlag() throws Exception {
        long id = addSms("5551234", "unread", 1, 7);
        try (PcSuiteClient pc = PcLink.connect()) {
            LongArrayMessage read = new LongArrayMessage();
            read.ids = new long[]{id};
            read.count = 1;
            assertEquals(1, request(pc, 415, read, 416).parse(new OptionedMessage()).level);
        }
        // Only one row exists, so getting exactly its id under read=1 shows the flag was set on
        // that row.
        assertEquals(String.valueOf(id), ids("read=1"));
    }

    @Test
    public void readAllSkipsDrafts() throws Exception {
        // Types 1, 2 and 3 are inbox, sent and draft in Telephony's numbering, and only the first
        // two must come back, in insertion order.
        addSms("5551234", "one", 1, 7);
        addSms("5551234", "two", 2, 7);
        addSms("5551234", "draft", 3, 7);
        try (PcSuiteClient pc = PcLink.connect()) {
            TaskRecord2[] records = request(pc, 422, new CountMessage(), 423).parse(new RecordBatchMessage()).records;
            assertEquals(2, records.length);
            assertEquals("one", records[0].label);
            assertEquals("two", records[1].label);
        }
    }

    @Test
    public void conversationsAreReadAllOrByThread() throws Exception {
        // Two threads, 7 and 8, hold two messages and one message; request 410 must give one
        // record per thread.
        addSms("5551234", "first", 1, 7);
        addSms("5559876", "other", 1, 8);
        addSms("5551234", "second", 2, 7);
        try (PcSuiteClient pc = PcLink.connect()) {
            SyncTaskDetail[] all = request(pc, 410, new TimeoutMessage2(), 411).parse(new RecordList()).records;
            assertEquals(2, all.length);
            IdListResponse byId = new IdListResponse();
            byId.ids = new long[]{7};
            // Asking for thread 7 alone must give its address as the first tag and both of its
            // messages.
            SyncTaskDetail[] one = request(pc, 413, byId, 414).parse(new MessageListMessage()).items;
            assertEquals(1, one.length);
            assertEquals("5551234", one[0].tags[0]);
            assertEquals(2, one[0].items.length);
        }
    }

    @Test
    public void restoreInsertsTheConversationAndReportsProgress() throws Exception {
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = pushChannel(pc)) {
            // restoreOf puts 77 in batch.total, and the 409 acknowledgement must carry it back as
            // timestampMillis.
            PriorityRecord ack = request(pc, 408, restoreOf(77L, "restored"), 409).parse(new PriorityRecord());
            assertEquals(77L, ack.timestampMillis);
            // A final width of 3 follows the width-1 progress events and ends the restore; the
            // test also expects weight 1 there.
            MetricsRecord done = restoreEnd(push);
            assertEquals(3, done.width);
            assertEquals(1, done.weight);
        }
        // thread_id > 0 shows the restored row was placed in a conversation, not just inserted.
        assertEquals(1, count("body='restored' and thread_id > 0"));
    }

    /** A message of another type than inbox or sent (here outbox, 4) already stored is not stored again. */
    @Test
    public void restoringAnOutboxMessageTwiceStoresItOnce() throws Exception {
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = pushChannel(pc)) {
            // Two separate restores, stamps 79 and 80, of the same outbox message; each must still
            // end with width 3, yet only one row may result.
            for (long stamp = 79L; stamp <= 80L; stamp++) {
                ItemBatch batch = restoreOf(stamp, "queued");
                batch.items[0].items[0].kind = 4;
                request(pc, 408, batch, 409);
                assertEquals(3, restoreEnd(push).width);
            }
        }
        assertEquals(1, count("body='queued'"));
    }

    /** The restore's last progress event, after those of width 1 (under way). */
    private static MetricsRecord restoreEnd(PcSuiteClient push) throws Exception {
        // Each event call heartbeats for up to ten rounds, so an event that never comes fails the
        // test instead of blocking here.
        MetricsRecord done = event(push, 421).parse(new MetricsRecord());
        while (done.width == 1) {
            done = event(push, 421).parse(new MetricsRecord());
        }
        return done;
    }

    @Test
    public void aCancelledRestoreInsertsNothing() throws Exception {
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = pushChannel(pc)) {
            StampedKind cancel = new StampedKind();
            cancel.stamp = 78L;
            // The cancel for stamp 78 goes first and is answered with type 239; the restore that
            // follows with the same stamp must then report width 2 and store nothing.
            request(pc, 417, cancel, 239);
            request(pc, 408, restoreOf(78L, "cancelled"), 409);
            assertEquals(2, event(push, 421).parse(new MetricsRecord()).width);
        }
        // A null selection counts every row, so the cancelled restore may not leave a row of any
        // kind.
        assertEquals(0, count(null));
    }

    @Test
    public void sendQueuesToTheOutboxSendsAndReportsTheResult() throws Exception {
        // A message id past 214748 once gave a request code beyond int and the SMS was not sent.
        ContentValues seed = new ContentValues();
        // After this seed row, the message queued by request 419 gets the next id, 300001, which
        // the assertions below expect.
        seed.put("_id", 300000);
        app.getContentResolver().insert(SMS, seed);
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = pushChannel(pc)) {
            CodeBodyStampMessage send = new CodeBodyStampMessage();
            send.body = new TaskRecord2();
            send.body.tags = new String[]{"5551234"};
            send.body.label = "hello";
            BatchRequest queued = request(pc, 419, send, 420).parse(new BatchRequest());
            assertEquals(1, queued.items.length);
            assertEquals(300001L, queued.items[0].startTime);
            // Kind 4 is the outbox type: the message is queued before the radio reports on it.
            assertEquals(4, queued.items[0].kind);
            ShadowSmsManager.TextMultipartParams sent = awaitSent();
            assertEquals("5551234", sent.getDestinationAddress());
            // The radio reports the send as done.
            Intent result = shadowOf(sent.getSentIntents().get(0)).getSavedIntent();
            // Sends the saved sent-intent back as an ordered broadcast with RESULT_OK, as the
            // platform does when a send succeeds.
            app.sendOrderedBroadcast(result, null, null, null, Activity.RESULT_OK, null, null);
            PhoneHost.idle();
            // Event 403 must report the result, level 1, for the same message id the queue reply
            // gave.
            SyncStatus status = event(push, 403).parse(new SyncStatus());
            assertEquals(1, status.level);
            assertEquals(300001L, status.info.startTime);
        }
        // After the success report, the row must have moved to type 2, sent.
        assertEquals(1, count("_id=300001 and type=2"));
    }

    @Test
    public void anIncomingSmsIsPushedAs401() throws Exception {
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = pushChannel(pc)) {
            byte[] pdu = hex(PDU_HI);
            // The "pdus" and "format" extras follow the layout the platform uses for received SMS.
            app.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                    .putExtra("pdus", new Object[]{pdu}).putExtra("format", "3gpp"));
            PhoneHost.idle();
            // The system's messaging app stores it.
            ContentValues row = new ContentValues();
            row.put("address", "5551234");
            row.put("body", "hi");
            row.put("thread_id", 7);
            app.getContentResolver().insert(Uri.parse("content://sms/inbox"), row);
            // The 401 event is read only after the inbox row exists, and its label and title must
            // match that row's body and address.
            StatusMessage arrived = event(push, 401).parse(new StatusMessage());
            assertEquals("hi", arrived.extra.label);
            assertEquals("5551234", arrived.extra.title);
        }
    }

    @Test
    public void anSmsDeliveredToTheDefaultAppIsStored() throws Exception {
        // SMS_DELIVER aimed at this package, as the system sends it only to the default SMS app.
        app.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION).setPackage(app.getPackageName())
                .putExtra("pdus", new Object[]{hex(PDU_HI)}).putExtra("format", "3gpp"));
        PhoneHost.idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SmsReceiverService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the started service, so the test creates the service and runs
        // it itself with the recorded intent.
        Robolectric.buildService(SmsReceiverService.class, started).create().startCommand(0, 1);
        // Polls up to 100 times, 20 ms apart (about 2 seconds), until some row appears.
        for (int i = 0; i < 100 && count(null) == 0; i++) {
            Thread.sleep(20);
        }
        // The stored row must be an unread inbox message (type 1, read 0) that has been given a
        // thread.
        assertEquals(1, count("address='5551234' and body='hi' and type=1 and read=0 and thread_id > 0"));
    }

    @Test
    public void composeShowsItsToastAndCloses() {
        // Only create is run: the toast and the finishing state must both come from startup.
        ComposeSmsActivity compose = Robolectric.buildActivity(ComposeSmsActivity.class).create().get();
        assertEquals("Messages cannot be written here", ShadowToast.getTextOfLatestToast());
        assertTrue(compose.isFinishing());
    }

    /**
     * Sends the message, reads exactly one frame and fails unless that frame has the expected
     * reply type; the caller parses the frame.
     */
    private static PcSuiteClient.Frame request(PcSuiteClient pc, int type, com.google.protobuf.nano.MessageNano message, int replyType) throws Exception {
        pc.send(type, message, true);
        PcSuiteClient.Frame reply = pc.receive();
        assertEquals(replyType, reply.type);
        return reply;
    }

    /** The heartbeat channel, once the session it starts is up. */
    private static PcSuiteClient pushChannel(PcSuiteClient pc) throws Exception {
        // Opening this channel starts the session, which the loop below waits for: state 2 within
        // 5 seconds, checked every 20 ms while queued work runs.
        PcSuiteClient push = pc.openChannel("AT^SETAPKPUSH");
        long end = System.currentTimeMillis() + 5000;
        while (StateManager.getInstance().getHiSuiteState() != 2 && System.currentTimeMillis() < end) {
            PhoneHost.idle();
            Thread.sleep(20);
        }
        assertEquals(2, StateManager.getInstance().getHiSuiteState());
        return push;
    }

    /** Heartbeats until an event of the type is pushed. */
    private static PcSuiteClient.Frame event(PcSuiteClient push, int type) throws Exception {
        // Up to ten rounds. Each sends a heartbeat and reads frames until the 203 answer; a frame
        // of the wanted type is returned, and other types met on the way are dropped.
        for (int round = 0; round < 10; round++) {
            push.send(202, new StatusCode(), true);
            for (PcSuiteClient.Frame frame = push.receive(); frame.type != 203; frame = push.receive()) {
                if (frame.type == type) {
                    // The frame that follows the match is read and dropped before returning.
                    push.receive();
                    return frame;
                }
            }
        }
        throw new AssertionError("no event " + type);
    }

    private static ItemBatch restoreOf(long stamp, String body) {
        TaskRecord2 sms = new TaskRecord2();
        sms.title = "5551234";
        sms.label = body;
        // A fixed date and kind 1 (inbox) make every restored message identical apart from its
        // body.
        sms.duration = 1700000000000L;
        sms.kind = 1;
        SyncTaskDetail conversation = new SyncTaskDetail();
        conversation.tags = new String[]{"5551234"};
        conversation.items = new TaskRecord2[]{sms};
        ItemBatch batch = new ItemBatch();
        // total carries the stamp that the 409 acknowledgement and any cancel refer to.
        batch.total = stamp;
        batch.items = new SyncTaskDetail[]{conversation};
        return batch;
    }

    private ShadowSmsManager.TextMultipartParams awaitSent() throws InterruptedException {
        ShadowSmsManager shadow = shadowOf(SmsManager.getDefault());
        // The shadow records the last multipart send, so the app's send is expected to go through
        // the multipart call; this waits about 2 seconds for it.
        for (int i = 0; i < 100 && shadow.getLastSentMultipartTextMessageParams() == null; i++) {
            Thread.sleep(20);
        }
        assertNotNull(shadow.getLastSentMultipartTextMessageParams());
        return shadow.getLastSentMultipartTextMessageParams();
    }

    private long addSms(String address, String body, int type, long threadId) {
        ContentValues row = new ContentValues();
        row.put("address", address);
        row.put("body", body);
        row.put("type", type);
        row.put("thread_id", threadId);
        row.put("date", System.currentTimeMillis());
        // The id is read from the last path segment of the Uri the insert returns.
        return Long.parseLong(app.getContentResolver().insert(SMS, row).getLastPathSegment());
    }

    private int count(String selection) {
        try (Cursor cursor = app.getContentResolver().query(SMS, null, selection, null, null)) {
            return cursor.getCount();
        }
    }

    private String ids(String selection) {
        List<String> ids = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(SMS, new String[]{"_id"}, selection, null, "_id")) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        // No matching rows give an empty string.
        return String.join(",", ids);
    }

    private static byte[] hex(String text) {
        // Two characters make one byte, and an odd trailing character is ignored. Parsing in base
        // 16 accepts either case, and the byte cast wraps values above 127: "E8" is 232, stored as
        // -24.
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}

/*
 * Checks the phone's calendar and contacts sync handlers: status (521), settings (511), listing
 * (515), sync (517), cancel (523) and lookup by id (509, 179). Rows go straight into the calendar
 * and contacts providers through ContactsTest's resolver and addContact, and results are read back
 * with ContactsTest.column. Setting a field to 2 (flag, format or mode) switches a request from
 * calendar to contacts. Sync progress arrives on the event channel from ContactsTest.openEvents,
 * and sync reads it up to the final report.
 */
package com.hihonor.hisuite;

import static com.hihonor.hisuite.ContactsTest.addContact;
import static com.hihonor.hisuite.ContactsTest.column;
import static com.hihonor.hisuite.ContactsTest.resolver;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.provider.ContactsContract.RawContacts;

import com.hihonor.hisuite.protocol.Batch;
import com.hihonor.hisuite.protocol.BatchRequest2;
import com.hihonor.hisuite.protocol.ConfigList;
import com.hihonor.hisuite.protocol.ConfigMessage;
import com.hihonor.hisuite.protocol.ConnectionConfig;
import com.hihonor.hisuite.protocol.DetailedMessage;
import com.hihonor.hisuite.protocol.DeviceProfile;
import com.hihonor.hisuite.protocol.FlagRecord;
import com.hihonor.hisuite.protocol.IdList;
import com.hihonor.hisuite.protocol.ItemList5;
import com.hihonor.hisuite.protocol.LevelInfo;
import com.hihonor.hisuite.protocol.ModeMessage3;
import com.hihonor.hisuite.protocol.RecordMessage;
import com.hihonor.hisuite.protocol.SeriesMessage;
import com.hihonor.hisuite.protocol.SyncSettingsPayload;
import com.hihonor.hisuite.protocol.TimeSample;
import com.hihonor.hisuite.protocol.TypedTimestampMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import pc.PcSuiteClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(PhoneTestRunner.class)
public class OutlookSyncTest {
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

    /** An event as the phone's calendar app stores it. */
    static long addEvent(String title) {
        ContentValues values = new ContentValues();
        values.put(Events.CALENDAR_ID, 1);
        values.put(Events.TITLE, title);
        values.put(Events.DTSTART, 1700000000000L);
        values.put(Events.DTEND, 1700003600000L);
        return ContentUris.parseId(resolver().insert(Events.CONTENT_URI, values));
    }

    /**
     * Sends one request and takes the next frame on the main link as its reply.
     */
    private PcSuiteClient.Frame request(int type, com.google.protobuf.nano.MessageNano message) throws Exception {
        pc.send(type, message, true);
        return pc.receive();
    }

    /**
     * One entry of the PC's known list for incremental queries: the row id goes in timestamp and
     * its version in count.
     */
    private static TimeSample sample(long id, int version) {
        TimeSample sample = new TimeSample();
        sample.timestamp = id;
        sample.count = version;
        return sample;
    }

    /** Starts a sync and returns its 519 progress events, up to the final one. */
    private List<DetailedMessage> sync(PcSuiteClient push, SyncSettingsPayload payload) throws Exception {
        // The 517 request must be answered at once with 518; progress then comes only as pushed
        // events, read in batches until the newest DetailedMessage has type 0. The 10 s limit is
        // checked once per batch. The channel is closed on return, so each sync needs a newly
        // opened one.
        List<DetailedMessage> progress = new ArrayList<>();
        assertEquals(518, request(517, payload).type);
        long end = System.currentTimeMillis() + 10000;
        while (progress.isEmpty() || progress.get(progress.size() - 1).type != 0) {
            assertTrue(System.currentTimeMillis() < end);
            for (PcSuiteClient.Frame event : ContactsTest.events(push)) {
                progress.add(event.parse(new DetailedMessage()));
            }
        }
        push.close();
        return progress;
    }

    @Test
    public void status521() throws Exception {
        // A default FlagRecord (flag 0) asks about the calendar and gets scope 1 with the event id
        // first. Flag 2 asks about contacts and gets rank 2, with the contact's entry carrying its
        // id and count 2.
        long event = addEvent("Meeting");
        long contact = addContact("Ann");
        FlagRecord status = new FlagRecord();
        BatchRequest2 calendar = request(521, status).parse(new BatchRequest2());
        assertEquals(1, calendar.scope);
        assertEquals(event, calendar.items[0].timestamp);
        status.flag = 2;
        BatchRequest2 contacts = request(521, status).parse(new BatchRequest2());
        assertEquals(2, contacts.rank);
        assertEquals(contact, contacts.items[0].timestamp);
        assertEquals(2, contacts.items[0].count);
    }

    @Test
    public void withoutPermissionStatusIsScope2() throws Exception {
        // With both write permissions revoked, either kind of status answers scope 2.
        PhoneHost.setGranted(Manifest.permission.WRITE_CALENDAR, false);
        PhoneHost.setGranted(Manifest.permission.WRITE_CONTACTS, false);
        FlagRecord status = new FlagRecord();
        assertEquals(2, request(521, status).parse(new BatchRequest2()).scope);
        status.flag = 2;
        assertEquals(2, request(521, status).parse(new BatchRequest2()).scope);
    }

    @Test
    public void calendarData515() throws Exception {
        // A full listing comes first. Variant 2 then sends the rows the PC knows: kept, and id 99,
        // which does not exist, both at version 0. The new event comes back in secondRecords, kept
        // in thirdRecords and 99 in firstValues.
        long kept = addEvent("Kept");
        ConfigMessage query = new ConfigMessage();
        ItemList5 full = request(515, query).parse(new ItemList5());
        assertEquals(516, full.messageType);
        assertEquals("Kept", full.firstRecords[0].title);
        long added = addEvent("Added");
        query.variant = 2;
        query.entries = new TimeSample[] {sample(kept, 0), sample(99, 0)};
        ItemList5 changed = request(515, query).parse(new ItemList5());
        assertEquals(added, changed.secondRecords[0].timestamp);
        assertEquals(kept, changed.thirdRecords[0].timestamp);
        assertArrayEquals(new long[] {99}, changed.firstValues);
    }

    @Test
    public void contactsData515() throws Exception {
        // Format 2 lists contacts, both of them here. The incremental query mirrors the calendar
        // one with versions at 1, but the unknown id 99 comes back in secondValues rather than
        // firstValues.
        long kept = addContact("Kept");
        long added = addContact("Added");
        ConfigMessage query = new ConfigMessage();
        query.format = 2;
        assertEquals(2, request(515, query).parse(new ItemList5()).firstProfiles.length);
        query.variant = 2;
        query.entries = new TimeSample[] {sample(kept, 1), sample(99, 1)};
        ItemList5 changed = request(515, query).parse(new ItemList5());
        assertEquals("Added", changed.secondProfiles[0].name);
        assertEquals("Kept", changed.thirdProfiles[0].name);
        assertArrayEquals(new long[] {99}, changed.secondValues);
    }

    @Test
    public void settings511() throws Exception {
        // The default mode gives the calendar settings (mode 1, secure); mode 2 gives the contacts
        // settings (protocol 2, mode 1).
        ModeMessage3 settings = new ModeMessage3();
        ConnectionConfig calendar = request(511, settings).parse(new ConnectionConfig());
        assertEquals(1, calendar.mode);
        assertTrue(calendar.secure);
        settings.mode = 2;
        ConnectionConfig contacts = request(511, settings).parse(new ConnectionConfig());
        assertEquals(2, contacts.protocol);
        assertEquals(1, contacts.mode);
    }

    /** Repeat rules reach the PC in the short form: no end part, the last weekday, a day and a week start. */
    @Test
    public void calendarData515GivesTheRepeatRules() throws Exception {
        // Each event's title is its raw rule, so a reply can be matched back by title. For
        // example, FREQ=MONTHLY;BYDAY=-1FR becomes MP1 1- FR #0, with the last Friday written as
        // 1- FR; in the third rule the WKST part does not appear.
        String[][] rules = {
            {"FREQ=DAILY", "D1 #0"},
            {"FREQ=MONTHLY;BYDAY=-1FR", "MP1 1- FR #0"},
            {"FREQ=MONTHLY;BYMONTHDAY=15;WKST=MO", "MD1 15 #0"},
        };
        for (String[] rule : rules) {
            ContentValues values = new ContentValues();
            values.put(Events.CALENDAR_ID, 1);
            values.put(Events.TITLE, rule[0]);
            values.put(Events.DTSTART, 1700000000000L);
            // Repeating events carry DURATION instead of DTEND, as the calendar provider requires
            // for recurring events.
            values.put(Events.DURATION, "P3600S");
            values.put(Events.RRULE, rule[0]);
            resolver().insert(Events.CONTENT_URI, values);
        }
        Map<String, String> given = new HashMap<>();
        for (RecordMessage record : request(515, new ConfigMessage()).parse(new ItemList5()).firstRecords) {
            // path holds the converted rule.
            given.put(record.title, record.path);
        }
        for (String[] rule : rules) {
            assertEquals(rule[1], given.get(rule[0]));
        }
    }

    @Test
    public void calendarSync517() throws Exception {
        // One add, one change and one delete are sent in a sync with timestamp 7; the add's active
        // flag and size 15 are expected to give the new event a 15-minute reminder. Four reports
        // come back for three operations: the last has flags 2, and the first carries the new
        // event's id in sequence.
        long changed = addEvent("Old");
        long deleted = addEvent("Gone");
        SyncSettingsPayload payload = new SyncSettingsPayload();
        payload.timestamp = 7;
        RecordMessage add = new RecordMessage();
        add.title = "New";
        add.active = true;
        add.size = 15;
        RecordMessage change = new RecordMessage();
        change.timestamp = changed;
        change.title = "Renamed";
        RecordMessage delete = new RecordMessage();
        delete.timestamp = deleted;
        payload.firstGroup = new RecordMessage[] {add};
        payload.secondGroup = new RecordMessage[] {change};
        payload.thirdGroup = new RecordMessage[] {delete};
        List<DetailedMessage> progress = sync(ContactsTest.openEvents(pc), payload);
        assertEquals(4, progress.size());
        assertEquals(2, progress.get(3).flags);
        long added = progress.get(0).sequence;
        // In provider order the renamed row comes first, then the new one; Gone has been removed.
        assertEquals(List.of("Renamed", "New"), column(Events.CONTENT_URI, Events.TITLE, null));
        assertEquals(List.of("15"), column(Reminders.CONTENT_URI, Reminders.MINUTES, "event_id = ?", String.valueOf(added)));
    }

    @Test
    public void calendarSync517MakesARepeatingEventAOneOffOfItsNewLength() throws Exception {
        // A daily event of 900 s becomes a one-off of two hours: 120 × 60000 = 7200000 ms, so
        // DTEND must read 1700007200000 and DURATION must be cleared.
        ContentValues repeating = new ContentValues();
        repeating.put(Events.CALENDAR_ID, 1);
        repeating.put(Events.TITLE, "Daily");
        repeating.put(Events.DTSTART, 1700000000000L);
        repeating.put(Events.DURATION, "P900S");
        repeating.put(Events.RRULE, "FREQ=DAILY");
        long id = ContentUris.parseId(resolver().insert(Events.CONTENT_URI, repeating));
        SyncSettingsPayload payload = new SyncSettingsPayload();
        payload.timestamp = 9;
        RecordMessage change = new RecordMessage();
        change.timestamp = id;
        change.title = "Once";
        change.startTime = 1700000000000L;
        change.endTime = 1700000000000L + 120 * 60000L;
        payload.secondGroup = new RecordMessage[] {change};
        sync(ContactsTest.openEvents(pc), payload);
        // The calendar reads an event's end from DURATION when it has one.
        assertEquals(java.util.Collections.singletonList(null),
                column(Events.CONTENT_URI, Events.DURATION, Events._ID + " = ?", String.valueOf(id)));
        assertEquals(List.of(String.valueOf(1700000000000L + 120 * 60000L)),
                column(Events.CONTENT_URI, Events.DTEND, Events._ID + " = ?", String.valueOf(id)));
    }

    @Test
    public void contactsSync517() throws Exception {
        // Mode 2 routes the sync to contacts, whose add, change and delete go in the fourth, fifth
        // and sixth groups. Of the four reports, the third has level 1 and the last flags 2. The
        // raw contacts left are the renamed one and then the added one, compared as strings.
        SyncSettingsPayload payload = new SyncSettingsPayload();
        payload.mode = 2;
        payload.timestamp = 8;
        DeviceProfile add = new DeviceProfile();
        add.name = "New";
        DeviceProfile change = new DeviceProfile();
        change.timestamp = addContact("Old");
        change.name = "Renamed";
        DeviceProfile delete = new DeviceProfile();
        delete.timestamp = addContact("Gone");
        payload.fourthGroup = new DeviceProfile[] {add};
        payload.fifthGroup = new DeviceProfile[] {change};
        payload.sixthGroup = new DeviceProfile[] {delete};
        List<DetailedMessage> progress = sync(ContactsTest.openEvents(pc), payload);
        assertEquals(4, progress.size());
        assertEquals(1, progress.get(2).level);
        assertEquals(2, progress.get(3).flags);
        assertEquals(List.of(String.valueOf(change.timestamp), String.valueOf(progress.get(0).sequence)),
                column(RawContacts.CONTENT_URI, RawContacts._ID, null));
    }

    @Test
    public void cancel523StopsTheTaskOfThatTimestamp() throws Exception {
        addEvent("Kept");
        // Opening the event channel starts a session, which clears earlier cancels.
        PcSuiteClient push = ContactsTest.openEvents(pc);
        // The cancel for timestamp 9 gets a 524 reply with level 1. A later sync with the same
        // timestamp yields a single report with flags 3 and applies nothing, so Kept is still the
        // only event.
        TypedTimestampMessage cancel = new TypedTimestampMessage();
        cancel.timestamp = 9;
        PcSuiteClient.Frame reply = request(523, cancel);
        assertEquals(524, reply.type);
        assertEquals(1, reply.parse(new LevelInfo()).level);
        SyncSettingsPayload payload = new SyncSettingsPayload();
        payload.timestamp = 9;
        RecordMessage delete = new RecordMessage();
        delete.timestamp = 1;
        payload.thirdGroup = new RecordMessage[] {delete};
        List<DetailedMessage> progress = sync(push, payload);
        assertEquals(1, progress.size());
        assertEquals(3, progress.get(0).flags);
        assertEquals(List.of("Kept"), column(Events.CONTENT_URI, Events.TITLE, null));
    }

    @Test
    public void eventsByIds509() throws Exception {
        // Only the requested id comes back, as a one-element list in the 510 reply, even though
        // another event exists.
        addEvent("Other");
        IdList ids = new IdList();
        ids.ids = new long[] {addEvent("Meeting")};
        PcSuiteClient.Frame reply = request(509, ids);
        assertEquals(510, reply.type);
        RecordMessage[] events = reply.parse(new ConfigList()).entries;
        assertEquals(1, events.length);
        assertEquals("Meeting", events[0].title);
    }

    @Test
    public void contactsByIds179() throws Exception {
        // The same check for contacts: 179 answers 180 with only the requested contact.
        addContact("Other");
        SeriesMessage ids = new SeriesMessage();
        ids.samples = new long[] {addContact("Ann")};
        PcSuiteClient.Frame reply = request(179, ids);
        assertEquals(180, reply.type);
        DeviceProfile[] contacts = reply.parse(new Batch()).items;
        assertEquals(1, contacts.length);
        assertEquals("Ann", contacts[0].name);
    }
}

/*
 * Checks the PC's contact and group requests against Robolectric's contacts provider. Each test
 * inserts rows the way the phone's contacts app stores them, sends a numbered request on the
 * connection opened in setUp, and checks the reply type and result code before reading the
 * provider back. In every test shown, the reply type is the request type plus one. Listing with
 * 157 has no direct reply and sends its results as events, so those tests open the event channel,
 * send 165 afterwards to know that 157 was handled, and collect events up to a heartbeat's 203.
 */
package com.hihonor.hisuite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;
import android.provider.ContactsContract.RawContacts;

import com.hihonor.hisuite.protocol.ArticleInfo;
import com.hihonor.hisuite.protocol.CapabilityInfo;
import com.hihonor.hisuite.protocol.DeviceLimit;
import com.hihonor.hisuite.protocol.DeviceProfile;
import com.hihonor.hisuite.protocol.EntryList;
import com.hihonor.hisuite.protocol.FlagsMessage;
import com.hihonor.hisuite.protocol.ItemList;
import com.hihonor.hisuite.protocol.LevelMessage;
import com.hihonor.hisuite.protocol.LevelRecord;
import com.hihonor.hisuite.protocol.ListContainer;
import com.hihonor.hisuite.protocol.LongValueList;
import com.hihonor.hisuite.protocol.LongValueList2;
import com.hihonor.hisuite.protocol.LongValueMessage;
import com.hihonor.hisuite.protocol.PriorityOption;
import com.hihonor.hisuite.protocol.Quota;
import com.hihonor.hisuite.protocol.RecordBatch;
import com.hihonor.hisuite.protocol.StatusCode;
import com.hihonor.hisuite.protocol.TaggedRecord;
import com.hihonor.hisuite.protocol.TypedPriority;
import com.hihonor.hisuite.protocol.VersionEntriesMessage;
import com.hihonor.hisuite.protocol.WrappedMessage;
import com.hihonor.hisuite.utils.StateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import pc.PcSuiteClient;

import java.util.ArrayList;
import java.util.List;

@RunWith(PhoneTestRunner.class)
public class ContactsTest {
    private PhoneHost host;
    /**
     * Opened in setUp and closed in tearDown before the host stops.
     */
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

    static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** A contact as the phone's own contacts app stores it: a raw contact with a display name. */
    static long addContact(String name) {
        // Inserts an empty raw contact to get its id, then a structured-name data row pointing at
        // it. The raw contact id is what the delete and update requests use as the contact id.
        long id = ContentUris.parseId(resolver().insert(RawContacts.CONTENT_URI, new ContentValues()));
        ContentValues values = new ContentValues();
        values.put(Data.RAW_CONTACT_ID, id);
        values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        values.put(StructuredName.DISPLAY_NAME, name);
        resolver().insert(Data.CONTENT_URI, values);
        return id;
    }

    static long addGroup(String title) {
        ContentValues values = new ContentValues();
        values.put(Groups.TITLE, title);
        return ContentUris.parseId(resolver().insert(Groups.CONTENT_URI, values));
    }

    /**
     * Returns one column of every matching row as strings, in cursor order; a null selection takes
     * all rows.
     */
    static List<String> column(Uri uri, String column, String selection, String... args) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = resolver().query(uri, new String[] {column}, selection, args, null)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    /** Opens the event channel and waits until the session runs. */
    static PcSuiteClient openEvents(PcSuiteClient pc) throws Exception {
        // The channel name selects the event channel. The loop then waits up to five seconds for
        // session state 2, idling the main looper between checks, and returns even if that state
        // never comes.
        PcSuiteClient push = pc.openChannel("AT^SETAPKPUSH");
        long end = System.currentTimeMillis() + 5000;
        while (StateManager.getInstance().getHiSuiteState() != 2 && System.currentTimeMillis() < end) {
            PhoneHost.idle();
            Thread.sleep(20);
        }
        return push;
    }

    /** Sends a heartbeat and returns the events that come before its 203. */
    static List<PcSuiteClient.Frame> events(PcSuiteClient push) throws Exception {
        // The 203 answer to this 202 heartbeat comes on the same channel, so the frames read
        // before it are the events that were queued ahead of it.
        push.send(202, new StatusCode(), true);
        List<PcSuiteClient.Frame> frames = new ArrayList<>();
        for (PcSuiteClient.Frame frame = push.receive(); frame.type != 203; frame = push.receive()) {
            frames.add(frame);
        }
        return frames;
    }

    /**
     * Sends on the request channel and returns the very next frame on it as the reply.
     */
    private PcSuiteClient.Frame request(int type, com.google.protobuf.nano.MessageNano message) throws Exception {
        pc.send(type, message, true);
        return pc.receive();
    }

    @Test
    public void addContact151() throws Exception {
        FlagsMessage add = new FlagsMessage();
        add.header = new DeviceProfile();
        add.header.name = "Ann";
        TaggedRecord phone = new TaggedRecord();
        // One mobile number chunk, which the test later finds as a Phone data row under the new
        // raw contact.
        phone.kind = Phone.TYPE_MOBILE;
        phone.value = "5551234";
        add.header.chunks = new TaggedRecord[] {phone};
        PcSuiteClient.Frame reply = request(151, add);
        assertEquals(152, reply.type);
        LongValueMessage added = reply.parse(new LongValueMessage());
        // Priority 1 is the success code, and value holds the new raw contact id used in the
        // queries below.
        assertEquals(1, added.priority);
        String id = String.valueOf(added.value);
        assertEquals(List.of("Ann"), column(Data.CONTENT_URI, StructuredName.DISPLAY_NAME, "raw_contact_id = ? AND mimetype = ?", id, StructuredName.CONTENT_ITEM_TYPE));
        assertEquals(List.of("5551234"), column(Data.CONTENT_URI, Phone.NUMBER, "raw_contact_id = ? AND mimetype = ?", id, Phone.CONTENT_ITEM_TYPE));
    }

    @Test
    public void deleteContacts153() throws Exception {
        LongValueList2 delete = new LongValueList2();
        delete.values = new long[] {addContact("Ann"), addContact("Bob")};
        PcSuiteClient.Frame reply = request(153, delete);
        assertEquals(154, reply.type);
        assertEquals(1, reply.parse(new CapabilityInfo()).kind);
        // An empty list of raw contact ids shows that both contacts were removed.
        assertEquals(List.of(), column(RawContacts.CONTENT_URI, RawContacts._ID, null));
    }

    @Test
    public void updateContact155() throws Exception {
        WrappedMessage update = new WrappedMessage();
        update.inner = new DeviceProfile();
        // The contact id goes in timestamp, and name holds the new display name.
        update.inner.timestamp = addContact("Ann");
        update.inner.name = "Anna";
        PcSuiteClient.Frame reply = request(155, update);
        assertEquals(156, reply.type);
        assertEquals(1, reply.parse(new LevelRecord()).level);
        assertEquals(List.of("Anna"), column(Data.CONTENT_URI, StructuredName.DISPLAY_NAME, "raw_contact_id = ?", String.valueOf(update.inner.timestamp)));
    }

    @Test
    public void missingContactsAreReportedAsFailed() throws Exception {
        WrappedMessage update = new WrappedMessage();
        update.inner = new DeviceProfile();
        update.inner.timestamp = 99;
        // Level 2 reports failure for id 99, which no contact has.
        assertEquals(2, request(155, update).parse(new LevelRecord()).level);
        LongValueList2 delete = new LongValueList2();
        delete.values = new long[] {addContact("Ann"), 99};
        // One missing id among two makes the whole delete report 2, even though the other id is a
        // real contact.
        assertEquals(2, request(153, delete).parse(new CapabilityInfo()).kind);
    }

    @Test
    public void listContacts157() throws Exception {
        addContact("Ann");
        addContact("Bob");
        try (PcSuiteClient push = openEvents(pc)) {
            pc.send(157, new DeviceLimit(), true);
            // 157 has no reply; the reply to the next request shows that it has been handled.
            pc.send(165, new LevelMessage(), true);
            pc.receive();
            List<PcSuiteClient.Frame> events = events(push);
            // A single 158 event holds both contacts; enabled false marks it as the final batch.
            assertEquals(1, events.size());
            assertEquals(158, events.get(0).type);
            RecordBatch batch = events.get(0).parse(new RecordBatch());
            assertEquals(false, batch.enabled);
            assertEquals("Ann", batch.records[0].name);
            assertEquals("Bob", batch.records[1].name);
        }
    }

    @Test
    public void moreThan2000ContactsComeInBatches() throws Exception {
        // 2001 empty raw contacts, one more than the 2000-record batch size.
        ContentValues[] rows = new ContentValues[2001];
        java.util.Arrays.fill(rows, new ContentValues());
        resolver().bulkInsert(RawContacts.CONTENT_URI, rows);
        try (PcSuiteClient push = openEvents(pc)) {
            pc.send(157, new DeviceLimit(), true);
            // 157 has no reply; the reply to the next request shows that it has been handled.
            pc.send(165, new LevelMessage(), true);
            pc.receive();
            List<PcSuiteClient.Frame> events = events(push);
            RecordBatch first = events.get(0).parse(new RecordBatch());
            RecordBatch last = events.get(1).parse(new RecordBatch());
            // The first batch has 2000 records with enabled true because more follow; the second
            // has 1 record with enabled false.
            assertEquals(2000, first.records.length);
            assertEquals(true, first.enabled);
            assertEquals(1, last.records.length);
            assertEquals(false, last.enabled);
        }
    }

    @Test
    public void addGroups159() throws Exception {
        ItemList add = new ItemList();
        ArticleInfo group = new ArticleInfo();
        group.title = "Friends";
        add.items = new ArticleInfo[] {group};
        assertEquals(160, request(159, add).type);
        // Reading every group title shows that exactly one group, Friends, was created.
        assertEquals(List.of("Friends"), column(Groups.CONTENT_URI, Groups.TITLE, null));
    }

    @Test
    public void deleteGroups161() throws Exception {
        // Work is the control row: only the Friends id is sent, so Work must remain.
        addGroup("Work");
        LongValueList delete = new LongValueList();
        delete.values = new long[] {addGroup("Friends")};
        PcSuiteClient.Frame reply = request(161, delete);
        assertEquals(162, reply.type);
        assertEquals(1, reply.parse(new TypedPriority()).priority);
        assertEquals(List.of("Work"), column(Groups.CONTENT_URI, Groups.TITLE, null));
    }

    @Test
    public void renameGroups163() throws Exception {
        ListContainer update = new ListContainer();
        ArticleInfo group = new ArticleInfo();
        // The group id goes in timestamp and the new title in title.
        group.timestamp = addGroup("Friends");
        group.title = "Family";
        update.records = new ArticleInfo[] {group};
        PcSuiteClient.Frame reply = request(163, update);
        assertEquals(164, reply.type);
        assertEquals(1, reply.parse(new PriorityOption()).priority);
        assertEquals(List.of("Family"), column(Groups.CONTENT_URI, Groups.TITLE, null));
    }

    @Test
    public void groupList165() throws Exception {
        long id = addGroup("Friends");
        PcSuiteClient.Frame reply = request(165, new LevelMessage());
        assertEquals(166, reply.type);
        ArticleInfo[] groups = reply.parse(new VersionEntriesMessage()).entries;
        assertEquals(1, groups.length);
        // The group's id comes back in timestamp and must match the id returned by the insert.
        assertEquals(id, groups[0].timestamp);
        assertEquals("Friends", groups[0].title);
    }

    @Test
    public void accounts167() throws Exception {
        // One account is added through the shadow AccountManager; reply 168 must list it with the
        // account name in name and its type in title.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("ann@example.org", "org.example"));
        PcSuiteClient.Frame reply = request(167, new Quota());
        assertEquals(168, reply.type);
        EntryList accounts = reply.parse(new EntryList());
        assertArrayEquals(new String[] {"ann@example.org", "org.example"}, new String[] {accounts.entries[0].name, accounts.entries[0].title});
    }
}

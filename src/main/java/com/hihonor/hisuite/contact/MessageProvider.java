/*
 * Serves contact requests by turning protocol messages into rows of the Android contacts provider
 * and back. A contact is written as one raw contact row plus one data row per field or list entry.
 * It is read back by matching data rows to raw rows on the raw contact id. Adding and updating
 * share insertData, and an update deletes every data row of the contact before reinserting them.
 * queryProfiles serves both direct lookups and the sync diff, which sets the PC's id/version
 * samples against the phone's. The singleton's stopAll flag and cancelledTasks set are handed to
 * each ContactSyncTask; start clears both, stop raises the flag and addPendingRequest marks one
 * task.
 */
package com.hihonor.hisuite.contact;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.hisuite.protocol.AccountInfo2;
import com.hihonor.hisuite.protocol.ArticleInfo;
import com.hihonor.hisuite.protocol.BatchRequest2;
import com.hihonor.hisuite.protocol.BlobItem;
import com.hihonor.hisuite.protocol.CapabilityInfo;
import com.hihonor.hisuite.protocol.ConfigMessage;
import com.hihonor.hisuite.protocol.ConnectionConfig;
import com.hihonor.hisuite.protocol.DeviceProfile;
import com.hihonor.hisuite.protocol.EntryList;
import com.hihonor.hisuite.protocol.ErrorDetail2;
import com.hihonor.hisuite.protocol.ItemDetail;
import com.hihonor.hisuite.protocol.ItemList5;
import com.hihonor.hisuite.protocol.LevelRecord;
import com.hihonor.hisuite.protocol.LongValueMessage;
import com.hihonor.hisuite.protocol.ModeMessage3;
import com.hihonor.hisuite.protocol.NamedValueMessage;
import com.hihonor.hisuite.protocol.PackageListMessage;
import com.hihonor.hisuite.protocol.PriorityOption;
import com.hihonor.hisuite.protocol.ProgressInfo;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.StatusMessage4;
import com.hihonor.hisuite.protocol.SyncSettingsPayload;
import com.hihonor.hisuite.protocol.TaggedRecord;
import com.hihonor.hisuite.protocol.TimeSample;
import com.hihonor.hisuite.protocol.TypedPriority;
import com.hihonor.hisuite.protocol.TypedTimestampMessage;
import com.hihonor.hisuite.protocol.VersionEntriesMessage;
import com.hihonor.hisuite.utils.CacheModule;
import com.hihonor.hisuite.utils.DeviceUtils;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.LongArrayHolder;
import com.hihonor.hisuite.utils.RuntimePermissionChecker;
import com.hihonor.hisuite.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The contacts module: contacts, groups and accounts of the system contacts provider, and the
 * contacts side (mode 2) of the Outlook sync. Results are 1 for done and 2 for failed.
 * A contact is one raw contact: DeviceProfile.timestamp is its _id, extension its account, remark
 * the PC's own id (sync1); name, summary, label and header are the display name, the note, the
 * nickname and the organization (company, title, department, job description, office location);
 * chunks, records, properties and attributes are its phones, emails, IMs and postal addresses,
 * hashes its group ids, tags its websites and digest its photo.
 */
public class MessageProvider implements CacheModule {
    private static final String TAG = "ContactModule";
    private static final MessageProvider INSTANCE = new MessageProvider();
    /**
     * queryProfiles reads these columns by index: 0 is the raw contact id, 1 and 2 the account
     * name and type, 3 the PC's sync1 id.
     */
    private static final String[] RAW_PROJECTION = {RawContacts._ID, RawContacts.ACCOUNT_NAME, RawContacts.ACCOUNT_TYPE, RawContacts.SYNC1, RawContacts.VERSION};
    /** SQLite binds at most 999 arguments in one statement on older phones; a part stays below. */
    private static final int MAX_QUERY_ARGS = 500;
    /**
     * readData reads by index: 0 raw contact id, 1 mimetype, 2 data1, 3 data2, 4 data3, 5 data4, 6
     * data5, 7 data6, 8 data9, 9 data15 (photo blob). Inserting or removing a column shifts every
     * later index used there.
     */
    private static final String[] DATA_PROJECTION = {Data.RAW_CONTACT_ID, Data.MIMETYPE, "data1", "data2", "data3", "data4", "data5", "data6", "data9", "data15"};

    /** Ids (Long) of sync tasks to cancel; a task removes its own id when it ends. */
    final Set<Long> cancelledTasks = new HashSet<>(1);
    /**
     * Volatile, so a sync thread started by startSyncTask sees a stop without taking a lock.
     */
    volatile boolean stopAll = false;

    private MessageProvider() {
    }

    public static MessageProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Clears both flags, so a task cancelled or stopped in an earlier session does not stay
     * cancelled after a restart.
     */
    public void start() {
        this.stopAll = false;
        this.cancelledTasks.clear();
    }

    /**
     * Only raises the flag; it stays raised until the next start.
     */
    public void stop() {
        this.stopAll = true;
    }

    /**
     * Looked up from the application context on each call; no resolver is kept in a field.
     */
    private static ContentResolver resolver() {
        return HiSuiteApplication.getAppContext().getContentResolver();
    }

    /** Adds a contact; replies 152 with the new id. */
    public ProtoEnvelope query(DeviceProfile profile) {
        // An empty account name or type is stored as null, so the raw contact gets no account.
        // Data rows are inserted only after the raw row exists, because each data row needs its
        // raw contact id.
        LongValueMessage result = new LongValueMessage();
        ContentValues raw = new ContentValues();
        AccountInfo2 account = profile.extension;
        raw.put(RawContacts.ACCOUNT_NAME, account == null || account.name.isEmpty() ? null : account.name);
        raw.put(RawContacts.ACCOUNT_TYPE, account == null || account.token.isEmpty() ? null : account.token);
        raw.put(RawContacts.SYNC1, profile.remark);
        Uri uri = resolver().insert(RawContacts.CONTENT_URI, raw);
        if (uri == null) {
            Logger.warn(TAG, "insert raw contact failed");
            result.priority = 2;
        } else {
            // The id is the last segment of the returned URI; for example, .../raw_contacts/42
            // gives 42.
            result.value = ContentUris.parseId(uri);
            insertData(result.value, profile);
        }
        return new ProtoEnvelope(result.code, result);
    }

    /** Deletes contacts by id; replies 154. */
    public ProtoEnvelope query(long[] ids) {
        // delete returns true only if every id removed at least one row. For example, ids {5, 9}
        // where 9 is already gone give kind 2.
        CapabilityInfo result = new CapabilityInfo();
        result.kind = delete(RawContacts.CONTENT_URI, ids) ? 1 : 2;
        return new ProtoEnvelope(result.code, result);
    }

    /** Replaces the data of the contact profile.timestamp; replies 156. */
    public ProtoEnvelope update(DeviceProfile profile) {
        // Only SYNC1 is rewritten on the raw row, so the contact's account stays as it was.
        LevelRecord result = new LevelRecord();
        ContentValues raw = new ContentValues();
        raw.put(RawContacts.SYNC1, profile.remark);
        String[] id = {String.valueOf(profile.timestamp)};
        // The clause skips rows marked deleted. Data is replaced only when at least one live row
        // matched. The old data rows are deleted before the new ones go in; without that, every
        // field would appear twice.
        if (resolver().update(RawContacts.CONTENT_URI, raw, RawContacts._ID + " = ? AND " + RawContacts.DELETED + " = 0", id) > 0) {
            resolver().delete(Data.CONTENT_URI, Data.RAW_CONTACT_ID + " = ?", id);
            insertData(profile.timestamp, profile);
        } else {
            Logger.warn(TAG, "no contact to update: ", profile.timestamp);
            result.level = 2;
        }
        return new ProtoEnvelope(result.type, result);
    }

    /** Adds groups; replies 160. */
    public ProtoEnvelope query(ArticleInfo[] groups) {
        // A failed insert is only logged, and the next group is still tried; the reply is the same
        // either way.
        for (ArticleInfo group : groups) {
            ContentValues values = new ContentValues();
            values.put(Groups.TITLE, group.title);
            values.put(Groups.ACCOUNT_NAME, group.author.isEmpty() ? null : group.author);
            values.put(Groups.ACCOUNT_TYPE, group.url.isEmpty() ? null : group.url);
            if (resolver().insert(Groups.CONTENT_URI, values) == null) {
                Logger.warn(TAG, "insert group failed: ", group.title);
            }
        }
        PackageListMessage result = new PackageListMessage();
        return new ProtoEnvelope(result.code, result);
    }

    /** Deletes groups by id; replies 162. */
    public ProtoEnvelope update(long[] ids) {
        // Same rule as contact deletion: priority 2 as soon as any single id deletes nothing.
        TypedPriority result = new TypedPriority();
        result.priority = delete(Groups.CONTENT_URI, ids) ? 1 : 2;
        return new ProtoEnvelope(result.type, result);
    }

    /** Renames groups (ArticleInfo.timestamp is the group id); replies 164. */
    public ProtoEnvelope update(ArticleInfo[] groups) {
        // Every group is tried. Any group whose id matches no row sets priority 2, while the
        // renames that did match stay applied.
        PriorityOption result = new PriorityOption();
        for (ArticleInfo group : groups) {
            ContentValues values = new ContentValues();
            values.put(Groups.TITLE, group.title);
            if (resolver().update(Groups.CONTENT_URI, values, Groups._ID + " = ?", new String[]{String.valueOf(group.timestamp)}) <= 0) {
                result.priority = 2;
            }
        }
        return new ProtoEnvelope(result.id, result);
    }

    /** The group list; replies 166. */
    public ProtoEnvelope getSummary() {
        VersionEntriesMessage result = new VersionEntriesMessage();
        List<ArticleInfo> groups = new ArrayList<>();
        // Only live groups are listed. text turns null title or account columns into empty
        // strings.
        try (Cursor cursor = resolver().query(Groups.CONTENT_URI, new String[]{Groups._ID, Groups.TITLE, Groups.ACCOUNT_NAME, Groups.ACCOUNT_TYPE}, Groups.DELETED + " = 0", null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                ArticleInfo group = new ArticleInfo();
                group.timestamp = cursor.getLong(0);
                group.title = text(cursor, 1);
                group.author = text(cursor, 2);
                group.url = text(cursor, 3);
                groups.add(group);
            }
        }
        result.entries = groups.toArray(new ArticleInfo[0]);
        return new ProtoEnvelope(result.version, result);
    }

    /** The phone's accounts (name, type); replies 168. */
    public ProtoEnvelope getDetails() {
        EntryList result = new EntryList();
        // These are the accounts AccountManager shows to this app. The account name goes into name
        // and the account type into title.
        Account[] accounts = AccountManager.get(HiSuiteApplication.getAppContext()).getAccounts();
        result.entries = new BlobItem[accounts.length];
        for (int i = 0; i < accounts.length; i++) {
            result.entries[i] = new BlobItem();
            result.entries[i].name = accounts[i].name;
            result.entries[i].title = accounts[i].type;
        }
        return new ProtoEnvelope(result.kind, result);
    }

    /** The number of items of a kind; kind 1 is contacts. */
    public int getCount(int kind) {
        // Only kind 1 is counted; any other kind gives 0 without a query.
        if (kind != 1) {
            return 0;
        }
        // Counts raw contacts not marked deleted, the same set that queryProfiles(null) returns.
        try (Cursor cursor = resolver().query(RawContacts.CONTENT_URI, new String[]{RawContacts._ID}, RawContacts.DELETED + " = 0", null, null)) {
            return cursor == null ? 0 : cursor.getCount();
        }
    }

    /** The contacts with these ids, or all contacts when ids is null. */
    public DeviceProfile[] queryProfiles(long[] ids) {
        // A longer id list is queried in parts, each within the argument limit.
        if (ids != null && ids.length > MAX_QUERY_ARGS) {
            // For example, 1200 ids are split into [0,500), [500,1000) and [1000,1200). Each
            // recursive call gets at most 500 ids and so never splits again. Results are joined in
            // part order.
            List<DeviceProfile> parts = new ArrayList<>();
            for (int from = 0; from < ids.length; from += MAX_QUERY_ARGS) {
                parts.addAll(Arrays.asList(queryProfiles(Arrays.copyOfRange(ids, from, Math.min(ids.length, from + MAX_QUERY_ARGS)))));
            }
            return parts.toArray(new DeviceProfile[0]);
        }
        String selection = RawContacts.DELETED + " = 0";
        String[] args = null;
        if (ids != null) {
            // placeholders(3) gives "?,?,?", bound in the same order by the strings from toArgs.
            selection += " AND " + RawContacts._ID + " IN (" + placeholders(ids.length) + ")";
            args = toArgs(ids);
        }
        // The map keeps the _ID order of the query and lets each data row find its profile by raw
        // contact id.
        Map<Long, DeviceProfile> profiles = new LinkedHashMap<>();
        try (Cursor cursor = resolver().query(RawContacts.CONTENT_URI, RAW_PROJECTION, selection, args, RawContacts._ID)) {
            while (cursor != null && cursor.moveToNext()) {
                DeviceProfile profile = new DeviceProfile();
                profile.timestamp = cursor.getLong(0);
                // The account object is set only when the account name is not null. A contact with
                // no account keeps the default extension, and an empty name is what
                // query(DeviceProfile) turns back into null.
                if (!cursor.isNull(1)) {
                    profile.extension = new AccountInfo2();
                    profile.extension.name = text(cursor, 1);
                    profile.extension.token = text(cursor, 2);
                }
                profile.remark = text(cursor, 3);
                profiles.put(profile.timestamp, profile);
            }
        }
        // When no raw contact matched, the data query is skipped altogether.
        if (!profiles.isEmpty()) {
            // With null ids, the data query has no filter and reads every data row. Rows of raw
            // contacts missing from the map, such as deleted ones, are skipped below. With ids,
            // the same args bind the same ids.
            String dataSelection = ids == null ? null : Data.RAW_CONTACT_ID + " IN (" + placeholders(ids.length) + ")";
            try (Cursor cursor = resolver().query(Data.CONTENT_URI, DATA_PROJECTION, dataSelection, args, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    DeviceProfile profile = profiles.get(cursor.getLong(0));
                    if (profile != null) {
                        readData(profile, cursor);
                    }
                }
            }
        }
        return profiles.values().toArray(new DeviceProfile[0]);
    }

    /**
     * Routes one data row by mimetype. Name, note, nickname, organization and photo each keep only
     * the last row read for a contact. Phones, emails, IMs, addresses, websites and groups are
     * appended in cursor order.
     */
    private static void readData(DeviceProfile p, Cursor c) {
        String mimetype = c.getString(1);
        if (StructuredName.CONTENT_ITEM_TYPE.equals(mimetype)) {
            p.name = text(c, 2);
        } else if (Note.CONTENT_ITEM_TYPE.equals(mimetype)) {
            p.summary = text(c, 2);
        } else if (Nickname.CONTENT_ITEM_TYPE.equals(mimetype)) {
            p.label = text(c, 2);
        } else if (Organization.CONTENT_ITEM_TYPE.equals(mimetype)) {
            // Reads data1 as company, data4 as title, data5 as department, data6 as job
            // description and data9 as office location, the same columns insertData writes.
            p.header = new ItemDetail();
            p.header.name = text(c, 2);
            p.header.title = text(c, 5);
            p.header.author = text(c, 6);
            p.header.url = text(c, 7);
            p.header.summary = text(c, 8);
        } else if (Phone.CONTENT_ITEM_TYPE.equals(mimetype)) {
            TaggedRecord phone = new TaggedRecord();
            phone.value = text(c, 2);
            phone.kind = c.getInt(3);
            phone.label = text(c, 4);
            p.chunks = append(p.chunks, phone);
        } else if (Email.CONTENT_ITEM_TYPE.equals(mimetype)) {
            NamedValueMessage email = new NamedValueMessage();
            email.value = text(c, 2);
            email.kind = c.getInt(3);
            email.name = text(c, 4);
            p.records = append(p.records, email);
        } else if (Im.CONTENT_ITEM_TYPE.equals(mimetype)) {
            StatusMessage4 im = new StatusMessage4();
            im.detail = text(c, 2);
            // Indexes 6 and 7 are data5 (protocol) and data6 (custom protocol), matching
            // Im.PROTOCOL and Im.CUSTOM_PROTOCOL in insertData.
            im.state = c.getInt(6);
            im.label = text(c, 7);
            p.properties = append(p.properties, im);
        } else if (StructuredPostal.CONTENT_ITEM_TYPE.equals(mimetype)) {
            ErrorDetail2 postal = new ErrorDetail2();
            postal.message = text(c, 2);
            postal.kind = c.getInt(3);
            postal.title = text(c, 4);
            p.attributes = append(p.attributes, postal);
        } else if (Website.CONTENT_ITEM_TYPE.equals(mimetype)) {
            p.tags = append(p.tags, text(c, 2));
        } else if (GroupMembership.CONTENT_ITEM_TYPE.equals(mimetype)) {
            // For group memberships, data1 holds the group row id. The long array grows by one for
            // each membership row.
            p.hashes = Arrays.copyOf(p.hashes, p.hashes.length + 1);
            p.hashes[p.hashes.length - 1] = c.getLong(2);
        } else if (Photo.CONTENT_ITEM_TYPE.equals(mimetype) && !c.isNull(9)) {
            p.digest = c.getBlob(9);
        }
    }

    /**
     * Collects every row first, then writes them with one bulkInsert. Name, note and nickname are
     * skipped when empty. The organization row is written only when header is not null. Each list
     * element becomes its own row, and the photo row is written only when digest has bytes. The
     * list arrays and digest are used directly, so they must not be null.
     */
    private static void insertData(long rawId, DeviceProfile p) {
        List<ContentValues> rows = new ArrayList<>();
        if (!p.name.isEmpty()) {
            rows.add(row(rawId, StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME, p.name));
        }
        if (!p.summary.isEmpty()) {
            rows.add(row(rawId, Note.CONTENT_ITEM_TYPE, Note.NOTE, p.summary));
        }
        if (!p.label.isEmpty()) {
            rows.add(row(rawId, Nickname.CONTENT_ITEM_TYPE, Nickname.NAME, p.label));
        }
        if (p.header != null) {
            ContentValues org = row(rawId, Organization.CONTENT_ITEM_TYPE, Organization.COMPANY, p.header.name);
            org.put(Organization.TITLE, p.header.title);
            org.put(Organization.DEPARTMENT, p.header.author);
            org.put(Organization.JOB_DESCRIPTION, p.header.url);
            org.put(Organization.OFFICE_LOCATION, p.header.summary);
            rows.add(org);
        }
        for (TaggedRecord phone : p.chunks) {
            rows.add(typed(row(rawId, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, phone.value), phone.kind, phone.label));
        }
        for (NamedValueMessage email : p.records) {
            rows.add(typed(row(rawId, Email.CONTENT_ITEM_TYPE, Email.ADDRESS, email.value), email.kind, email.name));
        }
        for (StatusMessage4 im : p.properties) {
            ContentValues values = row(rawId, Im.CONTENT_ITEM_TYPE, Im.DATA, im.detail);
            values.put(Im.PROTOCOL, im.state);
            values.put(Im.CUSTOM_PROTOCOL, im.label);
            rows.add(values);
        }
        for (ErrorDetail2 postal : p.attributes) {
            rows.add(typed(row(rawId, StructuredPostal.CONTENT_ITEM_TYPE, StructuredPostal.FORMATTED_ADDRESS, postal.message), postal.kind, postal.title));
        }
        for (String url : p.tags) {
            rows.add(row(rawId, Website.CONTENT_ITEM_TYPE, Website.URL, url));
        }
        for (long groupId : p.hashes) {
            ContentValues values = row(rawId, GroupMembership.CONTENT_ITEM_TYPE, null, null);
            values.put(GroupMembership.GROUP_ROW_ID, groupId);
            rows.add(values);
        }
        if (p.digest.length > 0) {
            ContentValues values = row(rawId, Photo.CONTENT_ITEM_TYPE, null, null);
            values.put(Photo.PHOTO, p.digest);
            rows.add(values);
        }
        // With no rows to write, the array is empty and the raw contact keeps no data.
        resolver().bulkInsert(Data.CONTENT_URI, rows.toArray(new ContentValues[0]));
    }

    /**
     * A null column is used for group memberships and photos. Their value goes into a column of
     * their own after this call.
     */
    private static ContentValues row(long rawId, String mimetype, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(Data.RAW_CONTACT_ID, rawId);
        values.put(Data.MIMETYPE, mimetype);
        if (column != null) {
            values.put(column, value);
        }
        return values;
    }

    /** Sets TYPE (data2) and LABEL (data3), which phones, emails and addresses share. */
    private static ContentValues typed(ContentValues values, int type, String label) {
        values.put(Phone.TYPE, type);
        values.put(Phone.LABEL, label);
        return values;
    }

    /**
     * One delete per id on "_id = ?", so one id that fails does not stop the rest. An empty ids
     * array gives true.
     */
    private static boolean delete(Uri uri, long[] ids) {
        boolean allDeleted = true;
        for (long id : ids) {
            if (resolver().delete(uri, "_id = ?", new String[]{String.valueOf(id)}) <= 0) {
                Logger.warn(TAG, "nothing deleted for id ", id);
                allDeleted = false;
            }
        }
        return allDeleted;
    }

    /**
     * Turns SQL NULL into an empty string, so string fields read from a cursor are never null.
     */
    private static String text(Cursor cursor, int index) {
        String value = cursor.getString(index);
        return value == null ? "" : value;
    }

    /**
     * Arrays.copyOf keeps the runtime component type of array, so the grown copy is still a T[].
     * Each append copies the whole array.
     */
    private static <T> T[] append(T[] array, T item) {
        T[] grown = Arrays.copyOf(array, array.length + 1);
        grown[array.length] = item;
        return grown;
    }

    private static String placeholders(int count) {
        return TextUtils.join(",", java.util.Collections.nCopies(count, "?"));
    }

    private static String[] toArgs(long[] ids) {
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            args[i] = String.valueOf(ids[i]);
        }
        return args;
    }

    /** Mode 2 of request 521: each contact's id and version; scope 2 without contacts permission. */
    @Override
    public ProtoEnvelope queryCalendarStatus() {
        // queryCalendarData treats any scope other than 1 as a failure, and this branch sets 2
        // when permission is missing.
        BatchRequest2 result = new BatchRequest2();
        result.rank = 2;
        if (!RuntimePermissionChecker.hasContactsPermission()) {
            Logger.warn(TAG, "PERMISSION_CONTACTS not be granted");
            result.scope = 2;
            return new ProtoEnvelope(result.batchId, result);
        }
        List<TimeSample> samples = new ArrayList<>();
        try (Cursor cursor = resolver().query(RawContacts.CONTENT_URI, new String[]{RawContacts._ID, RawContacts.VERSION}, RawContacts.DELETED + " = 0", null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                TimeSample sample = new TimeSample();
                sample.timestamp = cursor.getLong(0);
                // count carries the raw contact's VERSION, which the contacts provider raises
                // whenever the row or its data changes; the PC uses it to detect edits.
                sample.count = cursor.getInt(1);
                samples.add(sample);
            }
        }
        result.items = samples.toArray(new TimeSample[0]);
        return new ProtoEnvelope(result.batchId, result);
    }

    /** Mode 2 of request 515: all contacts (variant 1), or those added, changed and deleted since the PC's samples. */
    @Override
    public ProtoEnvelope queryCalendarData(@NonNull ConfigMessage configMessage) {
        ItemList5 result = new ItemList5();
        result.firstMode = configMessage.format;
        result.secondMode = configMessage.variant;
        // Goes through queryCalendarStatus, both for the permission check and for the phone's
        // id/version samples that the diff needs.
        BatchRequest2 status = (BatchRequest2) queryCalendarStatus().message;
        if (status.scope != 1) {
            result.thirdMode = 2;
        } else if (configMessage.variant == 1) {
            result.firstProfiles = queryProfiles(null);
        } else {
            // The first two id lists from the diff are expanded into full profiles. The third is
            // passed on as bare ids.
            LongArrayHolder diff = DeviceUtils.computeDiff(configMessage.entries, status.items);
            result.secondProfiles = queryProfiles(diff.getFirst());
            result.thirdProfiles = queryProfiles(diff.getSecond());
            result.secondValues = diff.getThird();
        }
        return new ProtoEnvelope(result.messageType, result);
    }

    /** Mode 2 of request 511: the phone's sync serial number. */
    @Override
    public ProtoEnvelope getCalendarSettings(@NonNull ModeMessage3 modeMessage3) {
        ConnectionConfig result = new ConnectionConfig();
        // Without contacts permission only mode 2 is set; no serial number is read.
        if (!RuntimePermissionChecker.hasContactsPermission()) {
            result.mode = 2;
        } else {
            result.protocol = modeMessage3.mode;
            result.host = DeviceUtils.getSyncSerialNumber();
        }
        return new ProtoEnvelope(result.port, result);
    }

    /** Mode 2 of request 517: adds, changes and deletes contacts on a thread of its own; progress comes as 519 events. */
    @Override
    public ProtoEnvelope startSyncTask(@NonNull SyncSettingsPayload syncSettingsPayload) {
        // Returns at once with an empty ProgressInfo. The task gets this module, and with it the
        // shared stop flag and cancel set.
        ThreadUtils.newNamedThread(new ContactSyncTask(this, syncSettingsPayload)).start();
        ProgressInfo result = new ProgressInfo();
        return new ProtoEnvelope(result.percent, result);
    }

    @Override
    public void addPendingRequest(@NonNull TypedTimestampMessage typedTimestampMessage) {
        // Marks the task with this timestamp as cancelled; the id stays in the set until the task
        // removes it or start clears it.
        this.cancelledTasks.add(typedTimestampMessage.timestamp);
    }
}

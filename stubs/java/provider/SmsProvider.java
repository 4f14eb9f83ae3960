/*
 * Stand-in for the phone's system SMS provider, which the Android host lacks: authority "sms"
 * (messages, by folder or by id) and authority "mms-sms" (the threadID lookup that
 * Telephony.Threads.getOrCreateThreadId queries). Rows live in an in-memory SQLite database and
 * are stored and queried for real; changes are notified on content://sms.
 */
package provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SmsProvider extends ContentProvider {
    private static final Uri SMS = Uri.parse("content://sms");
    /** Message types of the folder paths, as Telephony.TextBasedSmsColumns numbers them. */
    private static final List<String> FOLDERS = Arrays.asList("", "inbox", "sent", "draft", "outbox", "failed", "queued");

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, address TEXT,"
                + " person INTEGER, date INTEGER, date_sent INTEGER DEFAULT 0, protocol INTEGER DEFAULT 0,"
                + " read INTEGER DEFAULT 0, seen INTEGER DEFAULT 0, status INTEGER DEFAULT -1, type INTEGER DEFAULT 1,"
                + " reply_path_present INTEGER, subject TEXT, body TEXT, service_center TEXT, locked INTEGER DEFAULT 0,"
                + " sub_id INTEGER DEFAULT -1, error_code INTEGER DEFAULT 0, creator TEXT)");
        db.execSQL("CREATE TABLE threads (_id INTEGER PRIMARY KEY AUTOINCREMENT, recipients TEXT UNIQUE)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if ("mms-sms".equals(uri.getAuthority())) {
            // Projection, selection and sort order are ignored here, and recipients match only as
            // exact strings after sorting, whereas the system lookup compares addresses as phone
            // numbers.
            return threadId(uri.getQueryParameters("recipient"));
        }
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        return db.query("sms", projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        int folder = FOLDERS.indexOf(uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0));
        if (folder > 0) {
            row.put("type", folder);
        }
        // The system provider fills in thread_id and date on insert; here a row gets only the
        // values given plus the column defaults, so thread_id stays null unless the caller sets
        // it.
        long id = db.insert("sms", null, row);
        if (id < 0) {
            return null;
        }
        Uri inserted = ContentUris.withAppendedId(SMS, id);
        getContext().getContentResolver().notifyChange(inserted, null);
        return inserted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        int count = db.update("sms", values, where(uri, selection, selectionArgs, args), args.toArray(new String[0]));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(SMS, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        int count = db.delete("sms", where(uri, selection, selectionArgs, args), args.toArray(new String[0]));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(SMS, null);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, unlike the system provider, which reports the sms directory and item
        // MIME types.
        return null;
    }

    /** The caller's selection narrowed by the uri's folder and id segments. */
    private static String where(Uri uri, String selection, String[] selectionArgs, List<String> args) {
        String where = selection;
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        for (String segment : uri.getPathSegments()) {
            int folder = FOLDERS.indexOf(segment);
            if (folder > 0) {
                where = DatabaseUtils.concatenateWhere(where, "type=?");
                args.add(String.valueOf(folder));
            } else if (TextUtils.isDigitsOnly(segment)) {
                where = DatabaseUtils.concatenateWhere(where, "_id=?");
                args.add(segment);
            }
        }
        return where;
    }

    /** The id of the thread of exactly these recipients, made on first use. */
    private Cursor threadId(List<String> recipients) {
        List<String> sorted = new ArrayList<>(recipients);
        sorted.sort(null);
        String key = TextUtils.join(" ", sorted);
        ContentValues row = new ContentValues();
        row.put("recipients", key);
        db.insertWithOnConflict("threads", null, row, SQLiteDatabase.CONFLICT_IGNORE);
        return db.query("threads", new String[]{"_id"}, "recipients=?", new String[]{key}, null, null, null);
    }
}

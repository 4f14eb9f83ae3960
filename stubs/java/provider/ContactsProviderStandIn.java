/*
 * Stand-in for the system contacts provider (authority com.android.contacts), which Robolectric
 * does not have: the raw_contacts, data and groups tables with the columns the contacts module
 * uses. As on the phone, a change of a raw contact's data raises its version, and the data of a
 * deleted raw contact goes with it.
 */
package provider;

import android.content.ContentValues;
import android.net.Uri;

public class ContactsProviderStandIn extends PimTableProvider {
    @Override
    protected String[] schema() {
        StringBuilder data = new StringBuilder("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " raw_contact_id INTEGER, mimetype TEXT");
        for (int i = 1; i <= 14; i++) {
            data.append(", data").append(i).append(" TEXT");
        }
        return new String[] {
            "CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT,"
                    + " account_type TEXT, sync1 TEXT, version INTEGER DEFAULT 1, deleted INTEGER DEFAULT 0)",
            data.append(", data15 BLOB)").toString(),
            "CREATE TABLE groups (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, account_name TEXT,"
                    + " account_type TEXT, deleted INTEGER DEFAULT 0)"
        };
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri row = super.insert(uri, values);
        if ("data".equals(table(uri)) && row != null) {
            db.execSQL("UPDATE raw_contacts SET version = version + 1 WHERE _id = ?",
                    new Object[] {values.getAsLong("raw_contact_id")});
        }
        return row;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String where = where(uri, selection);
        String in = where == null ? "" : " WHERE " + where;
        if ("data".equals(table(uri))) {
            db.execSQL("UPDATE raw_contacts SET version = version + 1 WHERE _id IN (SELECT raw_contact_id FROM data"
                    + in + ")", selectionArgs == null ? new Object[0] : selectionArgs);
        } else if ("raw_contacts".equals(table(uri))) {
            db.execSQL("DELETE FROM data WHERE raw_contact_id IN (SELECT _id FROM raw_contacts" + in + ")",
                    selectionArgs == null ? new Object[0] : selectionArgs);
        }
        // The row is removed outright here, whereas the real provider only sets deleted = 1 unless
        // the caller is a sync adapter.
        return super.delete(uri, selection, selectionArgs);
    }
}

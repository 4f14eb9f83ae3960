/*
 * Stand-in for the system calendar provider (authority com.android.calendar), which Robolectric
 * does not have: the calendars (holding the phone's local calendar, as a phone's does), events
 * and reminders tables with the columns the calendar module uses, and instances/when/<begin>/<end>
 * with one instance per event starting in that range (repeating events are not expanded).
 */
package provider;

import android.database.Cursor;
import android.net.Uri;

import java.util.List;

public class CalendarProviderStandIn extends PimTableProvider {
    @Override
    protected String[] schema() {
        return new String[] {
            "CREATE TABLE calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, account_type TEXT,"
                    + " calendar_displayName TEXT)",
            "INSERT INTO calendars (account_name, account_type, calendar_displayName)"
                    + " VALUES ('Phone', 'LOCAL', 'Phone')",
            "CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER, account_name TEXT,"
                    + " account_type TEXT, title TEXT, description TEXT, eventLocation TEXT, dtstart INTEGER,"
                    + " dtend INTEGER, duration TEXT, rrule TEXT, allDay INTEGER DEFAULT 0, eventStatus INTEGER,"
                    + " availability INTEGER DEFAULT 0, hasAlarm INTEGER DEFAULT 0, eventTimezone TEXT,"
                    + " accessLevel INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0)",
            "CREATE TABLE reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, minutes INTEGER,"
                    + " method INTEGER)"
        };
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        if (!"instances".equals(table(uri))) {
            return super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        // Only events starting inside the range are listed, whereas the real provider also lists
        // instances that began earlier and overlap it.
        String instances = "(SELECT _id, _id AS event_id, dtstart AS begin FROM events WHERE deleted = 0"
                + " AND dtstart >= " + Long.parseLong(segments.get(2)) + " AND dtstart < " + Long.parseLong(segments.get(3)) + ")";
        return db.query(instances, projection, selection, selectionArgs, null, null, sortOrder);
    }
}

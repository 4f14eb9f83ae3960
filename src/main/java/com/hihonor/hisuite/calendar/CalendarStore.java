package com.hihonor.hisuite.calendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;

import com.hihonor.hisuite.protocol.RecordMessage;
import com.hihonor.hisuite.protocol.TimeSample;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/**
 * The calendar events of the system calendar provider as RecordMessage records (through
 * CalendarUtil). New events go to the first calendar that prepare() finds. A record's size holds
 * its reminder minutes when it has an alarm (active).
 */
public class CalendarStore {
    private static final String TAG = "CalendarStore";
    /**
     * -1 means no calendar was found; syncRecord refuses to add events until prepare() finds one.
     */
    private long calendarId = -1;
    private int eventCount;

    private CalendarStore() {
    }

    public static CalendarStore create() {
        return new CalendarStore();
    }

    private static ContentResolver resolver() {
        return HiSuiteApplication.getAppContext().getContentResolver();
    }

    /** Finds the calendar new events go to and counts the events. */
    public void prepare() {
        this.calendarId = -1;
        // Sorted by _ID, so the chosen calendar is the one with the lowest id.
        try (Cursor cursor = resolver().query(Calendars.CONTENT_URI, new String[]{Calendars._ID}, null, null, Calendars._ID)) {
            if (cursor != null && cursor.moveToFirst()) {
                this.calendarId = cursor.getLong(0);
            }
        }
        // Only events not marked deleted are counted.
        try (Cursor cursor = resolver().query(Events.CONTENT_URI, new String[]{Events._ID}, Events.DELETED + " = 0", null, null)) {
            this.eventCount = cursor == null ? 0 : cursor.getCount();
        }
    }

    /** The number of events prepare() counted. */
    public int getRetries() {
        return this.eventCount;
    }

    /** Whether prepare() found a calendar to write to. */
    public boolean isSecure() {
        return this.calendarId != -1;
    }

    /** One sample per event: its id, and a hash of its record as the version the PC compares. */
    public TimeSample[] fetchItems() {
        RecordMessage[] records = encode(null);
        TimeSample[] samples = new TimeSample[records.length];
        for (int i = 0; i < records.length; i++) {
            samples[i] = new TimeSample();
            samples[i].timestamp = records[i].timestamp;
            // The same record bytes always give the same hash, so the PC can compare the value
            // across syncs.
            samples[i].count = Arrays.hashCode(RecordMessage.toByteArray(records[i]));
        }
        return samples;
    }

    /** The events with these ids, or all events when ids is null. */
    public RecordMessage[] encode(long[] ids) {
        String selection = Events.DELETED + " = 0";
        String[] args = null;
        if (ids != null) {
            // One placeholder per id, e.g. three ids give "_id IN (?,?,?)".
            selection += " AND " + Events._ID + " IN (" + TextUtils.join(",", Collections.nCopies(ids.length, "?")) + ")";
            args = new String[ids.length];
            for (int i = 0; i < ids.length; i++) {
                args[i] = String.valueOf(ids[i]);
            }
        }
        List<RecordMessage> records = new ArrayList<>();
        try (Cursor cursor = resolver().query(Events.CONTENT_URI, CalendarUtil.EVENT_PROJECTION, selection, args, Events._ID)) {
            while (cursor != null && cursor.moveToNext()) {
                RecordMessage record = CalendarUtil.cursorToEvent(cursor);
                // Here timestamp holds the event id, which the reminder lookup uses.
                if (record.active) {
                    record.size = reminderMinutes(record.timestamp);
                }
                records.add(record);
            }
        }
        return records.toArray(new RecordMessage[0]);
    }

    /**
     * Minutes of the event's first reminder row, or 0 when the event has none.
     */
    private static long reminderMinutes(long eventId) {
        try (Cursor cursor = resolver().query(Reminders.CONTENT_URI, CalendarUtil.INSTANCE_PROJECTION, Reminders.EVENT_ID + " = ?", new String[]{String.valueOf(eventId)}, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(1) : 0;
        }
    }

    /** Adds the record as an event of the prepared calendar; returns its id, or -1. */
    public long syncRecord(RecordMessage record) {
        if (this.calendarId == -1) {
            Logger.warn(TAG, "no calendar to add events to");
            return -1;
        }
        ContentValues values = toValues(record);
        values.put(Events.CALENDAR_ID, this.calendarId);
        Uri uri = resolver().insert(Events.CONTENT_URI, values);
        if (uri == null) {
            return -1;
        }
        // The reminder is added after the insert because it needs the new event's id.
        long id = ContentUris.parseId(uri);
        putReminder(id, record);
        return id;
    }

    /** Changes the event record.timestamp to the record. */
    public boolean checkRecord(RecordMessage record) {
        // record.timestamp is the id of the event to change.
        String[] id = {String.valueOf(record.timestamp)};
        if (resolver().update(Events.CONTENT_URI, toValues(record), Events._ID + " = ?", id) <= 0) {
            return false;
        }
        // Old reminders are deleted before the record's reminder is added, so repeated updates do
        // not stack reminders.
        resolver().delete(Reminders.CONTENT_URI, Reminders.EVENT_ID + " = ?", id);
        putReminder(record.timestamp, record);
        return true;
    }

    /** Deletes the event with this id. */
    public boolean hasRecord(long id) {
        return resolver().delete(Events.CONTENT_URI, Events._ID + " = ?", new String[]{String.valueOf(id)}) > 0;
    }

    /** The event's columns; a repeating event takes its length as duration instead of an end. */
    private static ContentValues toValues(RecordMessage record) {
        ContentValues values = CalendarUtil.eventToValues(record);
        // Enabled records are stored in UTC, others in the device's time zone.
        values.put(Events.EVENT_TIMEZONE, record.enabled ? "UTC" : TimeZone.getDefault().getID());
        String rrule = CalendarUtil.formatRrule(record.path);
        values.put(Events.RRULE, rrule.isEmpty() ? null : rrule);
        if (!rrule.isEmpty()) {
            // Duration in seconds from millisecond times, e.g. 3600000 ms gives P3600S; DTEND is
            // cleared because a repeating event uses DURATION.
            values.put(Events.DURATION, "P" + (record.endTime - record.startTime) / 1000 + "S");
            values.putNull(Events.DTEND);
        } else {
            // Without a rule DURATION is cleared, so it cannot conflict with an end time.
            values.putNull(Events.DURATION);
        }
        return values;
    }

    /**
     * Only records with an alarm get a reminder, and it always uses the alert method.
     */
    private static void putReminder(long eventId, RecordMessage record) {
        if (record.active) {
            ContentValues values = new ContentValues();
            values.put(Reminders.EVENT_ID, eventId);
            values.put(Reminders.MINUTES, record.size);
            values.put(Reminders.METHOD, Reminders.METHOD_ALERT);
            resolver().insert(Reminders.CONTENT_URI, values);
        }
    }
}

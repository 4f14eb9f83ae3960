/*
 * Converts rows of the Android calendar events provider into RecordMessage objects, and
 * RecordMessage objects back into ContentValues for that provider. cursorToEvent reads each column
 * by its position in EVENT_PROJECTION and turns null strings into empty ones. It passes the
 * recurrence rule through formatRrule, which may query CalendarContract.Instances for an
 * occurrence count. All-day events lose the default zone's raw offset on reading and regain it in
 * eventToValues.
 */
package com.hihonor.hisuite.calendar;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.annotation.NonNull;

import com.hihonor.hisuite.protocol.RecordMessage;
import com.hihonor.hisuite.utils.DeviceUtils;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.RuntimePermissionChecker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

class CalendarUtil {
    /**
     * cursorToEvent reads columns by index, so reordering these entries breaks it: 0 is _id, 3
     * description, 4 and 5 start and end, 7 the rule, 8 the title, 9 allDay, 12 hasAlarm and 15
     * duration.
     */
    static final String[] EVENT_PROJECTION = new String[]{"_id", "account_name", "account_type", "description", "dtstart", "dtend", "eventLocation", "rrule", "title", "allDay", "eventStatus", "availability", "hasAlarm", "eventTimezone", "accessLevel", "duration"};
    static final String[] INSTANCE_PROJECTION = new String[]{"event_id", "minutes"};

    CalendarUtil() {
    }

    /**
     * The cursor must be positioned on a row queried with EVENT_PROJECTION. The event id goes into
     * timestamp and the allDay flag into enabled, which also decides the time-zone shift below.
     */
    static RecordMessage cursorToEvent(Cursor cursor) {
        RecordMessage event = new RecordMessage();
        event.timestamp = cursor.getLong(0);
        String calendarName = cursor.getString(8);
        if (calendarName == null) {
            calendarName = "";
        }
        event.title = calendarName;
        event.enabled = cursor.getInt(9) == 1;
        event.startTime = cursor.getLong(4);
        event.endTime = cursor.getLong(5);
        String rrule = cursor.getString(7);
        if (rrule == null) {
            rrule = "";
        }
        event.path = formatRrule(event.startTime, event.timestamp, rrule);
        event.active = cursor.getInt(12) == 1;
        String description = cursor.getString(3);
        if (description == null) {
            description = "";
        }
        event.summary = description;
        String eventLocation = cursor.getString(6);
        if (eventLocation == null) {
            eventLocation = "";
        }
        event.host = eventLocation;
        event.priority = cursor.getInt(10);
        event.status = cursor.getInt(11);
        event.version = cursor.getInt(14);
        String duration = DeviceUtils.nullToEmpty(cursor.getString(15));
        // A non-empty duration replaces the dtend value read above. "P1D" gives unit D and amount
        // 1, so endTime = startTime + 86,400,000; "P3600S" gives startTime + 3,600,000. Any other
        // unit, or a non-numeric amount, leaves endTime as read.
        if (duration.length() > 0) {
            // The last character is the unit, the digits between the first and last character the amount
            int type = duration.length() - 1;
            String value = duration.substring(1, type);
            try {
                if ("D".equalsIgnoreCase(duration.substring(type))) {
                    event.endTime = event.startTime + (((long) Integer.parseInt(value)) * 24 * 3600 * 1000);
                } else if ("S".equalsIgnoreCase(duration.substring(type))) {
                    event.endTime = event.startTime + (((long) Integer.parseInt(value)) * 1000);
                } else {
                    Logger.enableDebug();
                }
            } catch (NumberFormatException e) {
                Logger.logError("CalendarUtil", "number parse error in cursorToEvent.");
            }
        }
        // getRawOffset ignores daylight saving; with a +8 hour zone, a stored start of 0 becomes
        // -28,800,000.
        if (event.enabled) {
            TimeZone Tz = TimeZone.getDefault();
            event.startTime -= (long) Tz.getRawOffset();
            event.endTime -= (long) Tz.getRawOffset();
        }
        return event;
    }

    // Replaces the UNTIL date of the rule by the number of event instances up to that day
    private static String formatRrule(long startTime, long eventId, String rrule) {
        String rRule = null;
        try {
            rRule = CalendarRecurrenceTool.parseRecurrenceRule(rrule, new Date(startTime));
            // The rule is rewritten only when the original text contains UNTIL= and the parsed
            // rule has a second '#'-separated part of at least 8 characters, whose first 8 are
            // read as yyyyMMdd. If that part is shorter or missing, the method returns "" instead.
            if (!(rRule == null || "".equals(rrule) || !rrule.contains("UNTIL="))) {
                String[] rulePara = rRule.split("#");
                if (rulePara.length > 1 && 8 <= rulePara[1].length()) {
                    Date parseDate = new SimpleDateFormat("yyyyMMdd").parse(rulePara[1].substring(0, 8));
                    if (parseDate != null) {
                        // Adding one day (86,400,000 ms) to that local midnight lets instances on
                        // the UNTIL day itself be counted.
                        rRule = rulePara[0] + "#" + getEventInstanceCount(eventId, startTime, parseDate.getTime() + 86400000L);
                    }
                } else {
                    return "";
                }
            }
        } catch (ParseException e) {
            // A date that fails to parse leaves rRule as parseRecurrenceRule returned it, so the
            // rule comes back without a count.
            Logger.logError("CalendarUtil", "formatRrule failed!");
        }
        return rRule != null ? rRule : "";
    }

    /**
     * The range is passed as the begin and end path segments of the Instances URI, and rows are
     * filtered by event id. Returns 0 without calendar permission, on a null cursor or on any
     * exception; a non-null cursor is closed in finally.
     */
    private static int getEventInstanceCount(long eventId, long startTime, long endTime) {
        if (!RuntimePermissionChecker.hasCalendarPermission()) {
            return 0;
        }
        Uri.Builder queryIns = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(queryIns, startTime);
        ContentUris.appendId(queryIns, endTime);
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = HiSuiteApplication.getAppContext().getContentResolver().query(queryIns.build(), new String[]{"_id", "event_id"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (SQLException e) {
            Logger.logError("CalendarUtil", "getEventInstanceCount SQLException");
        } catch (IllegalStateException e2) {
            Logger.logError("CalendarUtil", "getEventInstanceCount IllegalStateException");
        } catch (Exception e3) {
            Logger.logError("CalendarUtil", "getEventInstanceCount Exception");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Writes the columns cursorToEvent reads, except _id, the account columns, the time zone and
     * duration. For all-day messages the offset is added to the message's own startTime and
     * endTime before copying, so the argument is changed too.
     */
    static ContentValues eventToValues(RecordMessage event) {
        ContentValues cv = new ContentValues();
        cv.put("description", event.summary);
        cv.put("eventLocation", event.host);
        cv.put("rrule", event.path);
        cv.put("title", event.title);
        cv.put("allDay", Integer.valueOf(event.enabled ? 1 : 0));
        cv.put("eventStatus", Integer.valueOf(event.priority));
        cv.put("availability", Integer.valueOf(event.status));
        cv.put("accessLevel", Integer.valueOf(event.version));
        cv.put("hasAlarm", Integer.valueOf(event.active ? 1 : 0));
        if (event.enabled) {
            TimeZone Tz = TimeZone.getDefault();
            event.startTime += (long) Tz.getRawOffset();
            event.endTime += (long) Tz.getRawOffset();
        }
        cv.put("dtstart", Long.valueOf(event.startTime));
        cv.put("dtend", Long.valueOf(event.endTime));
        return cv;
    }

    /**
     * A null result from buildRecurrenceRule becomes an empty string.
     */
    static String formatRrule(@NonNull String rRule) {
        String formatRule = CalendarRecurrenceTool.buildRecurrenceRule(rRule);
        return formatRule != null ? formatRule : "";
    }
}

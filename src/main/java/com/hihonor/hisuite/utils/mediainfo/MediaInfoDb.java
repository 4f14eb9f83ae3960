/*
 * Stores media metadata per file path (modification time, latitude, longitude, date taken) in an
 * SQLite table named mediainfo and reads single rows back. An instance opens the database writable
 * through MediaInfoDbOpenHelper, buffers insertRow values in memory, and writes them in one
 * transaction once more than 1000 are pending or when close runs, so close is needed to persist
 * the last batch. The static findRecord opens dbPath as given, while the constructor appends the
 * helper's suffix, so a lookup needs the path from MediaInfoDbOpenHelper.getDbPath.
 */
package com.hihonor.hisuite.utils.mediainfo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.hihonor.hisuite.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaInfoDb {
    /**
     * Rows waiting to be written; they stay here until a flush commits.
     */
    private List pendingValues = new ArrayList(1000);
    private SQLiteDatabase database;

    /**
     * Returns null when the file is a directory, missing or empty, when no row matches, or when
     * any exception is caught and logged; otherwise it returns the first matching row.
     */
    public static MediaInfoRecord findRecord(String path, String dbPath) {
        MediaInfoRecord record = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            File file = new File(dbPath);
            if (file.isDirectory()) {
                return null;
            }
            if (!file.exists() || file.length() <= 0) {
                return null;
            }
            // Flag 1 is SQLiteDatabase.OPEN_READONLY, so lookups never create or change the file.
            db = SQLiteDatabase.openDatabase(dbPath, null, 1);
            cursor = db.rawQuery("select * from mediainfo where _data=?", new String[]{path});
            if (cursor != null && cursor.moveToNext()) {
                record = readRecord(cursor);
            }
        } catch (IllegalArgumentException e) {
            Logger.error("MediaInfoDbUtils", "Illegal Runtime getSQL Data ERROR!");
        } catch (SQLException e) {
            Logger.error("MediaInfoDbUtils", "SQLite database corrupt SQLException!");
        } catch (Exception e) {
            Logger.error("MediaInfoDbUtils", "SQLite database corrupt Exception!");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return record;
    }

    /**
     * Flushes pending rows before closing; afterwards database is null, so insertRow and
     * clearTable only log, and a second close does nothing.
     */
    public void close() {
        SQLiteDatabase db = this.database;
        if (db != null) {
            flushPending();
            this.database.close();
            this.database = null;
        }
    }

    public MediaInfoDb(Context context, String dbPath) {
        this.database = new MediaInfoDbOpenHelper(context, dbPath).getWritableDatabase();
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException for a missing column, which findRecord
     * catches and logs.
     */
    private static MediaInfoRecord readRecord(Cursor cursor) {
        MediaInfoRecord record = new MediaInfoRecord();
        record.setLatitude(cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")));
        record.setLongitude(cursor.getDouble(cursor.getColumnIndexOrThrow("longitude")));
        record.setDateTaken(cursor.getLong(cursor.getColumnIndexOrThrow("datetaken")));
        record.setDateModified(cursor.getLong(cursor.getColumnIndexOrThrow("date_modified")));
        return record;
    }

    /**
     * Writes every pending row with one compiled statement in one transaction. If any insert
     * throws, the transaction is never marked successful, so endTransaction rolls back the whole
     * batch and pendingValues keeps all rows for the next flush.
     */
    private void flushPending() {
        if (this.pendingValues.isEmpty()) {
            return;
        }
        this.database.beginTransaction();
        String callSign = "commit exception";
        SQLiteStatement statement = this.database.compileStatement("insert into mediainfo (_data, date_modified, latitude, longitude, datetaken) values (?,?,?,?,?);");
        try {
            try {
                for (ContentValues value : (List<ContentValues>) this.pendingValues) {
                    // Missing values are bound as "" or 0 because _data is NOT NULL and the
                    // statement binds every column.
                    statement.bindString(1, value.getAsString("_data") != null ? value.getAsString("_data") : "");
                    statement.bindLong(2, value.getAsLong("date_modified") != null ? value.getAsLong("date_modified").longValue() : 0);
                    statement.bindDouble(3, value.getAsDouble("latitude") != null ? value.getAsDouble("latitude").doubleValue() : 0.0d);
                    statement.bindDouble(4, value.getAsDouble("longitude") != null ? value.getAsDouble("longitude").doubleValue() : 0.0d);
                    statement.bindLong(5, value.getAsLong("datetaken") != null ? value.getAsLong("datetaken").longValue() : 0);
                    statement.executeInsert();
                    statement.clearBindings();
                }
                // Cleared only after every insert succeeded.
                this.pendingValues.clear();
                this.database.setTransactionSuccessful();
                // The return still runs the finally block, where endTransaction commits.
                return;
            } catch (SQLException e) {
                callSign = "commit sql exception";
            } catch (Exception e2) {
            }
            Logger.error("MediaInfoDbUtils", callSign);
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes every stored row at once; rows still buffered in pendingValues are kept and written
     * on the next flush.
     */
    public void clearTable() {
        Logger.info("MediaInfoDbUtils", "clearMediaFileTable");
        SQLiteDatabase db = this.database;
        if (db == null) {
            Logger.error("MediaInfoDbUtils", "clearMediaFileTable db is null");
            return;
        }
        String callSign = "execSQL Exception";
        try {
            db.delete("mediainfo", (String) null, (String[]) null);
            return;
        } catch (SQLException e) {
            callSign = "execSQL SQLException";
        } catch (IllegalStateException unused) {
            callSign = "execSQL IllegalStateException";
        } catch (Exception unused2) {
        }
        Logger.error("MediaInfoDbUtils", callSign);
    }

    /**
     * Buffers one row; example: the 1001st call since the last flush makes the list exceed 1000
     * and writes all 1001 rows.
     */
    public void insertRow(String path, long dateModified, double latitude, double longitude, long dateTaken) {
        SQLiteDatabase db = this.database;
        if (db == null) {
            Logger.error("MediaInfoDbUtils", "insertOneRow db is null");
            return;
        }
        ContentValues value = new ContentValues();
        value.put("_data", path);
        value.put("date_modified", Long.valueOf(dateModified));
        value.put("latitude", Double.valueOf(latitude));
        value.put("longitude", Double.valueOf(longitude));
        value.put("datetaken", Long.valueOf(dateTaken));
        this.pendingValues.add(value);
        if (this.pendingValues.size() > 1000) {
            flushPending();
        }
    }
}

package com.hihonor.hisuite.utils.mediainfo;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hihonor.hisuite.utils.Logger;

/**
 * Opens or creates the file at the given path plus "_MediaInfo.db" as schema version 1 and creates
 * the mediainfo table on first open. onCreate logs SQL failures instead of throwing, so a failed
 * create leaves a database without the table. getDbPath is public so static readers can build the
 * same file name.
 */
public class MediaInfoDbOpenHelper extends SQLiteOpenHelper {
    private static final String MEDIAINFO_SUFFIX = "_MediaInfo.db";

    public MediaInfoDbOpenHelper(Context context, String path) {
        // A null cursor factory selects SQLite's default cursors.
        super(context, getDbPath(path), null, 1);
    }

    public static String getDbPath(String path) {
        return path + MEDIAINFO_SUFFIX;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String callSign = "open db Exception.";
        if (db == null) {
            return;
        }
        try {
            // _id is an INTEGER PRIMARY KEY, so SQLite assigns it on each insert that leaves it
            // out.
            db.execSQL("CREATE TABLE mediainfo (_id INTEGER PRIMARY KEY,_data TEXT NOT NULL, date_modified INTEGER, latitude DOUBLE, longitude DOUBLE, datetaken INTEGER)");
            return;
        } catch (SQLException e) {
            callSign = "open db SQLException.";
        } catch (Exception unused) {
        }
        Logger.error("MediaInfoDbOpenHelper", callSign);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

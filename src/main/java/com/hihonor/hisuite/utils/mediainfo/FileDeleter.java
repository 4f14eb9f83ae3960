package com.hihonor.hisuite.utils.mediainfo;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.hihonor.hisuite.utils.FileUtils;
import com.hihonor.hisuite.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Puts untarred images and videos into the media store with the location and times their
 * archive's media info database holds, removes paths from the media store, and deletes those
 * databases when the PC disconnects.
 */
public final class FileDeleter {
    public static final FileDeleter INSTANCE = new FileDeleter();

    private static final String TAG = "FileDeleter";

    private static final String MEDIA_INFO_SUFFIX = "_MediaInfo.db";

    /**
     * Media info databases met while untarring, kept until deleteAll.
     */
    private final Set dbPaths = Collections.synchronizedSet(new LinkedHashSet(1));

    private FileDeleter() {
    }

    /**
     * Handles one untarred file: a media info database is remembered; an image or video gets its
     * media store row, with the values of the first database that knows its path.
     */
    public static void process(Context context, String path, String type) {
        if (path == null) {
            return;
        }
        // Checked before the type, so a database is remembered whatever type it comes with and
        // never gets a media store row.
        if (path.endsWith(MEDIA_INFO_SUFFIX)) {
            INSTANCE.dbPaths.add(path);
            return;
        }
        Uri uri;
        if ("image".equals(type)) {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if ("video".equals(type)) {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            // Any other type, and a null type, returns without touching the media store.
            return;
        }
        File file = FileUtils.toFile(path);
        ContentValues values = new ContentValues();
        values.put("_data", path);
        // Zero when the file does not exist.
        values.put("_size", file.length());
        values.put("_display_name", file.getName());
        // Only databases untarred before this file are searched. A file that comes ahead of its
        // database gets no location or times.
        MediaInfoRecord record = INSTANCE.findRecord(path);
        if (record != null) {
            values.put("latitude", record.getLatitude());
            values.put("longitude", record.getLongitude());
            values.put("datetaken", record.getDateTaken());
            values.put("date_modified", record.getDateModified());
        }
        ContentResolver resolver = context.getContentResolver();
        try {
            // Update first, keyed on _data, so a path already in the store gets no second row.
            // Insert only when no row matched.
            if (resolver.update(uri, values, "_data=?", new String[]{path}) <= 0) {
                resolver.insert(uri, values);
            }
        } catch (Exception e) {
            // A failure is logged and dropped, so one bad row does not stop the untar.
            Logger.error(TAG, "process media store error: " + e.getMessage());
        }
    }

    /**
     * Deletes the rows of the path and of everything under it from the media store.
     */
    public static void removeFromMediaStore(Context context, String path) {
        if (path == null) {
            return;
        }
        try {
            // The first argument matches the path itself. The second matches everything below it
            // as a directory, so a sibling such as the path plus "x" is left alone.
            context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                    "_data=? OR _data LIKE ?", new String[]{path, path + "/%"});
        } catch (Exception e) {
            Logger.error(TAG, "remove from media store error: " + e.getMessage());
        }
    }

    /**
     * Deletes every media info database met since the last call.
     */
    public void deleteAll() {
        List paths;
        // Copy and clear happen under one lock, so a path added meanwhile is either deleted now or
        // kept for the next call, never dropped.
        synchronized (dbPaths) {
            paths = new ArrayList(dbPaths);
            dbPaths.clear();
        }
        for (Object path : paths) {
            File file = FileUtils.toFile((String) path);
            // A database already gone is skipped quietly. Only a failed delete is logged.
            if (file.exists() && !file.delete()) {
                Logger.warn(TAG, "delete media info db fail");
            }
        }
    }

    private MediaInfoRecord findRecord(String path) {
        List paths;
        // The copy lets the database lookups run without the lock. The set keeps insertion order,
        // so the earliest database that knows the path wins.
        synchronized (dbPaths) {
            paths = new ArrayList(dbPaths);
        }
        for (Object dbPath : paths) {
            MediaInfoRecord record = MediaInfoDb.findRecord(path, (String) dbPath);
            if (record != null) {
                return record;
            }
        }
        return null;
    }
}

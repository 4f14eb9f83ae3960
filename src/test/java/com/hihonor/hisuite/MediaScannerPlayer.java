package com.hihonor.hisuite;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.Locale;

/**
 * The system's media scanner, which Robolectric lacks: its MediaScannerConnection shadow only
 * records the paths. As the scanner does, on a thread of its own, each path that exists gets its
 * row in the media provider (the collection from its MIME type or extension; size, dates) and the
 * listener hears the row's URI; a missing path gets null. Robolectric's record of the paths is
 * kept. robolectric.properties names this shadow.
 */
@Implements(MediaScannerConnection.class)
public class MediaScannerPlayer extends ShadowMediaScannerConnection {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        // Keeps Robolectric's record of the paths, which tests read through getSavedPaths.
        ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
        // Scanning runs on its own thread, so scanFile returns before any row exists. Callers must
        // wait for the callback or a resulting event.
        new Thread(() -> {
            for (int i = 0; i < paths.length; i++) {
                // When mimeTypes is given, it must be at least as long as paths.
                Uri uri = scan(context.getContentResolver(), paths[i], mimeTypes == null ? null : mimeTypes[i]);
                if (callback != null) {
                    callback.onScanCompleted(paths[i], uri);
                }
            }
        }).start();
    }

    /** Inserts or updates the path's row; null when the path does not exist. */
    static Uri scan(ContentResolver resolver, String path, String mimeType) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        if (mimeType == null) {
            String name = file.getName();
            // With no dot, lastIndexOf gives -1, so the whole name is taken as the extension.
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        }
        // Directories and unknown types go to the Files collection.
        String type = file.isDirectory() || mimeType == null ? "" : mimeType;
        Uri collection = type.startsWith("image/") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : type.startsWith("video/") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : type.startsWith("audio/") ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Files.getContentUri("external");
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("_size", file.isDirectory() ? 0 : file.length());
        values.put("mime_type", file.isDirectory() ? null : mimeType);
        values.put("_display_name", file.getName());
        // Only the last extension is dropped: "a.b.mp4" gives "a.b".
        values.put("title", file.getName().replaceFirst("\\.[^.]*$", ""));
        values.put("date_modified", file.lastModified() / 1000);
        // An existing row for the path is updated in place, so rescanning keeps its id. date_added
        // is set only on insert.
        try (Cursor row = resolver.query(collection, new String[]{"_id"}, "_data=?", new String[]{path}, null)) {
            if (row != null && row.moveToFirst()) {
                Uri uri = ContentUris.withAppendedId(collection, row.getLong(0));
                resolver.update(uri, values, null, null);
                return uri;
            }
        }
        values.put("date_added", System.currentTimeMillis() / 1000);
        return resolver.insert(collection, values);
    }
}

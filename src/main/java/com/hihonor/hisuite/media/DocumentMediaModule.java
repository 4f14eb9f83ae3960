/*
 * Configures the shared media module to list office and PDF documents from the external Files
 * collection with type code 4. The constructor builds a SQL selection that keeps rows whose MIME
 * type equals one entry of a fixed list and whose size is not zero. parseCursor maps each row into
 * a DeviceRecord with the same field layout the audio module uses, minus duration. No thumbnails
 * are made, and cancel only resets the query state held by the base class.
 */
package com.hihonor.hisuite.media;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.hihonor.hisuite.protocol.DeviceRecord;

public class DocumentMediaModule extends AbstractMediaModule {
    private static final Uri FILES_URI = MediaStore.Files.getContentUri("external");
    private static final String[] FILES_PROJECTION = new String[]{
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.DATE_MODIFIED
    };

    /**
     * Matched by exact string equality in the selection, so a format is listed only if its MIME
     * type string appears here.
     */
    private static final String[] DOCUMENT_MIME_TYPES = new String[]{
            "application/pdf",
            "application/msword",
            "application/vnd.ms-excel",
            "text/comma-separated-values",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.template",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.template",
            "application/vnd.openxmlformats-officedocument.presentationml.slideshow",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/x-dot",
            "text/rtf",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.template",
            "application/rtf",
            "application/mspowerpoint"
    };

    DocumentMediaModule() {
        super.setBaseUri(FILES_URI);
        super.setProjection(FILES_PROJECTION);
        super.setPathColumn(MediaStore.Files.FileColumns.DATA);
        super.setIdColumn(MediaStore.Files.FileColumns._ID);
        super.setMediaTypeCode(4);
        super.setMediaName("file");
        // With only the first two types the text would be ((mime_type='application/pdf') OR
        // (mime_type='application/msword') ) AND (_size != 0 ); the full list adds one OR term per
        // entry.
        StringBuilder selection = new StringBuilder(16);
        selection.append("(");
        for (int i = 0; i < DOCUMENT_MIME_TYPES.length; i++) {
            selection.append("(");
            selection.append(MediaStore.Files.FileColumns.MIME_TYPE);
            selection.append("='");
            selection.append(DOCUMENT_MIME_TYPES[i]);
            selection.append("')");
            // The separator is skipped after the last entry so the OR group never ends with a
            // dangling operator.
            if (i != DOCUMENT_MIME_TYPES.length - 1) {
                selection.append(" OR ");
            }
        }
        selection.append(" )");
        // Exclude zero-byte files.
        selection.append(" AND ");
        selection.append("(");
        selection.append(MediaStore.Files.FileColumns.SIZE);
        selection.append(" != 0");
        selection.append(" )");
        super.setSelection(selection.toString());
        // The type strings are written straight into the selection text, so no arguments are
        // bound; each listed value must therefore contain no single quote.
        super.setSelectionArgs(null);
    }

    @Override
    protected void createThumbnail(long mediaId) {
    }

    @Override
    protected DeviceRecord parseCursor(Cursor cursor) {
        DeviceRecord mediaInfo = new DeviceRecord();
        if (cursor == null) {
            return mediaInfo;
        }

        // Null strings become empty strings; no duration is read here, so total is left untouched.
        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
        mediaInfo.name = path == null ? "" : path;
        mediaInfo.startTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
        mediaInfo.endTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
        mediaInfo.model = mimeType == null ? "" : mimeType;
        String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
        mediaInfo.brand = title == null ? "" : title;
        mediaInfo.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED));
        mediaInfo.offset = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED));
        return mediaInfo;
    }

    @Override
    protected String getThumbnailPath(long mediaId) {
        return null;
    }

    /**
     * Cancelling only clears the base class query state through resetQuery.
     */
    @Override
    public void cancel() {
        resetQuery();
    }
}

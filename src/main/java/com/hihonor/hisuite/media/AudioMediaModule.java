/*
 * Configures the shared media module for audio: the constructor points it at the external audio
 * collection with a fixed column list and type code 3, and parseCursor turns one audio row into a
 * DeviceRecord. Audio items get no thumbnails here, since createThumbnail does nothing and
 * getThumbnailPath returns null.
 */
package com.hihonor.hisuite.media;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.hihonor.hisuite.protocol.DeviceRecord;

class AudioMediaModule extends AbstractMediaModule {
    private static final Uri AUDIO_URI = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    /**
     * parseCursor looks up each of these columns by name with getColumnIndexOrThrow, which throws
     * if a column is missing, so this list and parseCursor must change together.
     */
    private static final String[] AUDIO_PROJECTION = new String[]{
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DATE_ADDED,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DURATION
    };

    AudioMediaModule() {
        super.setBaseUri(AUDIO_URI);
        super.setProjection(AUDIO_PROJECTION);
        super.setPathColumn(MediaStore.Audio.Media.DATA);
        super.setIdColumn(MediaStore.Audio.Media._ID);
        super.setMediaTypeCode(3);
        super.setMediaName("audio");
    }

    @Override
    protected void createThumbnail(long mediaId) {
    }

    @Override
    protected DeviceRecord parseCursor(Cursor cursor) {
        // A null cursor yields an empty record rather than null, so this method never returns
        // null.
        DeviceRecord mediaInfo = new DeviceRecord();
        if (cursor == null) {
            return mediaInfo;
        }

        // Columns land in fields with unrelated names: row ID in startTime, path in name, size in
        // endTime, MIME type in model, title in brand, DATE_ADDED in size, DATE_MODIFIED in offset
        // and DURATION in total; null strings become empty strings.
        mediaInfo.startTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
        mediaInfo.name = path == null ? "" : path;
        mediaInfo.endTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
        mediaInfo.model = mimeType == null ? "" : mimeType;
        String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
        mediaInfo.brand = title == null ? "" : title;
        mediaInfo.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED));
        mediaInfo.offset = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED));
        mediaInfo.total = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));

        return mediaInfo;
    }

    @Override
    protected String getThumbnailPath(long mediaId) {
        return null;
    }
}

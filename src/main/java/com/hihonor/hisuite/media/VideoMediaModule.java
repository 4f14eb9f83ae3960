/*
 * Configures the shared media-module base for the platform video table and turns its rows into
 * DeviceRecord objects. The field layout matches the image module, plus the clip duration. The
 * constructor supplies the URIs, column lists, thumbnail folder, the video_id link column, media
 * type 2 and the table name once. parseCursor converts one row. getThumbnailPath returns a cached
 * thumbnail path, or has the platform build one through createThumbnail and then looks its path
 * up.
 */
package com.hihonor.hisuite.media;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.hihonor.hisuite.protocol.DeviceRecord;
import com.hihonor.hisuite.utils.FileUtils;
import com.hihonor.hisuite.utils.Logger;

import java.io.File;

/**
 * 视频媒体模块，基于 MediaStore 视频表读取数据并生成缩略图
 */
class VideoMediaModule extends AbstractMediaModule {
    private static final Uri videoUri;

    private static final Uri videoThumbnailUri;

    /**
     * parseCursor reads every column here by name except _display_name, so the order of this list
     * does not matter.
     */
    private static final String[] videoProjection = {"_id", "_data", "_size", "mime_type",
        "title", "date_added", "date_modified", "datetaken", "_display_name", "duration", "width", "height"};

    /**
     * Used by getThumbnailPath, which matches on video_id and reads only _data.
     */
    private static final String[] videoThumbnailProjection = {"_id", "_data", "video_id"};

    static {
        videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        videoThumbnailUri = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
    }

    VideoMediaModule() {
        super();
        setBaseUri(videoUri);
        setThumbnailUri(videoThumbnailUri);
        setProjection(videoProjection);
        setThumbnailProjection(videoThumbnailProjection);
        // The same folder is spelled out again in getThumbnailPath, so both have to stay in step.
        setThumbnailDir("/storage/emulated/0/Movies/.thumbnails/");
        setPathColumn("_data");
        setIdColumn("_id");
        setThumbnailIdColumn("video_id");
        setMediaType(2);
        setThumbnailKind(1);
        setTableName("video");
    }

    @Override
    protected DeviceRecord parseCursor(Cursor cursor) {
        DeviceRecord videoInfo = new DeviceRecord();
        // With no cursor, the record keeps its default values.
        if (cursor == null) {
            return videoInfo;
        }
        // Same layout as ImageMediaModule: id goes to startTime, path to name, byte size to
        // endTime, MIME type to model, title to brand, timestamps to size, offset and count, and
        // width and height to flags and extra. Only duration, stored in total, is specific to
        // video. A missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
        videoInfo.startTime = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        videoInfo.name = path == null ? "" : path;
        videoInfo.endTime = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
        videoInfo.model = mimeType == null ? "" : mimeType;
        String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        videoInfo.brand = title == null ? "" : title;
        videoInfo.size = cursor.getLong(cursor.getColumnIndexOrThrow("date_added"));
        videoInfo.offset = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
        videoInfo.total = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
        videoInfo.count = cursor.getLong(cursor.getColumnIndexOrThrow("datetaken"));
        videoInfo.flags = cursor.getLong(cursor.getColumnIndexOrThrow("width"));
        videoInfo.extra = cursor.getLong(cursor.getColumnIndexOrThrow("height"));
        return videoInfo;
    }

    @Override
    protected void createThumbnail(long id) {
        try {
            // The bitmap is discarded; the call is made so the platform produces the thumbnail,
            // and failures are logged rather than thrown.
            Bitmap mBitmap = MediaStore.Video.Thumbnails.getThumbnail(getContentResolver(),
                id, getThumbnailKind(), null);
            if (mBitmap == null) {
                Logger.error("VideoMediaModule", "create thumbnail failed, id:" + id);
            }
        } catch (Exception e) {
            Logger.error("VideoMediaModule", "create thumbnail error:" + e.getMessage());
        }
    }

    @Override
    protected String getThumbnailPath(long id) {
        // For example, id 7 gives /storage/emulated/0/Movies/.thumbnails/7.jpg, which is returned
        // directly when that file exists.
        String path = "/storage/emulated/0/Movies/.thumbnails/" + id + ".jpg";
        File thumbPath = FileUtils.toFile(path);
        if (!thumbPath.exists()) {
            createThumbnail(id);
            // Without a resolver, the lookup is skipped and the default path is returned.
            if (getContentResolver() == null) {
                Logger.error("VideoMediaModule", "get thumbnail path content resolver is null.");
                return path;
            }
            Cursor cursor = getContentResolver().query(
                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, videoThumbnailProjection,
                "video_id=" + id, null, null);
            if (cursor != null) {
                try {
                    // Unlike the image module, only the first matching row is read. With no row
                    // the default path is kept, and a null _data becomes an empty string.
                    if (cursor.moveToFirst()) {
                        path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        if (path == null) {
                            path = "";
                        }
                    }
                } catch (Exception e) {
                    Logger.error("VideoMediaModule", "get thumbnail path cursor move to first error:" + e.getMessage());
                } finally {
                    cursor.close();
                }
            } else {
                Logger.error("VideoMediaModule", "get thumbnail path query cursor is null.");
            }
        }
        return path;
    }
}

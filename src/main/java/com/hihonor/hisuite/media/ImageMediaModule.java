/*
 * Configures the shared media-module base for the platform image table and turns each of its rows
 * into a DeviceRecord. The constructor gives the base class everything it needs once: the content
 * and thumbnail URIs, the column lists, the thumbnail folder, the id and path columns, media type
 * 1 and the table name. parseCursor converts one row into a record. getThumbnailPath first looks
 * for a cached file; if none exists, it has the platform build one through createThumbnail and
 * then looks the file's path up.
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
 * 图片媒体模块，基于 MediaStore 图片表读取数据并生成缩略图
 */
class ImageMediaModule extends AbstractMediaModule {
    private static final Uri imageUri;

    private static final Uri imageThumbnailUri;

    /**
     * parseCursor reads every column here by name except _display_name, so the order of this list
     * does not matter.
     */
    private static final String[] imageProjection = {"_id", "_data", "_size", "mime_type",
        "title", "date_added", "date_modified", "datetaken", "_display_name", "width", "height"};

    /**
     * Column list for the lookup in getThumbnailPath, which matches on image_id and reads only
     * _data.
     */
    private static final String[] imageThumbnailProjection = {"_id", "_data", "image_id"};

    static {
        imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        imageThumbnailUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
    }

    ImageMediaModule() {
        super();
        setBaseUri(imageUri);
        setThumbnailUri(imageThumbnailUri);
        setProjection(imageProjection);
        setThumbnailProjection(imageThumbnailProjection);
        // The same folder is written out literally in getThumbnailPath, so the two must change
        // together.
        setThumbnailDir("/storage/emulated/0/Pictures/.thumbnails/");
        setPathColumn("_data");
        setIdColumn("_id");
        setThumbnailIdColumn("image_id");
        setMediaType(1);
        setThumbnailKind(1);
        setTableName("images");
    }

    @Override
    protected DeviceRecord parseCursor(Cursor cursor) {
        DeviceRecord imageInfo = new DeviceRecord();
        // A null cursor yields an empty record with default field values instead of an exception.
        if (cursor == null) {
            return imageInfo;
        }
        // Fields are filled by position, not by meaning: id goes to startTime, path to name, byte
        // size to endTime, MIME type to model and title to brand. The added, modified and taken
        // timestamps go to size, offset and count, and width and height go to flags and extra.
        // VideoMediaModule uses the same layout and adds duration. A missing column makes
        // getColumnIndexOrThrow throw IllegalArgumentException.
        imageInfo.startTime = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        imageInfo.name = path == null ? "" : path;
        imageInfo.endTime = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
        imageInfo.model = mimeType == null ? "" : mimeType;
        String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        imageInfo.brand = title == null ? "" : title;
        imageInfo.size = cursor.getLong(cursor.getColumnIndexOrThrow("date_added"));
        imageInfo.offset = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
        imageInfo.count = cursor.getLong(cursor.getColumnIndexOrThrow("datetaken"));
        imageInfo.flags = cursor.getLong(cursor.getColumnIndexOrThrow("width"));
        imageInfo.extra = cursor.getLong(cursor.getColumnIndexOrThrow("height"));
        return imageInfo;
    }

    @Override
    protected void createThumbnail(long id) {
        try {
            // The returned bitmap is only checked for null and then dropped; the call is made so
            // the platform produces the thumbnail. Any exception is logged, so the caller carries
            // on either way.
            Bitmap mBitmap = MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(), id,
                getThumbnailKind(), null);
            if (mBitmap == null) {
                Logger.error("ImageMediaModule", "create thumbnail failed, id:" + id);
            }
        } catch (Exception e) {
            Logger.error("ImageMediaModule", "create thumbnail error:" + e.getMessage());
        }
    }

    @Override
    protected String getThumbnailPath(long id) {
        // Default answer is the cache file named after the id; for example, id 42 gives
        // /storage/emulated/0/Pictures/.thumbnails/42.jpg, which is returned without any query
        // when it exists.
        String path = "/storage/emulated/0/Pictures/.thumbnails/" + id + ".jpg";
        File thumbPath = FileUtils.toFile(path);
        if (!thumbPath.exists()) {
            // Generation runs before the query so that the thumbnail table can hold a row for this
            // image.
            createThumbnail(id);
            if (getContentResolver() == null) {
                Logger.error("ImageMediaModule", "get thumbnail path content resolver is null.");
                return path;
            }
            // The while loop keeps _data from the last matching row, and a null _data becomes an
            // empty string. With no rows, the default path from above is returned even though that
            // file was not found.
            Cursor cursor = getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, imageThumbnailProjection,
                "image_id=" + id, null, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        if (path == null) {
                            path = "";
                        }
                    }
                } catch (Exception e) {
                    Logger.error("ImageMediaModule", "get thumbnail path cursor move to first error:" + e.getMessage());
                } finally {
                    // Closing in finally releases the cursor on both the normal and the exception
                    // path.
                    cursor.close();
                }
            } else {
                Logger.error("ImageMediaModule", "get thumbnail path query cursor is null.");
            }
        } else {
            return path;
        }
        return path;
    }
}

/*
 * Every call first resolves its URI through target into a table, a media_type filter and an
 * optional row id, and where folds those into the caller's selection, so all collections share the
 * one database that helper opens lazily on first use.
 */
package provider.media;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the system media provider (authority "media"), which the host lacks. One SQLite
 * files table holds every row; the images, video and audio collections are its rows of one
 * media_type, as on a phone. Thumbnails have tables of their own. Inserts and updates notify the
 * row's URI, deletes the media types' parent URIs. A thumbnail request for an image or video row
 * makes the thumbnail as the system provider does (see openTypedAssetFile).
 */
public class MediaStoreProvider extends ContentProvider {
    /**
     * These columns have no is_pending or is_trashed, so nothing is hidden the way the system
     * provider hides pending and trashed items by default.
     */
    private static final String FILE_COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
            + " _size INTEGER DEFAULT 0, mime_type TEXT, title TEXT, _display_name TEXT, date_added INTEGER DEFAULT 0,"
            + " date_modified INTEGER DEFAULT 0, datetaken INTEGER DEFAULT 0, width INTEGER DEFAULT 0,"
            + " height INTEGER DEFAULT 0, duration INTEGER DEFAULT 0, latitude REAL, longitude REAL,"
            + " media_type INTEGER DEFAULT 0, format INTEGER, parent INTEGER, storage_id INTEGER";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // With a null name, SQLiteOpenHelper keeps the database in memory, so the rows live only
        // as long as this provider, unlike the system provider's database on disk.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE files (" + FILE_COLUMNS + ")");
                db.execSQL("CREATE TABLE images_thumbnails (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                        + " image_id INTEGER, kind INTEGER, width INTEGER, height INTEGER)");
                db.execSQL("CREATE TABLE video_thumbnails (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                        + " video_id INTEGER, kind INTEGER, width INTEGER, height INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The table, the media_type filter (or -1) and the row id (or -1) a URI names. */
    private static final class Target {
        String table = "files";
        int mediaType = -1;
        long id = -1;
        Uri collection;
    }

    private static Target target(Uri uri) {
        List<String> s = uri.getPathSegments();
        if (s.size() < 2) {
            throw new IllegalArgumentException("unknown uri " + uri);
        }
        Target t = new Target();
        int idIndex;
        if ("file".equals(s.get(1))) {
            idIndex = 2;
        } else if (s.size() >= 3 && "media".equals(s.get(2))) {
            t.mediaType = "images".equals(s.get(1)) ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                    : "video".equals(s.get(1)) ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                    : "audio".equals(s.get(1)) ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO : -2;
            idIndex = 3;
        } else if (s.size() >= 3 && "thumbnails".equals(s.get(2))
                && ("images".equals(s.get(1)) || "video".equals(s.get(1)))) {
            t.table = s.get(1) + "_thumbnails";
            idIndex = 3;
        } else {
            throw new IllegalArgumentException("unknown uri " + uri);
        }
        if (t.mediaType == -2) {
            throw new IllegalArgumentException("unknown uri " + uri);
        }
        Uri.Builder collection = uri.buildUpon().path(null).query(null);
        for (int i = 0; i < idIndex; i++) {
            collection.appendPath(s.get(i));
        }
        t.collection = collection.build();
        if (s.size() > idIndex) {
            t.id = Long.parseLong(s.get(idIndex));
        }
        return t;
    }

    private static String where(Target t, String selection) {
        StringBuilder where = new StringBuilder();
        if (t.mediaType >= 0) {
            where.append("media_type=").append(t.mediaType);
        }
        if (t.id >= 0) {
            where.append(where.length() > 0 ? " AND " : "").append("_id=").append(t.id);
        }
        if (selection != null && !selection.isEmpty()) {
            where.append(where.length() > 0 ? " AND " : "").append('(').append(selection).append(')');
        }
        return where.length() > 0 ? where.toString() : null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Target t = target(uri);
        Cursor cursor = helper.getReadableDatabase().query(t.table, projection, where(t, selection), selectionArgs,
                null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Target t = target(uri);
        ContentValues row = new ContentValues(values);
        if (t.mediaType >= 0) {
            row.put("media_type", t.mediaType);
        }
        // The values are stored as given, apart from media_type; the system provider fills columns
        // such as date_added and date_modified itself.
        long id = helper.getWritableDatabase().insert(t.table, null, row);
        if (id < 0) {
            return null;
        }
        Uri item = ContentUris.withAppendedId(t.collection, id);
        getContext().getContentResolver().notifyChange(item, null);
        return item;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Target t = target(uri);
        int count = helper.getWritableDatabase().update(t.table, values, where(t, selection), selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Target t = target(uri);
        // Only the rows are removed here; the system provider also deletes the media file behind a
        // row.
        int count = helper.getWritableDatabase().delete(t.table, where(t, selection), selectionArgs);
        if (count > 0 && "files".equals(t.table)) {
            Uri volume = uri.buildUpon().path(null).query(null).appendPath(uri.getPathSegments().get(0)).build();
            for (String type : new String[]{"images", "video", "audio"}) {
                getContext().getContentResolver().notifyChange(volume.buildUpon().appendPath(type).build(), null);
            }
            getContext().getContentResolver().notifyChange(volume, null);
        }
        return count;
    }

    /**
     * MediaStore's getThumbnail calls ContentResolver.loadThumbnail, which opens the row's URI typed
     * "image/*" with the wanted size in android.content.extra.SIZE. The thumbnail recorded for the
     * row is opened; without one, an image row gets a copy scaled down to that size, written as a
     * JPEG under the storage's Pictures/.thumbnails and recorded in the thumbnails table; a video
     * row the same of its frame under Movies/.thumbnails, where Robolectric gives a frame (none
     * unless a test adds one), else nothing.
     */
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts, CancellationSignal signal)
            throws FileNotFoundException {
        Target t = target(uri);
        Point size = opts == null ? null : opts.getParcelable(ContentResolver.EXTRA_SIZE, Point.class);
        boolean image = t.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        if (size == null || t.id < 0 || !image && t.mediaType != MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
            return super.openTypedAssetFile(uri, mimeTypeFilter, opts, signal);
        }
        String table = image ? "images_thumbnails" : "video_thumbnails";
        File thumb = new File(Environment.getExternalStorageDirectory(), (image ? Environment.DIRECTORY_PICTURES
                : Environment.DIRECTORY_MOVIES) + "/.thumbnails/" + t.id + ".jpg");
        try (Cursor recorded = helper.getReadableDatabase().query(table, new String[]{"_data"},
                (image ? "image_id" : "video_id") + "=?", new String[]{String.valueOf(t.id)}, null, null, "_id DESC")) {
            if (recorded.moveToFirst() && recorded.getString(0) != null && new File(recorded.getString(0)).exists()) {
                thumb = new File(recorded.getString(0));
            }
        }
        if (!thumb.exists()) {
            String path = null;
            try (Cursor row = query(uri, new String[]{"_data"}, null, null, null)) {
                if (row.moveToFirst()) {
                    path = row.getString(0);
                }
            }
            Bitmap source = path == null ? null : image ? BitmapFactory.decodeFile(path) : frame(path);
            if (source == null) {
                throw new FileNotFoundException("no thumbnail for " + uri);
            }
            float scale = Math.min(1f, Math.min((float) size.x / source.getWidth(), (float) size.y / source.getHeight()));
            Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                    Math.max(1, Math.round(source.getHeight() * scale)), true);
            thumb.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(thumb)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
            int kind = MediaStore.Images.Thumbnails.MINI_KIND;
            for (int k : new int[]{MediaStore.Images.Thumbnails.MICRO_KIND, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND}) {
                if (MediaStore.Images.Thumbnails.getKindSize(k).getWidth() == size.x) {
                    kind = k;
                }
            }
            ContentValues row = new ContentValues();
            row.put(image ? "image_id" : "video_id", t.id);
            row.put("_data", thumb.getPath());
            row.put("kind", kind);
            row.put("width", scaled.getWidth());
            row.put("height", scaled.getHeight());
            helper.getWritableDatabase().insert(table, null, row);
        }
        return new AssetFileDescriptor(ParcelFileDescriptor.open(thumb, ParcelFileDescriptor.MODE_READ_ONLY), 0,
                AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    private static Bitmap frame(String path) {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException | IOException e) {
            return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, unlike the system provider, which reports the MIME type of a row or
        // collection.
        return null;
    }
}

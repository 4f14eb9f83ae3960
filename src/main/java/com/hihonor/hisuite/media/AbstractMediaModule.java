/*
 * Base for media modules, each configured by a subclass through setters with a MediaStore
 * collection URI, a projection, id and path columns, a thumbnail table and a type code. It pages
 * rows through one cursor kept open across queryItems calls, 500 rows per call, and reads
 * thumbnail files from disk. On the first listing it registers a change observer and seeds
 * knownIds. It scans pushed files with listeners while recording their paths, and runs tar packing
 * (one selector, three packers) and untarring on the thread pool. cancel stops tar work and
 * paging; release also unregisters the observer and clears the id and path sets.
 */
package com.hihonor.hisuite.media;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.hihonor.hisuite.backup.BackupPaths;
import com.hihonor.hisuite.protocol.ConfigPayload;
import com.hihonor.hisuite.protocol.DeviceRecord;
import com.hihonor.hisuite.protocol.RangeMessage2;
import com.hihonor.hisuite.protocol.SyncRecord;
import com.hihonor.hisuite.utils.FileUtils;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.MtpDatabaseUtils;
import com.hihonor.hisuite.utils.ThreadUtils;
import com.hihonor.hisuite.utils.archive.TarFileSelector;
import com.hihonor.hisuite.utils.archive.TarPackThread;
import com.hihonor.hisuite.utils.archive.TarTaskListener;
import com.hihonor.hisuite.utils.archive.TaskState;
import com.hihonor.hisuite.utils.archive.UnTarTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 媒体模块基类：按 MediaStore 表分页查询、缩略图、扫描、变化监听、打包与解包
 */
abstract class AbstractMediaModule implements MediaModule {
    private static final String TAG = "AbstractMediaModule";

    /**
     * Most rows returned by one queryItems call.
     */
    private static final int PAGE_SIZE = 500;

    /**
     * Paths of a running scan whose thumbnails are still pending; MediaAddThumbnailTask removes
     * them and reports when none is left.
     */
    static final Set thumbnailExtras = new HashSet(1);

    Uri collectionUri;

    /**
     * The media type's parent URI (for example content://media/external/images), which the
     * provider notifies when rows are deleted.
     */
    Uri deletionUri;

    /**
     * The thumbnail table; null for modules without thumbnails.
     */
    Uri thumbnailSource;

    int mediaTypeCode;

    String mediaDirName;

    /**
     * Holds the ids seen when observing started. It is a synchronized set and is cleared on
     * release.
     */
    final Set knownIds = Collections.synchronizedSet(new HashSet(1));

    /**
     * Gets every path passed to exportPaths; synchronized, and cleared on release.
     */
    final Set ignoredPaths = Collections.synchronizedSet(new HashSet(1));

    private String[] projection;
    private String[] thumbnailProjection;
    private String thumbnailDir;
    private String pathColumn;
    private String idColumn;
    private String thumbnailIdColumn;
    private int thumbnailKind;
    private String selection;
    private String[] selectionArgs;

    private MediaChangeObserver changeObserver;
    /**
     * Open between pages of queryItems. It is guarded by this object's lock, and set back to null
     * when it ends or on reset.
     */
    private Cursor pageCursor;
    private TarFileSelector tarSelector;
    private List tarWorkers;
    private UnTarTask untarTask;

    protected abstract DeviceRecord parseCursor(Cursor cursor);

    protected abstract void createThumbnail(long id);

    protected abstract String getThumbnailPath(long id);

    void setBaseUri(Uri uri) {
        collectionUri = uri;
        String text = uri.toString();
        deletionUri = Uri.parse(text.substring(0, text.lastIndexOf('/')));
    }

    void setThumbnailUri(Uri uri) {
        thumbnailSource = uri;
    }

    void setProjection(String[] projection) {
        this.projection = projection;
    }

    void setThumbnailProjection(String[] projection) {
        thumbnailProjection = projection;
    }

    void setThumbnailDir(String dir) {
        thumbnailDir = dir;
    }

    void setPathColumn(String column) {
        pathColumn = column;
    }

    void setIdColumn(String column) {
        idColumn = column;
    }

    void setThumbnailIdColumn(String column) {
        thumbnailIdColumn = column;
    }

    /**
     * setMediaType and setMediaTypeCode write the same field, so whichever is called last wins.
     */
    void setMediaType(int type) {
        mediaTypeCode = type;
    }

    void setMediaTypeCode(int type) {
        mediaTypeCode = type;
    }

    void setThumbnailKind(int kind) {
        thumbnailKind = kind;
    }

    /**
     * setTableName and setMediaName both set mediaDirName, the tar folder name and file name
     * prefix.
     */
    void setTableName(String name) {
        mediaDirName = name;
    }

    void setMediaName(String name) {
        mediaDirName = name;
    }

    void setSelection(String selection) {
        this.selection = selection;
    }

    void setSelectionArgs(String[] args) {
        selectionArgs = args;
    }

    ContentResolver getContentResolver() {
        return HiSuiteApplication.getAppContext().getContentResolver();
    }

    int getThumbnailKind() {
        return thumbnailKind;
    }

    /**
     * The media type code the tar events carry in their state field.
     */
    int getMediaName() {
        return mediaTypeCode;
    }

    /**
     * Ends the paging of queryItems; the next query starts from the first row.
     */
    synchronized void resetQuery() {
        if (pageCursor != null) {
            pageCursor.close();
            pageCursor = null;
        }
    }

    /**
     * Adds an extra condition to the module's fixed selection as "(selection) AND where", with the
     * fixed args first so they match the placeholder order. For example, "mime_type=?" with
     * ["image/jpeg"] plus "_id=?" with ["7"] gives "(mime_type=?) AND _id=?" with
     * ["image/jpeg","7"]. args must not be null whenever where is set. A failed query is logged
     * and gives null.
     */
    private Cursor query(String[] columns, String where, String[] args, String order) {
        String clause = selection;
        String[] clauseArgs = selectionArgs;
        if (where != null) {
            clause = selection == null ? where : "(" + selection + ") AND " + where;
            List all = new ArrayList();
            if (selectionArgs != null) {
                all.addAll(Arrays.asList(selectionArgs));
            }
            all.addAll(Arrays.asList(args));
            clauseArgs = (String[]) all.toArray(new String[0]);
        }
        try {
            return getContentResolver().query(collectionUri, columns, clause, clauseArgs, order);
        } catch (Exception e) {
            Logger.error(TAG, "query error: " + e.getMessage());
            return null;
        }
    }

    DeviceRecord queryDeviceRecordById(long id) {
        // Gives null both when the query fails and when no row matches.
        Cursor cursor = query(projection, idColumn + "=?", new String[]{String.valueOf(id)}, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? parseCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    SyncRecord queryThumbnailInfoById(long id) {
        // Gives null when the module has no thumbnail table, the subclass gives no path, or that
        // path is not a regular file. Otherwise size is read from the file itself.
        if (thumbnailSource == null) {
            return null;
        }
        String path = getThumbnailPath(id);
        if (TextUtils.isEmpty(path) || !FileUtils.toFile(path).isFile()) {
            return null;
        }
        SyncRecord info = new SyncRecord();
        info.timestamp = id;
        info.label = path;
        info.sizeBytes = FileUtils.toFile(path).length();
        return info;
    }

    /**
     * Ids without a thumbnail give a record that carries only the id.
     */
    SyncRecord[] queryThumbnailInfoByIds(long[] ids) {
        // The result has the same length and order as ids, so the PC can pair the entries by
        // position.
        SyncRecord[] infos = new SyncRecord[ids.length];
        for (int i = 0; i < ids.length; i++) {
            infos[i] = queryThumbnailInfoById(ids[i]);
            if (infos[i] == null) {
                infos[i] = new SyncRecord();
                infos[i].timestamp = ids[i];
            }
        }
        return infos;
    }

    Set queryAllIds() {
        Set ids = new HashSet(1);
        // Only rows within the fixed selection are counted. A failed query gives an empty set.
        Cursor cursor = query(new String[]{idColumn}, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    ids.add(cursor.getLong(0));
                }
            } finally {
                cursor.close();
            }
        }
        return ids;
    }

    boolean isMediaFileName(String lastPathSegment) {
        // The empty check comes first because isDigitsOnly gives true for an empty string. For
        // example, "42" passes, while "media" and "" fail.
        return !TextUtils.isEmpty(lastPathSegment) && TextUtils.isDigitsOnly(lastPathSegment);
    }

    /**
     * After a scan, makes sure the scanned file's folder has its row in the files table, so the PC
     * sees the folder over MTP.
     */
    void refreshMediaDir(String path, boolean notify) {
        String parent = FileUtils.toFile(path).getParent();
        // Nothing is done when notify is false or the path has no parent folder.
        if (notify && parent != null) {
            MtpDatabaseUtils.getObjectInfo(parent);
        }
    }

    private synchronized void startObserving() {
        // Registers only once; later calls return at once. knownIds is filled before registering,
        // so the observer starts from the current ids. The collection is watched with its
        // descendants, the parent URI without them.
        if (changeObserver != null) {
            return;
        }
        knownIds.addAll(queryAllIds());
        changeObserver = new MediaChangeObserver(this);
        getContentResolver().registerContentObserver(collectionUri, true, changeObserver);
        getContentResolver().registerContentObserver(deletionUri, false, changeObserver);
    }

    @Override
    public ConfigPayload queryItems(boolean includeFaulty, String sortKey) {
        // Paging, for example with 1200 rows: calls return 500, 500 and then 200, and the third
        // reaches past the last row and resets, so a fourth call starts over. With exactly 1000
        // rows the second call stops at the size limit, so a third, empty call is needed before
        // the reset.
        startObserving();
        ConfigPayload payload = new ConfigPayload();
        payload.level = mediaTypeCode;
        List records = new ArrayList();
        List thumbnails = new ArrayList();
        synchronized (this) {
            if (pageCursor == null) {
                // The sort key is taken only if it names a projected column; otherwise rows are
                // ordered by id. It counts only when a new cursor opens, so changing it in the
                // middle of paging has no effect.
                String order = Arrays.asList(projection).contains(sortKey) ? sortKey : idColumn;
                pageCursor = query(projection, null, null, order);
            }
            while (pageCursor != null && records.size() < PAGE_SIZE && pageCursor.moveToNext()) {
                records.add(parseCursor(pageCursor));
            }
            if (pageCursor != null && pageCursor.isAfterLast()) {
                resetQuery();
            }
        }
        // Thumbnail lookups run outside the lock and use each record's startTime as the media id.
        if (includeFaulty && thumbnailSource != null) {
            for (Object record : records) {
                SyncRecord thumbnail = queryThumbnailInfoById(((DeviceRecord) record).startTime);
                if (thumbnail != null) {
                    thumbnails.add(thumbnail);
                }
            }
        }
        payload.sections = (DeviceRecord[]) records.toArray(new DeviceRecord[0]);
        payload.markers = (SyncRecord[]) thumbnails.toArray(new SyncRecord[0]);
        return payload;
    }

    /**
     * Answers with how many of the given ids the phone still holds (start) out of all its rows
     * (end).
     */
    @Override
    public RangeMessage2 queryByIds(long[] json) {
        // For example, ids {3, 4, 9} on a phone with 10 rows, of which 3 and 9 exist, give start 2
        // and end 10. An id sent twice is counted twice.
        RangeMessage2 result = new RangeMessage2();
        result.scope = mediaTypeCode;
        Set all = queryAllIds();
        for (long id : json) {
            if (all.contains(id)) {
                result.start++;
            }
        }
        result.end = all.size();
        return result;
    }

    /**
     * Untars the pushed archive under external storage.
     */
    @Override
    public synchronized void deleteByPath(String json) {
        // One UnTarTask is made on the first call and reused, and later archives are queued on it.
        // cancel drops it, so the next call makes a new task.
        if (untarTask == null) {
            untarTask = new UnTarTask(mediaTypeCode, Environment.getExternalStorageDirectory().getPath(),
                    new MediaUntarStateCallback(null));
            ThreadUtils.runOnPool(untarTask);
        }
        if (!untarTask.enqueue(json)) {
            Logger.error(TAG, "offer untar task fail");
        }
    }

    /**
     * Regenerates lost thumbnails: one batch event when isAntMisDelOn, else one event per id.
     */
    @Override
    public void updateByIds(long[] json, boolean isAntMisDelOn) {
        // A null or empty id list does nothing. Every task made by one call gets the same time
        // stamp.
        if (json == null || json.length == 0) {
            return;
        }
        long now = System.currentTimeMillis();
        if (isAntMisDelOn) {
            MediaTaskUtil.resubmit(new MultiLostThumbnailTask(this, json, now));
            return;
        }
        for (long id : json) {
            MediaTaskUtil.resubmit(new SingleLostThumbnailTask(this, id, now));
        }
    }

    /**
     * Tars the given paths into the media tar folder, as RecorderTarManager.tar does.
     */
    @Override
    public synchronized void deleteByPaths(String[] path) {
        // Archives go to mediaTarDir/mediaDirName. A failed mkdirs is only logged, and packing
        // still starts.
        String tarDirPath = BackupPaths.mediaTarDir + File.separator + mediaDirName;
        File tarDir = FileUtils.toFile(tarDirPath);
        if (!tarDir.exists() && !tarDir.mkdirs()) {
            Logger.error(TAG, "mkdir media tar dir error!");
        }
        TarTaskListener callback = new MediaTarStateCallback(this, null);
        TaskState workState = new TaskState();
        // One selector collects the paths and feeds three pack threads that share its callback and
        // TaskState. Each call replaces the selector and workers that cancel will stop.
        tarSelector = new TarFileSelector(callback, workState);
        for (String item : path) {
            tarSelector.addPath(item);
        }
        ThreadUtils.runOnPool(tarSelector);
        tarWorkers = new ArrayList(3);
        for (int i = 0; i < 3; i++) {
            TarPackThread thread = new TarPackThread(Environment.getExternalStorageDirectory().getPath(), tarDirPath,
                    callback, workState, tarSelector);
            thread.setFileNamePrefix(mediaDirName);
            tarWorkers.add(thread);
            ThreadUtils.runOnPool(thread);
        }
    }

    /**
     * Scans the pushed paths; the scan results are reported by the listeners, not by the change
     * observer. Returns false when there is nothing to scan.
     */
    @Override
    public boolean exportPaths(String[] paths, boolean isAntMisDelOn, boolean isSdCard) {
        if (paths == null || paths.length == 0) {
            return false;
        }
        // Paths are recorded before scanFile starts. thumbnailExtras is static and so shared by
        // all media modules, which is why it is changed under its own lock.
        ignoredPaths.addAll(Arrays.asList(paths));
        if (thumbnailSource != null) {
            synchronized (thumbnailExtras) {
                thumbnailExtras.addAll(Arrays.asList(paths));
            }
        }
        // On SD card the BatchScanListener gets the whole path list; otherwise a
        // SingleScanListener is used.
        MediaScannerConnection.OnScanCompletedListener listener = isSdCard
                ? new BatchScanListener(this, paths, isAntMisDelOn) : new SingleScanListener(this, isAntMisDelOn);
        MediaScannerConnection.scanFile(HiSuiteApplication.getAppContext(), paths, null, listener);
        return true;
    }

    @Override
    public synchronized void cancel() {
        // Stops the selector first, then each packer, then the untar task, and ends paging last.
        // Each is set to null so the next tar or untar call starts fresh.
        if (tarSelector != null) {
            tarSelector.cancel();
            tarSelector = null;
        }
        if (tarWorkers != null) {
            for (Object worker : tarWorkers) {
                ((TarPackThread) worker).cancel();
            }
            tarWorkers = null;
        }
        if (untarTask != null) {
            untarTask.cancel();
            untarTask = null;
        }
        resetQuery();
    }

    @Override
    public void clearCache() {
        // Only closes the paging cursor; the observer, the tar work and the id and path sets are
        // left alone.
        resetQuery();
    }

    @Override
    public synchronized void release() {
        // Beyond cancel, unregisters the observer so the next queryItems registers a new one and
        // seeds knownIds again.
        cancel();
        if (changeObserver != null) {
            getContentResolver().unregisterContentObserver(changeObserver);
            changeObserver = null;
        }
        knownIds.clear();
        ignoredPaths.clear();
    }

    @Override
    public int getCount() {
        // Counts rows within the fixed selection; a failed query gives 0.
        Cursor cursor = query(new String[]{idColumn}, null, null, null);
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }
}

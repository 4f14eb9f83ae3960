/*
 * Maps file paths to MediaStore files-table rows and returns each result as a TimeRecord. In that
 * record, startTime holds the row id or a negative error code, zoneOffset a storage id, and
 * endTime the file size. A path already in the table is looked up; otherwise its missing ancestors
 * are inserted first, so each new row gets its parent's id. Storage ids come from the primary
 * volume or from a hash of the matching volume's UUID, and they are cached per volume path. The
 * volume list and the primary volume load lazily under a lock on StorageUtils.class.
 */
package com.hihonor.hisuite.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.storage.StorageVolume;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.hihonor.hisuite.protocol.TimeRecord;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MtpDatabaseUtils {

    /**
     * Files table on the external volume, used for every query and insert.
     */
    private final static Uri filesUri;

    private final static String[] idProjection;

    /**
     * Filled on first use by getStorageVolumes and replaced by resetVolumeCache; it is guarded by
     * the StorageUtils.class lock.
     */
    private static List cachedVolumes;

    /**
     * Storage id per volume path. This map is never cleared, so a path keeps its first computed id
     * even after the volume list is reloaded.
     */
    private static Map storageIdCache;

    static {
        filesUri = MediaStore.Files.getContentUri("external");
        idProjection = new String[]{MediaStore.Files.FileColumns._ID};
        storageIdCache = Collections.synchronizedMap(new HashMap(1));
    }

    /**
     * Returns the first row whose _data exactly equals the path. It returns null when there is no
     * such row or the query throws, and the finally block closes the cursor in every case.
     */
    private static TimeRecord queryObjectByPath(Uri uri, String path) {
        TimeRecord info = null;
        final String filePath = path;
        long id = -1;
        final String[] selectionArgs = new String[]{path};
        Cursor cursor = null;
        try {
            cursor = HiSuiteApplication.getAppContext().getContentResolver().query(uri, idProjection, "_data = ?", selectionArgs, null);
            if (cursor != null && cursor.moveToNext()) {
                info = new TimeRecord();
                id = cursor.getLong(0);
                info.startTime = id;
                info.zoneOffset = getStorageId(filePath);
                // The size is read from the file on disk, not from the row.
                info.endTime = FileUtils.toFile(filePath).length();
                return info;
            }
            return null;
        } catch (SQLException e) {
            Logger.w("MtpDatabaseUtils", "getDatabaseExistObjectInfo SQLException");
            return null;
        } catch (IllegalStateException e) {
            Logger.w("MtpDatabaseUtils", "getDatabaseExistObjectInfo IllegalStateException");
            return null;
        } catch (Exception e) {
            Logger.w("MtpDatabaseUtils", "getDatabaseExistObjectInfo Exception");
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The primary volume is checked first by path prefix and gets a fixed id. Other volumes match
     * by prefix in list order, and a path on no known volume gets 0.
     */
    private static int getStorageId(String filePath) {
        if (filePath.startsWith(getPrimaryVolume().getPath())) {
            return 65537;
        }
        for (Object item : getStorageVolumes()) {
            StorageVolume volume = (StorageVolume) item;
            String volumePath = volume.getPath();
            if (filePath.startsWith(volumePath)) {
                Integer cachedStorageId = (Integer) storageIdCache.get(volumePath);
                if (cachedStorageId != null) {
                    return cachedStorageId.intValue();
                }
                String uuid = volume.getUuid();
                int newStorageId = 0;
                // A null or empty UUID leaves the id at 0, and that 0 is cached too.
                if (!TextUtils.isEmpty(uuid)) {
                    // Storage id: upper 16 bits derived from the UUID hash, lowest bit set
                    int aggregateId = uuid.hashCode();
                    // The upper half becomes the XOR of the hash's two halves and the lower half
                    // is cleared. For a hash of 0x00030001 this gives 0x00020000, and the final id
                    // is 0x00020001.
                    int storageType = (aggregateId ^ (aggregateId << 16)) & -65536;
                    // A zero upper half comes from a hash with equal halves; it is replaced so the
                    // id is never just 1.
                    if (storageType == 0) {
                        storageType = 131072;
                    }
                    // 0x00010000 would give 65537, the primary volume's id, so it is also moved to
                    // 0x00020000.
                    if (storageType == 65536) {
                        storageType = 131072;
                    }
                    // Clearing the lowest set bit turns 0xFFFF0000 into 0xFFFE0000, so the id
                    // becomes 0xFFFE0001.
                    if (storageType == -65536) {
                        storageType = storageType & (storageType - 1);
                    }
                    newStorageId = storageType | 1;
                }
                storageIdCache.put(volumePath, Integer.valueOf(newStorageId));
                return newStorageId;
            }
        }
        Logger.e("MtpDatabaseUtils", "not found storageId, path : ", filePath);
        return 0;
    }

    /**
     * Returns the existing row when one is found. Otherwise it resolves the parent's id, recursing
     * upward until it reaches an existing row or a volume root, and then inserts a row for this
     * file.
     */
    private static TimeRecord queryOrInsertObject(File file) {
        TimeRecord infoExist = queryObjectByPath(filesUri, file.getPath());
        if (infoExist != null) {
            return infoExist;
        }
        // parentId stays 0 when the parent is a volume root or the file has no parent.
        long parentId = 0;
        String parentPath = file.getParent();
        if (parentPath != null) {
            boolean isVolume = false;
            if (parentPath.equals(getPrimaryVolume().getPath())) {
                isVolume = true;
            } else {
                Iterator it = getStorageVolumes().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (parentPath.equals(((StorageVolume) it.next()).getPath())) {
                        isVolume = true;
                        break;
                    }
                }
            }
            if (!isVolume) {
                TimeRecord parentInfo = queryObjectByPath(filesUri, parentPath);
                if (parentInfo == null) {
                    // The parent is not in the table, so it and any missing ancestors are inserted
                    // first, giving this row an id to point at.
                    parentInfo = queryOrInsertObject(file.getParentFile());
                }
                parentId = parentInfo.startTime;
            }
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("_size", Long.valueOf(file.length()));
        // Both dates are in Unix seconds.
        values.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
        values.put("date_modified", Long.valueOf(System.currentTimeMillis() / 1000));
        // One format code is used for directories and another for everything else.
        values.put("format", file.isDirectory() ? 12289 : 12288);
        values.put("parent", Long.valueOf(parentId));
        String errInfo = "queryObjectIdInternal Exception";
        long objectId = 0;
        // The storage id is computed before the insert, so it is returned even if the insert
        // fails.
        int storageId = getStorageId(file.getPath());
        // An insert that returns null or throws leaves objectId at 0. A record with id 0 is still
        // returned, and any child inserted under it gets parent 0.
        try {
            Uri uri = HiSuiteApplication.getAppContext().getContentResolver().insert(filesUri, values);
            if (uri != null) {
                objectId = ContentUris.parseId(uri);
            }
        } catch (SQLiteException e) {
            errInfo = "queryObjectIdInternal exception";
            Logger.w("MtpDatabaseUtils", errInfo);
        } catch (IllegalStateException e) {
            errInfo = "queryObjectIdInternal IllegalStateException";
            Logger.w("MtpDatabaseUtils", errInfo);
        } catch (Exception e) {
            Logger.w("MtpDatabaseUtils", errInfo);
        }
        TimeRecord info = new TimeRecord();
        info.startTime = objectId;
        info.zoneOffset = storageId;
        info.endTime = file.length();
        return info;
    }

    /**
     * Never returns null. startTime is -2 for a null or empty path, -1 when no file exists at the
     * path, and otherwise the row id.
     */
    public static TimeRecord getObjectInfo(String filePath) {
        TimeRecord info;
        if (filePath == null || filePath.length() == 0) {
            Logger.w("MtpDatabaseUtils", "filePath is null");
            info = new TimeRecord();
            info.startTime = -2;
        } else {
            File file = FileUtils.toFile(filePath);
            if (file.exists()) {
                info = queryOrInsertObject(file);
            } else {
                Logger.w("MtpDatabaseUtils", "filePath file not exist");
                info = new TimeRecord();
                info.startTime = -1;
            }
        }
        return info;
    }

    /**
     * Loads the volume list once and then returns the same list until resetVolumeCache replaces
     * it.
     */
    private static List getStorageVolumes() {
        synchronized (StorageUtils.class) {
            if (cachedVolumes == null) {
                cachedVolumes = StorageUtils.getSdCardVolumes();
            }
            return cachedVolumes;
        }
    }

    /**
     * Produces one result per input path, in the same order. A null array yields an empty array,
     * and null entries yield -2 records.
     */
    public static TimeRecord[] getObjectInfos(String[] filePaths) {
        if (filePaths == null) {
            return new TimeRecord[0];
        }
        TimeRecord[] infos = new TimeRecord[filePaths.length];
        for (int i = 0; i < filePaths.length; i++) {
            infos[i] = getObjectInfo(filePaths[i]);
        }
        return infos;
    }

    private static StorageVolume primaryVolume;

    /**
     * Looked up once and never reset, including by resetVolumeCache.
     */
    private static StorageVolume getPrimaryVolume() {
        synchronized (StorageUtils.class) {
            if (primaryVolume == null) {
                primaryVolume = StorageUtils.findPrimaryEmulatedVolume();
            }
            return primaryVolume;
        }
    }

    /**
     * Reloads the list eagerly instead of clearing it, and leaves the primary volume and the
     * per-path storage ids untouched.
     */
    public static void resetVolumeCache() {
        synchronized (StorageUtils.class) {
            cachedVolumes = StorageUtils.getSdCardVolumes();
        }
    }
}

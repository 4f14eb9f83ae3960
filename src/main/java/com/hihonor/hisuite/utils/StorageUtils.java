/*
 * Finds the primary emulated volume and the mounted SD-card volumes, measures them with StatFs,
 * picks a location with enough free space, and builds a storage report. refreshStorageState
 * rebuilds the static cache (primaryPath, sdCardPaths, primaryMounted) that selectStorage and
 * getStorageInfo read right after calling it. Sizes travel as LongRange pairs of used bytes and
 * total bytes, so end minus start is the free space. The report rounds the primary total up to a
 * power of two and rescales values so they read as decimal capacities.
 */
package com.hihonor.hisuite.utils;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.os.storage.VolumeInfo;
import android.text.TextUtils;

import app.compat.MagicSdkApiAdapter;

import com.hihonor.hisuite.protocol.DeviceSyncRequest;
import com.hihonor.hisuite.protocol.NamedTimeRecord;
import com.hihonor.hisuite.protocol.ProtoEnvelope;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StorageUtils {
    /**
     * Binary and decimal forms of four gigabytes; their ratio converts a power-of-two byte total
     * into decimal units.
     */
    private static final BigInteger FOUR_GIGABYTES = new BigInteger(Long.valueOf(4294967296L).toString());
    private static final BigInteger DECIMAL_FOUR_GIGABYTES = new BigInteger(Long.valueOf(4000000000L).toString());
    private static String primaryPath;
    private static boolean primaryMounted = false;
    private static String cachedPrimaryPath;
    private static List sdCardPaths = null;

    private StorageUtils() {
    }

    /**
     * Returns the smallest value 4294967296 times a power of two that is at least the input; any
     * input up to 4294967296 returns 4294967296. Example: 100000000000 doubles through 8589934592,
     * 17179869184, 34359738368 and 68719476736 to 137438953472.
     */
    private static long alignToPowerOfTwo(long log2Size) {
        long pow2Size = 4294967296L;
        while (log2Size > pow2Size) {
            pow2Size *= 2;
        }
        return pow2Size;
    }

    /**
     * primaryPath ends as null when the volume is absent or unmounted, the whole SD list is
     * emptied when its first entry is unmounted, and primaryMounted is true only when the
     * canonical external storage directory equals primaryPath.
     */
    private static void refreshStorageState() {
        primaryMounted = false;
        primaryPath = getPrimaryStoragePath();
        if (!isVolumeMounted(primaryPath)) {
            primaryPath = null;
        }
        sdCardPaths = getSdCardPaths();
        if (sdCardPaths.size() > 0 && !isVolumeMounted((String) sdCardPaths.get(0))) {
            sdCardPaths = new ArrayList(1);
        }
        try {
            if (primaryPath != null && Environment.getExternalStorageDirectory().getCanonicalPath().equals(primaryPath)) {
                primaryMounted = true;
            }
        } catch (IOException e) {
            Logger.error("StorageUtils", "IO error in checkStorage");
        }
    }

    /**
     * The primary path is looked up once and cached under the class lock; the check is a plain
     * string prefix match.
     */
    public static boolean isPathInPrimaryStorage(String filepath) {
        if (filepath == null) {
            return false;
        }
        synchronized (StorageUtils.class) {
            if (cachedPrimaryPath == null) {
                cachedPrimaryPath = getPrimaryStoragePath();
            }
            return filepath.startsWith(cachedPrimaryPath);
        }
    }

    /**
     * Tries places in order and returns the first whose free space is strictly greater than
     * sizeRequired: the external storage directory (flag true when it is the primary volume), then
     * the primary volume when it is a different directory, then mounted SD cards (flag false).
     * With onlyFirstEx only one mounted card is measured. When nothing fits, text is null and flag
     * false.
     */
    public static StringFlagHolder selectStorage(long sizeRequired, boolean onlyFirstEx) {
        StringFlagHolder holder = new StringFlagHolder();
        if (Environment.getExternalStorageState().equals("mounted")) {
            try {
                String externalStoragePath = Environment.getExternalStorageDirectory().getCanonicalPath();
                LongRange externalRange = getStorageSize(externalStoragePath);
                if (externalRange.getEnd() - externalRange.getStart() > sizeRequired) {
                    refreshStorageState();
                    holder.text = externalStoragePath;
                    holder.flag = externalStoragePath.equals(primaryPath);
                    return holder;
                }
            } catch (IOException e) {
                Logger.error("StorageUtils", "");
            }
        }
        // Reached when the external directory is unmounted, too small or unreadable; on these
        // paths the cache has not been refreshed yet.
        refreshStorageState();
        // !primaryMounted skips the primary volume when it is the same directory already measured
        // above.
        if (!primaryMounted && primaryPath != null && primaryPath.length() > 0 && isVolumeMounted(primaryPath)) {
            LongRange primaryRange = getStorageSize(primaryPath);
            if (primaryRange.getEnd() - primaryRange.getStart() > sizeRequired) {
                holder.text = primaryPath;
                holder.flag = true;
                return holder;
            }
        }
        int count = 0;
        if (sdCardPaths != null && sdCardPaths.size() > 0) {
            Iterator it = sdCardPaths.iterator();
            while (true) {
                boolean hasNext = it.hasNext();
                // count rises only for a mounted card that was too small, so with onlyFirstEx the
                // loop stops after the first such card; unmounted cards are skipped without
                // counting.
                if (!hasNext || (onlyFirstEx && count == 1)) {
                    break;
                }
                String string = (String) it.next();
                if (isVolumeMounted(string)) {
                    LongRange range = getStorageSize(string);
                    if (range.getEnd() - range.getStart() > sizeRequired) {
                        holder.text = string;
                        holder.flag = false;
                        return holder;
                    }
                    count++;
                }
            }
        }
        holder.text = null;
        holder.flag = false;
        return holder;
    }

    // Scales by 1024/1000 once for every group of three digits.
    private static long toMarketingSize(long duration) {
        // The number of rounds comes from the decimal digit count: 1000000 has 7 digits, so two
        // rounds give 1024000 and then 1048576; values under 1000 come back unchanged. Each
        // division truncates.
        long sizeInBytes = duration;
        int log = (Long.valueOf(duration).toString().length() - 1) / 3;
        for (int remainingPhase = 0; remainingPhase < log; remainingPhase++) {
            sizeInBytes *= 1024;
            sizeInBytes /= 1000;
        }
        return sizeInBytes;
    }

    @SuppressLint({"NewApi"})
    public static LongRange getStorageSize(String path) {
        // start is used bytes (total blocks minus available blocks, times block size) and end is
        // total bytes; 1000 blocks of 4096 bytes with 250 available give 3072000 and 4096000.
        StatFs stat = new StatFs(path);
        long blockSize = stat.getBlockSizeLong();
        long blockNum = stat.getBlockCountLong();
        return new LongRange(((blockNum - stat.getAvailableBlocksLong()) * blockSize), blockNum * blockSize);
    }

    public static ArrayList getSdCardPaths() {
        ArrayList arrayList = new ArrayList(1);
        Iterator it = getSdCardVolumes().iterator();
        while (it.hasNext()) {
            StorageVolume aStorageVolume = (StorageVolume) it.next();
            arrayList.add(aStorageVolume.getPath());
        }
        return arrayList;
    }

    /**
     * Keeps volumes that are not primary, are removable, have a UUID, and whose VolumeInfo disk
     * reports SD; other removable volumes are dropped.
     */
    public static ArrayList getSdCardVolumes() {
        ArrayList sdCardList = new ArrayList(1);
        StorageManager storagemanager = (StorageManager) HiSuiteApplication.getAppContext().getSystemService("storage");
        for (StorageVolume storagevolume : storagemanager.getVolumeList()) {
            if (!storagevolume.isPrimary() && storagevolume.isRemovable()) {
                String uuid = storagevolume.getUuid();
                if (uuid != null) {
                    VolumeInfo volumeinfo = storagemanager.findVolumeByUuid(uuid);
                    if (volumeinfo != null && volumeinfo.getDisk() != null) {
                        boolean sd = volumeinfo.getDisk().isSd();
                        if (sd) {
                            sdCardList.add(storagevolume);
                        }
                    }
                }
            }
        }
        return sdCardList;
    }

    private static boolean isVolumeMounted(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return "mounted".equals(((StorageManager) HiSuiteApplication.getAppContext().getSystemService("storage")).getVolumeState(path));
    }

    /**
     * Returns an empty string rather than null when no primary emulated volume exists.
     */
    public static String getPrimaryStoragePath() {
        StorageVolume primaryEmulatedVolume = findPrimaryEmulatedVolume();
        return primaryEmulatedVolume != null ? primaryEmulatedVolume.getPath() : "";
    }

    public static StorageVolume findPrimaryEmulatedVolume() {
        StorageManager storageManager = (StorageManager) HiSuiteApplication.getAppContext().getSystemService("storage");
        for (StorageVolume volume : storageManager.getVolumeList()) {
            if (volume.isPrimary() && volume.isEmulated()) {
                return volume;
            }
        }
        return null;
    }

    public static ProtoEnvelope getStorageInfo() {
        long devEmmcSize;
        String unit;
        long len;
        refreshStorageState();
        DeviceSyncRequest sotrageInfo = new DeviceSyncRequest();
        if (primaryPath != null && !"".equals(primaryPath)) {
            LongRange primaryRange = getStorageSize(primaryPath);
            try {
                String devFirmwareSize = MagicSdkApiAdapter.getDeviceEmmc();
                devEmmcSize = 0;
                // The firmware size string is multiplied by 1024; an empty or unparsable value
                // leaves devEmmcSize at 0, which falls back to the StatFs total below.
                if (devFirmwareSize.isEmpty()) {
                    Logger.trace();
                } else {
                    try {
                        devEmmcSize = Long.parseLong(devFirmwareSize) * 1024;
                    } catch (NumberFormatException e1) {
                        unit = "NumberFormatException";
                        Logger.error("StorageUtils", unit);
                    } catch (IllegalArgumentException e2) {
                        unit = "IllegalArgumentException";
                        Logger.error("StorageUtils", unit);
                    }
                }
                if (devEmmcSize == 0) {
                    len = primaryRange.end;
                } else {
                    len = devEmmcSize;
                }
                long end = alignToPowerOfTwo(len);
                long diff = primaryRange.end - primaryRange.start;
                // diff is the free space, taken before end is overwritten. Example: end
                // 137438953472 times 4000000000 over 4294967296 gives 128000000000; with
                // 28000000000 free, start becomes 100000000000 before scaling.
                primaryRange.end = end;
                // Used space is the rounded total in decimal units minus the free space.
                primaryRange.start = new BigInteger(Long.valueOf(end).toString()).multiply(DECIMAL_FOUR_GIGABYTES).divide(FOUR_GIGABYTES).subtract(new BigInteger(Long.valueOf(diff).toString())).longValue();
                // Continuing the example, 100000000000 has twelve digits and so gets three rounds:
                // 102400000000, 104857600000, 107374182400; end is not rescaled.
                primaryRange.start = toMarketingSize(primaryRange.start);
            } catch (NoClassDefFoundError e3) {
                Logger.error("StorageUtils", "addFiremwareSize exception:NoClassDefFoundError");
            }
            sotrageInfo.header = new NamedTimeRecord();
            sotrageInfo.header.startTime = primaryRange.getStart();
            sotrageInfo.header.endTime = primaryRange.getEnd();
            sotrageInfo.header.label = primaryPath;
        }
        // SD cards get no power-of-two rounding; both used and total pass through toMarketingSize.
        if (sdCardPaths != null && sdCardPaths.size() > 0) {
            sotrageInfo.entries = new NamedTimeRecord[sdCardPaths.size()];
            int i = 0;
            for (Iterator it = sdCardPaths.iterator(); it.hasNext(); i++) {
                String volumeName = (String) it.next();
                LongRange range = getStorageSize(volumeName);
                range.end = toMarketingSize(range.end);
                range.start = toMarketingSize(range.start);
                sotrageInfo.entries[i] = new NamedTimeRecord();
                sotrageInfo.entries[i].startTime = range.getStart();
                sotrageInfo.entries[i].endTime = range.getEnd();
                sotrageInfo.entries[i].label = volumeName;
            }
        }
        return new ProtoEnvelope(sotrageInfo.status, sotrageInfo);
    }
}

/*
 * Collects file, preference, crypto and device helpers. zip walks each source recursively into a
 * ZipOutputStream through zipDirectoryEntry, and unzip passes every archive entry to extractEntry,
 * which skips paths that escape the output directory. Two SharedPreferences files are opened
 * lazily and cached in static fields, so any Context passed after the first call is ignored.
 * isBundleCompatible compares a bundle's ABI word size, language and density bucket with the
 * device's. The hash, HMAC and AES helpers return an empty string or array on failure instead of
 * throwing.
 */
package com.hihonor.hisuite.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StreamUtil {
    /**
     * Cached handle to ota_update_sharePrefer, set on the first getOtaPrefs call.
     */
    private static SharedPreferences otaPrefs;

    /**
     * Cached handle to suite_config, opened through the application context.
     */
    private static SharedPreferences suiteConfigPrefs;

    /**
     * base is the path prefix inside the archive, and each directory level adds its own name plus
     * a slash. Example: zipping the directory src that holds a/b.txt gives the entry src/a/b.txt.
     */
    private static void zipDirectoryEntry(File srcDir, ZipOutputStream zip, String base) throws IOException {
        if (srcDir.isDirectory()) {
            File[] files = srcDir.listFiles();
            // listFiles returns null on an I/O error, so unreadable or empty directories write no
            // entry and are absent from the archive.
            if (files == null || files.length == 0) {
                return;
            }
            for (File file : files) {
                zipDirectoryEntry(file, zip, base + srcDir.getName() + "/");
            }
            return;
        }
        // A path that is neither a directory nor an existing file is skipped without logging.
        if (!srcDir.exists()) {
            return;
        }
        BufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(FileUtils.openInputStream(srcDir));
            zip.putNextEntry(new ZipEntry(base + srcDir.getName()));
            byte[] data = new byte[8192];
            while (true) {
                // Copies in 8192-byte chunks. The entry is left open here; the next putNextEntry,
                // or finishing the archive, closes it.
                int count = bufferedInputStream.read(data, 0, 8192);
                if (count == -1) {
                    break;
                }
                zip.write(data, 0, count);
            }
        } finally {
            // Only the input stream is closed here; the ZipOutputStream belongs to zip.
            closeQuietly(bufferedInputStream);
        }
    }

    public static void unzip(String zipFile, String outFileDir) throws IOException {
        if (outFileDir == null) {
            // A null output directory returns without doing anything.
            return;
        }
        File outFileDirFile = FileUtils.getFile(outFileDir);
        // mkdirs creates missing parents as well; if it fails, nothing is extracted.
        if (!outFileDirFile.exists() && !outFileDirFile.mkdirs()) {
            Logger.logErrorFormatted("ZipUtils", outFileDir, " : decompress path not exist");
            return;
        }
        ZipFile zipFileObj = null;
        try {
            zipFileObj = new ZipFile(zipFile);
            Enumeration<? extends ZipEntry> entries = zipFileObj.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Entries are extracted in archive order. An IOException from one entry stops the
                // loop and is rethrown after the archive is closed.
                extractEntry(outFileDir, zipFileObj, entry);
            }
            try {
                zipFileObj.close();
            } catch (IOException e) {
                Logger.logWarn("Closeables", "closeQuite zipFile failed");
            }
        } catch (Throwable th) {
            if (zipFileObj != null) {
                try {
                    zipFileObj.close();
                } catch (IOException e2) {
                    Logger.logWarn("Closeables", "closeQuite zipFile failed");
                }
            }
            throw th;
        }
    }

    /**
     * Writes one entry to disk. If the entry's canonical path does not lie inside the canonical
     * output directory, the entry is logged and skipped, and the rest of the archive still
     * extracts.
     */
    private static void extractEntry(String outFileDir, ZipFile zipFile, ZipEntry entry) throws IOException {
        String name = entry.getName();
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // Every asterisk in the joined path becomes a slash before the containment check.
            String filePath = (outFileDir + "/" + name).replaceAll("\\*", "/");
            File file = FileUtils.getFile(filePath);
            // Both sides are canonical, so .. segments and symlinks are resolved before the prefix
            // test. The trailing separator stops a sibling such as out2 from matching out.
            if (!file.getCanonicalPath().startsWith(FileUtils.getFile(outFileDir).getCanonicalPath() + File.separator)) {
                Logger.logErrorFormatted("ZipUtils", "extractEntry attack ... = ", name);
                return;
            }
            inputStream = zipFile.getInputStream(entry);
            // dir is everything before the last slash. Example:
            // "out/a/b.txt" gives "out/a". filePath always holds at least the slash added above,
            // so the index is never -1.
            String dir = filePath.substring(0, filePath.lastIndexOf('/'));
            File dirFile = FileUtils.getFile(dir);
            if (!dirFile.exists() && !dirFile.mkdirs()) {
                Logger.logErrorFormatted("ZipUtils", "decompress zip create dir fail ", dirFile);
                return;
            }
            File outputFile = FileUtils.getFile(filePath);
            // A directory entry such as a/ yields dir out/a, which mkdirs just created, so nothing
            // is written for it.
            if (outputFile.isDirectory()) {
                return;
            }
            // false means an existing file is overwritten, not appended to.
            fileOutputStream = FileUtils.openOutputStream(filePath, false);
            byte[] arrayOfByte = new byte[8192];
            while (true) {
                int len = inputStream.read(arrayOfByte);
                if (len <= 0) {
                    break;
                }
                fileOutputStream.write(arrayOfByte, 0, len);
            }
        } finally {
            closeQuietly(inputStream);
            closeQuietly(fileOutputStream);
        }
    }

    public static String getString(int id, Object... formatArgs) {
        // Without format arguments, the plain getString is used, so a stored string that contains
        // % is returned as it is and not parsed as a format.
        if (formatArgs.length == 0) {
            return HiSuiteApplication.getAppContext().getString(id);
        }
        return HiSuiteApplication.getAppContext().getString(id, formatArgs);
    }

    /**
     * Returns true only when three checks pass in order: ABI word size, then language, then
     * density bucket. Each later check runs only if the earlier one matched. Example: cpuAbi 64,
     * language en and density 440, on a 64-bit device in English at 420 dpi, match because both
     * densities fall in xxhdpi.
     */
    public static boolean isBundleCompatible(@NonNull String cpuAbi, int density, @NonNull String language) {
        boolean flag = false;
        if (cpuAbi.isEmpty() || language.isEmpty()) {
            Logger.logError("BundleAppBackupUtils", "cpuAbi or language info is null.");
            return false;
        }
        // cpuAbi is compared with the string 64 or 32, not with an ABI name.
        String rom = getAbiBits();
        boolean tag = false;
        boolean abiMatch = false;
        if (!TextUtils.isEmpty(rom) && !TextUtils.isEmpty(cpuAbi)) {
            if (rom.equals(cpuAbi)) {
                abiMatch = true;
            } else {
                Logger.logWarn("BundleAppBackupUtils", "cpuAbi not equal");
            }
        }
        if (abiMatch) {
            String language2 = getLanguage();
            boolean languageMatch = false;
            if (!TextUtils.isEmpty(language2) && !TextUtils.isEmpty(language)) {
                if (language.equals(language2)) {
                    languageMatch = true;
                } else {
                    Logger.logWarn("BundleAppBackupUtils", "language not equal");
                }
            }
            if (languageMatch) {
                // Densities are compared by bucket, not by exact value.
                String existDensity = densityBucket(getDensityDpi());
                String fileDensity = densityBucket(density);
                if (existDensity.equals(fileDensity)) {
                    tag = true;
                } else {
                    Logger.logWarn("BundleAppBackupUtils", "density not equal");
                }
            }
        }
        if (tag) {
            flag = true;
        }
        return flag;
    }

    public static int getIntPref(Context context, String key, int def) {
        return getOtaPrefs(context).getInt(key, def);
    }

    public static long getLongPref(Context context, String key, long def) {
        return getOtaPrefs(context).getLong(key, def);
    }

    public static String getAbiBits() {
        String[] strings = Build.SUPPORTED_64_BIT_ABIS;
        // Any entry in SUPPORTED_64_BIT_ABIS makes the answer 64.
        if (strings.length != 0) {
            return "64";
        }
        return "32";
    }

    /**
     * Maps dpi to a bucket name by the upper bounds 120, 160, 240, 320 and 480. Example: 400 is
     * below 480 but not below 320, so it gives xxhdpi; every value from 480 up gives xxxhdpi.
     */
    private static String densityBucket(int density) {
        if (density < 120) {
            return "ldpi";
        }
        if (density < 160) {
            return "mdpi";
        }
        if (density < 240) {
            return "hdpi";
        }
        if (density < 320) {
            return "xhdpi";
        }
        if (density < 480) {
            return "xxhdpi";
        }
        return "xxxhdpi";
    }

    public static String getStringPref(Context context, String key) {
        // A missing key yields an empty string.
        return getOtaPrefs(context).getString(key, "");
    }

    /**
     * Reads the stream to its end without closing it. A null stream, a read error or a missing
     * algorithm all give an empty string.
     */
    public static String sha256HexOfStream(InputStream in) {
        if (in == null) return "";
        String errorMsg;
        try {
            byte[] buf = new byte[1024];
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            while (true) {
                int len = in.read(buf);
                if (len <= -1) break;
                md.update(buf, 0, len);
            }
            return toHex(md.digest());
        } catch (IOException ex) {
            errorMsg = "sha256Hex InputStream IOException";
        } catch (NoSuchAlgorithmException ex) {
            errorMsg = "sha256Hex NoSuchAlgorithmException";
        }
        Logger.logError("CipherUtils", errorMsg);
        return "";
    }

    /**
     * Each byte becomes two uppercase hex digits, high nibble first. Example: byte -1 gives FF,
     * and byte 10 gives 0A.
     */
    public static String toHex(byte[] rawBytes) {
        if (rawBytes == null || rawBytes.length == 0) {
            return "";
        }
        StringBuilder result = new StringBuilder(16);
        for (byte element : rawBytes) {
            // Masking before the shift keeps the sign bits of a negative byte out of the high
            // nibble.
            int leftHalf = (element & 240) >>> 4;
            int rightHalf = element & 15;
            result.append("0123456789ABCDEF".charAt(leftHalf)).append("0123456789ABCDEF".charAt(rightHalf));
        }
        return result.toString();
    }

    public static void clearPrefs(Context context) {
        // apply updates the in-memory values at once and writes to disk in the background. Only
        // the OTA file is cleared, not suite_config.
        getOtaPrefs(context).edit().clear().apply();
    }

    public static void putStringPref(Context context, String key, String val) {
        SharedPreferences.Editor editor = getOtaPrefs(context).edit();
        editor.putString(key, val);
        editor.apply();
    }

    public static void setPermissionDeclared(Context context, boolean declared) {
        getSuiteConfigPrefs(context).edit().putBoolean("PermissionDeclare", declared).apply();
    }

    /**
     * Only IOException is caught; it is logged and swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger.logWarn("Closeables", "closeQuite stream failed.");
            }
        }
    }

    public static void zip(String dstZipFilePath, String... srcFilePaths) throws IOException {
        if (dstZipFilePath == null) {
            return;
        }
        FileOutputStream fileOutputStream = null;
        ZipOutputStream zipOutputStream = null;
        try {
            File dstZipFile = FileUtils.getFile(dstZipFilePath);
            fileOutputStream = FileUtils.openOutputStream(dstZipFile);
            zipOutputStream = new ZipOutputStream(fileOutputStream);
            // A missing source is logged and skipped, and the remaining sources are still
            // archived.
            for (String srcFilePath : srcFilePaths) {
                File srcFile = FileUtils.getFile(srcFilePath);
                if (!srcFile.exists()) {
                    Logger.logErrorFormatted("ZipUtils", srcFile, " not exist !!!");
                } else {
                    zipDirectoryEntry(srcFile, zipOutputStream, "");
                }
            }
        } finally {
            // The zip stream is closed first so the archive is completed into the file stream
            // before that stream is closed.
            closeQuietly(zipOutputStream);
            closeQuietly(fileOutputStream);
        }
    }

    /**
     * Null or empty input gives an empty array; an odd length or any non-hex digit throws.
     * Example: 0aFF gives the bytes 10 and -1.
     */
    public static byte[] hexToBytes(String hexStr) throws DecodeHexException {
        if (hexStr == null || hexStr.length() == 0) {
            return new byte[0];
        }
        char[] data = hexStr.toCharArray();
        // Rejecting an odd length up front means data[j] below never runs past the end.
        if ((data.length & 1) != 0) {
            throw new DecodeHexException("hexStr is Odd number");
        }
        byte[] out = new byte[data.length >> 1];
        int x = 0;
        int i = 0;
        while (i < data.length) {
            int high = Character.digit(data[i], 16);
            int j = i + 1;
            int low = Character.digit(data[j], 16);
            i = j + 1;
            if (high == -1 || low == -1) {
                throw new DecodeHexException("Illegal hexStr");
            }
            out[x] = (byte) ((high << 4) | low);
            x++;
        }
        return out;
    }

    static byte[] hmacSha256(byte[] source, byte[] key) {
        // The key is checked first because SecretKeySpec rejects an empty key with
        // IllegalArgumentException, which the catch blocks below do not handle.
        if (key == null || key.length == 0) {
            return new byte[0];
        }
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "HmacSHA256");
            Mac mac = Mac.getInstance(secretKeySpec.getAlgorithm());
            mac.init(secretKeySpec);
            return mac.doFinal(source);
        } catch (NoSuchAlgorithmException ex) {
            Logger.logError("CipherUtils", "No HmacSHA256 Algorithm Exception");
        } catch (InvalidKeyException ex) {
            Logger.logError("CipherUtils", "InvalidKeyException");
        }
        return new byte[0];
    }

    /**
     * Decrypts AES-CBC with PKCS5 padding. Each listed failure, such as a wrong key, a bad IV
     * length or corrupt padding, is logged and gives an empty array.
     */
    static byte[] aesDecrypt(byte[] source, byte[] key, byte[] iv) {
        if (key == null || key.length == 0) {
            return new byte[0];
        }
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            instance.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);

            return instance.doFinal(source);
        } catch (NoSuchAlgorithmException e) {
            Logger.logError("CipherUtils", "No AES Algorithm Exception");
        } catch (InvalidKeyException e) {
            Logger.logError("CipherUtils", "InvalidKeyException");
        } catch (InvalidAlgorithmParameterException e) {
            Logger.logError("CipherUtils", "InvalidAlgorithmParameterException");
        } catch (NoSuchPaddingException e) {
            Logger.logError("CipherUtils", "NoSuchPaddingException");
        } catch (IllegalBlockSizeException e) {
            Logger.logError("CipherUtils", "IllegalBlockSizeException");
        } catch (BadPaddingException e) {
            Logger.logError("CipherUtils", "BadPaddingException");
        }
        return new byte[0];
    }

    /**
     * Null pieces are skipped. Example: [1,2], null and [3] give [1,2,3].
     */
    static byte[] concatBytes(byte[]... source) {
        int dstPos = 0;
        int length = 0;
        for (byte[] element : source) {
            if (null != element) {
                length += element.length;
            }
        }
        byte[] result = new byte[length];
        for (byte[] element2 : source) {
            if (null != element2) {
                System.arraycopy(element2, 0, result, dstPos, element2.length);
                dstPos += element2.length;
            }
        }
        return result;
    }

    public static int getDensityDpi() {
        // From API 30 the configuration's densityDpi is used; before that, the real metrics of the
        // default display. If no WindowManager is returned, the unfilled DisplayMetrics gives 0,
        // which densityBucket maps to ldpi.
        if (Build.VERSION.SDK_INT >= 30) {
            return HiSuiteApplication.getAppContext().getResources().getConfiguration().densityDpi;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) HiSuiteApplication.getAppContext().getSystemService("window");
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        }
        return displayMetrics.densityDpi;
    }

    private static SharedPreferences getOtaPrefs(Context context) {
        if (otaPrefs == null) {
            // Uses the caller's context as given, unlike getSuiteConfigPrefs, and every later call
            // reuses this first handle.
            otaPrefs = context.getSharedPreferences("ota_update_sharePrefer", Context.MODE_PRIVATE);
        }
        return otaPrefs;
    }

    /**
     * Hashes the whole array in one update; a null array gives an empty string.
     */
    public static String sha256HexOfBytes(byte[] bytes) {
        if (bytes == null) return "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(bytes);
            return toHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            Logger.logError("CipherUtils", "sha256Hex NoSuchAlgorithmException");
            return "";
        }
    }

    public static void putIntPref(Context context, String key, int val) {
        SharedPreferences.Editor editor = getOtaPrefs(context).edit();
        editor.putInt(key, val);
        editor.apply();
    }

    public static void putLongPref(Context context, String key, long val) {
        SharedPreferences.Editor editor = getOtaPrefs(context).edit();
        editor.putLong(key, val);
        editor.apply();
    }

    /**
     * Little-endian, lowest byte first. Example: 0x01020304 gives 4, 3, 2, 1.
     */
    static byte[] intToBytes(int value) {
        byte[] src = new byte[4];
        for (int i = 0; i < 4; i++)
            src[i] = (byte) (value >>> (i * 8) & 255);
        return src;
    }

    private static SharedPreferences getSuiteConfigPrefs(Context context) {
        if (suiteConfigPrefs == null) {
            suiteConfigPrefs = context.getApplicationContext().getSharedPreferences("suite_config", Context.MODE_PRIVATE);
        }
        return suiteConfigPrefs;
    }

    public static String getLanguage() {
        // Takes the first locale in the default list and returns only its language code, with no
        // region.
        return LocaleList.getDefault().get(0).getLanguage();
    }

    public static boolean getPermissionDeclared(Context context) {
        // Defaults to false until setPermissionDeclared stores the flag.
        return getSuiteConfigPrefs(context).getBoolean("PermissionDeclare", false);
    }
}

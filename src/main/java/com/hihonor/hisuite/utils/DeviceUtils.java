/*
 * Static helpers that gather device facts and small utilities. They build a crash-report header
 * from system properties and read the CPU count and top frequency from /proc and sysfs. They fetch
 * a serial number over a raw binder call and read a country/operator pair from /data/custom.bin,
 * writing the CPU and country results into QueryRequest fields. Two identifiers are kept in the
 * private "config" SharedPreferences and created on first use under one shared lock. The
 * install-permission flag only means something after initInstallPermission has run.
 */
package com.hihonor.hisuite.utils;

import support.text.log.builder.LogMessage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.hisuite.protocol.QueryRequest;
import com.hihonor.hisuite.protocol.TimeSample;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class DeviceUtils {
    /**
     * Cached result of initInstallPermission; it stays false until that method runs, and
     * isInstallPermissionGranted only reads it.
     */
    private static boolean installPermissionGranted = false;

    /**
     * Lock shared by getSyncSerialNumber and getOrCreateUuid, so each one's read, generate and
     * commit runs as one step within this process and two threads cannot both create a value.
     */
    private static final Object prefsLock = new Object();

    /**
     * Builds the text header of a crash report: a time stamp, model and display id, package name,
     * app version, SDK level and the ro.build.version.magic property, ending with a dashed
     * separator. Missing properties appear as empty strings or 0.
     */
    public static String buildCrashReport() {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, Charset.defaultCharset()), false);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
        writer.write(LogMessage.newBuilder("uncaught exception happened at time : ")
                .append(format.format(new Date()))
                .append(System.lineSeparator())
                .toString());
        writer.write("product : " + SystemProperties.get("ro.product.model", "") +
                "   productDisplay : " + SystemProperties.get("ro.build.display.id", "") +
                System.lineSeparator());
        writer.write("package name:" + HiSuiteApplication.getAppContext().getPackageName() + System.lineSeparator());
        writer.write("version:" + VersionInfo.version + System.lineSeparator());
        writer.write("sdk version:" + SystemProperties.getInt("ro.build.version.sdk", 0) +
                System.lineSeparator());
        writer.write("magic version:" + SystemProperties.get("ro.build.version.magic", "") +
                System.lineSeparator());
        writer.write("---------------\n\n");
        // Closing the writer flushes its buffered text into the byte stream; reading the bytes
        // before this would give an incomplete or empty report.
        StreamUtil.closeQuietly(writer);
        return new String(output.toByteArray(), Charset.defaultCharset());
    }

    /**
     * Counts CPUs from the "processor" lines of /proc/cpuinfo and finds the highest
     * cpuinfo_max_freq among them. The count goes into queryRequest.locale and the formatted
     * frequency into queryRequest.carrier. If /proc/cpuinfo can't be read, maxIndex stays 0 and
     * one CPU is assumed.
     */
    public static void fillCpuInfo(@NonNull QueryRequest queryRequest) {
        List<String> cpuIndexes;
        int cpuCount;
        int maxIndex = 0;
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            cpuIndexes = new ArrayList(1);
            fileInputStream = FileUtils.newFileInputStream(FileUtils.newFile("/proc/cpuinfo"));
            inputStreamReader = new InputStreamReader(fileInputStream, StandardCharsets.UTF_8);
            reader = new BufferedReader(inputStreamReader);
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // Splits on the first colon followed by whitespace, so "processor\t: 3" gives
                // "processor\t" and "3", and the trim matches the name; lines without such a colon
                // are skipped.
                String[] split = line.split(":\\s+", 2);
                if (split.length > 1 && "processor".equals(split[0].trim())) {
                    cpuIndexes.add(split[1]);
                }
            }
            for (String cpu : cpuIndexes) {
                maxIndex = Math.max(maxIndex, Integer.parseInt(cpu));
            }
        } catch (NumberFormatException e) {
            Logger.warn("STATICTOOL", "getCpuCount NumberFormatException");
        } catch (IOException exception) {
            Logger.warn("STATICTOOL", "getCpuCount exception");
        } finally {
            closeStreams(reader, fileInputStream, inputStreamReader);
        }
        // processors are numbered from 0, so the count is the highest index plus one
        cpuCount = maxIndex + 1;
        float maxFreqFloat = 0.0f;
        String maxFreqString = "N/A";
        for (int i = 0; i < cpuCount; i++) {
            String cpuname = "cpu" + i;
            StringBuilder builder = new StringBuilder(16);
            InputStream localInputStream = null;
            try {
                // Each core's value is read by running cat; if the read fails or prints nothing,
                // the value becomes "N/A" and that core is skipped.
                String cmd[] = {"/system/bin/cat",
                        "/sys/devices/system/cpu/" + cpuname + "/cpufreq/cpuinfo_max_freq"};
                Process process = new ProcessBuilder(cmd).start();
                localInputStream = process.getInputStream();
                byte[] re = new byte[24];
                while (localInputStream.read(re) != -1) {
                    // The whole 24-byte buffer is appended on each read; unused zero bytes at its
                    // end count as whitespace to trim() and are removed below.
                    builder.append(new String(re, StandardCharsets.UTF_8));
                }
            } catch (IOException exception) {
                Logger.warn("STATICTOOL", "getCpuFrep exception");
            } finally {
                StreamUtil.closeQuietly(localInputStream);
            }
            if (builder.length() == 0) {
                builder.append("N/A");
            }
            String maxFreqTemp = builder.toString().trim();
            if ("N/A".equals(maxFreqTemp)) {
                continue;
            }
            try {
                float tempFreq = Float.parseFloat(maxFreqTemp);
                // Keeps both the largest number and its original text, so the later conversion
                // starts from the raw string.
                if (tempFreq > maxFreqFloat) {
                    maxFreqFloat = tempFreq;
                    maxFreqString = maxFreqTemp;
                }
            } catch (NumberFormatException e) {
                Logger.warn("STATICTOOL", "number parse error in getMaxCpuFreq.");
            }
        }
        if (!"N/A".equals(maxFreqString)) {
            // maxFreq = maxFreq/1000000
            try {
                // Worked example: 2841600 / 1000000 = 2.8416, times 10 is 28.416, rounded to 28,
                // divided by 10 gives 2.8, formatted in the default locale as "2.8GHz" (or
                // "2,8GHz" where a comma is the decimal mark).
                maxFreqFloat = Math.round(Float.parseFloat(maxFreqString) / 1000000.00f * 10) / 10.0f;
                maxFreqString = NumberFormat.getInstance().format(maxFreqFloat) + "GHz";
            } catch (NumberFormatException e) {
                Logger.warn("STATICTOOL", "number parse error in getCpuInfo.");
            }
        }
        queryRequest.locale = String.valueOf(cpuCount);
        queryRequest.carrier = maxFreqString;
    }

    /**
     * Looks up the device_identifiers binder through the hidden ServiceManager.getService via
     * reflection, then asks it for the serial. Every failure, including a RemoteException from the
     * call or a null binder caught by the generic handler, is logged and yields an empty string.
     */
    public static String readDeviceSerial() {
        String serialDefaultValue = "";
        String errorLogMessage = "getSerialForO";
        try {
            Class<?> serviceManager = Class.forName("android.os.ServiceManager");
            Method method = serviceManager.getDeclaredMethod("getService", String.class);
            IBinder binder = (IBinder) method.invoke(null, "device_identifiers");
            return readSerialFromBinder(binder);
        } catch (ClassNotFoundException e) {
            errorLogMessage = "getSerialForO ClassNotFoundException";
        } catch (NoSuchMethodException e) {
            errorLogMessage = "getSerialForO NoSuchMethodException";
        } catch (IllegalAccessException e) {
            errorLogMessage = "getSerialForO IllegalAccessException";
        } catch (InvocationTargetException e) {
            errorLogMessage = "getSerialForO InvocationTargetException";
        } catch (RemoteException e) {
            errorLogMessage = "getSerialForO RemoteException";
        } catch (Exception exception) {
        }
        Logger.error("STATICTOOL", errorLogMessage);
        return serialDefaultValue;
    }

    /**
     * Decodes four bytes as a little-endian int with the first byte lowest: {0x01, 0x02, 0x00,
     * 0x00} gives 0x0201 = 513. A null array or any length other than 4 returns -1.
     */
    public static int bytesToInt(byte[] bytes) {
        int result = 0;
        if (bytes != null) {
            if (bytes.length == 4) {
                for (int i = 0; i < 4; i++) {
                    // Masking with 0xFF stops sign extension; without it, byte 0x80 would become
                    // 0xFFFFFF80 and set every upper bit.
                    result |= (bytes[i] & 0xFF) << (8 * i);
                }
                return result;
            }
            return -1;
        }
        return -1;
    }

    /**
     * Compares two sample sets keyed by timestamp. First holds timestamps only in rightSamples
     * (added), second those in both whose count differs (modified), third those only in
     * leftSamples (deleted). Example: left {t1:5, t2:3} and right {t2:4, t3:1} give added [t3],
     * modified [t2], deleted [t1]. If either side is null, the holder is returned without any
     * setter being called.
     */
    public static LongArrayHolder computeDiff(TimeSample[] leftSamples, TimeSample[] rightSamples) {
        LongArrayHolder arrayHolder = new LongArrayHolder();
        if (leftSamples == null || rightSamples == null) {
            return arrayHolder;
        }
        Map<Long, TimeSample> leftMap = new HashMap(1);
        Map<Long, TimeSample> rightMap = new HashMap(1);
        for (TimeSample sample : leftSamples) {
            // If leftSamples repeats a timestamp, the map keeps only the last sample for it.
            leftMap.put(Long.valueOf(sample.timestamp), sample);
        }
        for (TimeSample sample : rightSamples) {
            rightMap.put(Long.valueOf(sample.timestamp), sample);
        }
        // The arrays are sized for the worst case and cut down to the real counts at the end.
        long[] addTimestamps = new long[rightSamples.length];
        long[] modifyTimestamps = new long[leftSamples.length];
        int addCount = 0;
        int modifyCount = 0;
        for (TimeSample sample : rightSamples) {
            if (leftMap.containsKey(Long.valueOf(sample.timestamp))) {
                if (leftMap.get(Long.valueOf(sample.timestamp)).count != sample.count) {
                    modifyTimestamps[modifyCount] = sample.timestamp;
                    modifyCount++;
                }
                // Removing matched entries leaves only left-only timestamps in leftMap for the
                // delete list. A timestamp repeated in rightSamples therefore finds no match the
                // second time and is also counted as added.
                leftMap.remove(Long.valueOf(sample.timestamp));
            } else {
                addTimestamps[addCount] = sample.timestamp;
                addCount++;
            }
        }
        long[] deleteTimestamps = new long[leftMap.size()];
        int deleteCount = 0;
        // Delete order follows HashMap iteration, not the order of leftSamples.
        for (Long s : leftMap.keySet()) {
            deleteTimestamps[deleteCount] = s;
            deleteCount++;
        }
        long[] addTimestampsFinal = new long[addCount];
        System.arraycopy(addTimestamps, 0, addTimestampsFinal, 0, addCount);
        long[] modifyTimestampsFinal = new long[modifyCount];
        System.arraycopy(modifyTimestamps, 0, modifyTimestampsFinal, 0, modifyCount);
        arrayHolder.setFirst(addTimestampsFinal);
        arrayHolder.setSecond(modifyTimestampsFinal);
        arrayHolder.setThird(deleteTimestamps);
        return arrayHolder;
    }

    /**
     * Builds an SQL-style IN list from the ids: {3, 7} gives " in(3,7)" with a leading space, and
     * null gives an empty string.
     */
    public static String buildInClause(long[] uris) {
        if (uris == null) {
            return "";
        } else {
            StringBuilder inCause = new StringBuilder(16);
            inCause.append(" in(");
            for (long s : uris) {
                inCause.append(s).append(",");
            }
            // For an empty array there is no comma to delete, so the result is " in()".
            if (uris.length > 0) {
                inCause.delete(inCause.length() - 1, inCause.length());
            }
            inCause.append(")");
            return inCause.toString();
        }
    }

    /**
     * Reads the first line of /data/custom.bin as "country/operator" and stores the operator in
     * queryRequest.osVersion and the country in queryRequest.packageName. A missing file, a read
     * error or a malformed line leaves empty strings. Example: "aa/bb" gives country "aa" and
     * operator "bb", while "aa/bb/cc" has three parts and is ignored.
     */
    public static void fillCountryOperatorInfo(@NonNull QueryRequest queryRequest) {
        File file = FileUtils.newFile(File.separator + "data" + File.separator + "custom.bin");
        if (!file.exists()) {
            queryRequest.osVersion = "";
            queryRequest.packageName = "";
            return;
        }
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        String operator = "";
        String country = "";
        try {
            fileInputStream = FileUtils.newFileInputStream(file);
            inputStreamReader = new InputStreamReader(fileInputStream, StandardCharsets.UTF_8);
            reader = new BufferedReader(inputStreamReader);
            String versionLine = reader.readLine();
            if (versionLine != null && versionLine.contains("/")) {
                String[] split = versionLine.split("/");
                // String.split drops trailing empty parts, so "aa/" yields one part and is
                // rejected, while "/bb" yields an empty country and operator "bb".
                if (split.length == 2) {
                    if (split[0] == null) {
                        country = "";
                    } else {
                        country = split[0];
                    }
                    if (split[1] == null) {
                        operator = "";
                    } else {
                        operator = split[1];
                    }
                }
            }
        } catch (IOException e) {
            Logger.warn("STATICTOOL", "getCountryAndOperatorInfo exception");
        } finally {
            closeReaders(reader, fileInputStream, inputStreamReader);
        }
        queryRequest.osVersion = operator;
        queryRequest.packageName = country;
    }

    /**
     * Tests the parent folder of path, not path itself, so the check passes for a file not yet
     * created if its folder is writable. A path with no parent part, such as "name", returns
     * false.
     */
    static boolean isDirectoryWritable(String path) {
        if (path == null) {
            return false;
        }
        File file = FileUtils.newFile(path);
        file = file.getParentFile();
        boolean result = false;
        if (file != null && file.canWrite()) {
            result = true;
        }
        if (!result) {
            Logger.warn("STATICTOOL", "checkFileCanWrite failed path:" + path);
        }
        return result;
    }

    /**
     * True only when path exists and can be read; a failure is logged with the path.
     */
    static boolean isFileAvailable(String path) {
        if (path == null) {
            return false;
        }
        File file = FileUtils.newFile(path);
        boolean result = false;
        if (file.exists() && file.canRead()) {
            result = true;
        }
        if (!result) {
            Logger.warn("STATICTOOL", "checkFileAvailable failed path:" + path);
        }
        return result;
    }

    /**
     * Returns the stored sync serial, creating it on first use as the hex of the current time in
     * milliseconds followed by the hex of a random long. Long.toHexString drops leading zeros, so
     * the length varies. If the commit fails, an empty string is returned and the next call tries
     * again.
     */
    public static String getSyncSerialNumber() {
        String serialNumber = "";
        synchronized (prefsLock) {
            SharedPreferences preferences = HiSuiteApplication.getAppContext().
                    getSharedPreferences("config", Context.MODE_PRIVATE);
            serialNumber = preferences.getString("sync_serial_number", "");
            if (TextUtils.isEmpty(serialNumber)) {
                SecureRandom random = new SecureRandom();
                long currentTime = System.currentTimeMillis();
                String hexNumber = Long.toHexString(currentTime) + Long.toHexString(random.nextLong());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("sync_serial_number", hexNumber);
                // commit() writes synchronously and reports success, so a serial is handed out
                // only once it is stored.
                if (editor.commit()) {
                    Logger.debug();
                    serialNumber = hexNumber;
                } else {
                    Logger.error("STATICTOOL", "generate serial fail!");
                }
            }
        }
        return serialNumber;
    }

    public static String nullToEmpty(String source) {
        return source == null ? "" : source;
    }

    /**
     * Returns the stored UUID, creating a random one on first use. Unlike getSyncSerialNumber, a
     * failed commit still returns the new value, so a later call may find nothing stored and
     * create a different UUID.
     */
    public static String getOrCreateUuid() {
        String uuid = "";
        synchronized (prefsLock) {
            SharedPreferences preferences = HiSuiteApplication.getAppContext().getSharedPreferences("config", Context.MODE_PRIVATE);
            uuid = preferences.getString("UUID", "");
            if (TextUtils.isEmpty(uuid)) {
                SharedPreferences.Editor editor = preferences.edit();
                String newUUID = UUID.randomUUID().toString();
                editor.putString("UUID", newUUID);
                if (editor.commit()) {
                    Logger.debug();
                    uuid = newUUID;
                } else {
                    Logger.error("STATICTOOL", "generate uuid fail!");
                    uuid = newUUID;
                }
            }
        }
        return uuid;
    }

    /**
     * Must run before isInstallPermissionGranted is relied on; the cached result is not refreshed
     * unless this is called again.
     */
    public static void initInstallPermission() {
        installPermissionGranted = RuntimePermissionChecker.isPermissionGranted("android.permission.INSTALL_PACKAGES");
    }

    /**
     * Reads the caller's user id through reflection on the hidden UserHandle.myUserId and returns
     * true only for ids above 0, the owner being user 0. If the call fails or returns no Integer,
     * the result is false.
     */
    public static boolean isNonOwnerUser() {
        int userId = 0;
        String failedLog = "getUserIdFailed";
        boolean userIdRead = false;
        try {
            Class<?> userHandleList = Class.forName("android.os.UserHandle");
            // myUserId is static, so the receiver passed to invoke is ignored.
            Object userIdObject = userHandleList.getMethod("myUserId").invoke(userHandleList);
            if (userIdObject instanceof Integer) {
                userId = (int) userIdObject;
            }
            userIdRead = true;
        } catch (IllegalArgumentException e) {
            failedLog = "IllegalArgument getUserIdFailed";
        } catch (Exception ignored) {
        }
        if (!userIdRead) {
            Logger.warn("STATICTOOL", failedLog);
            return false;
        }
        Logger.debug();
        return userId > 0;
    }

    public static boolean isInstallPermissionGranted() {
        return installPermissionGranted;
    }

    /**
     * True only when the secure setting childmode_status equals 1; an absent setting reads as 0.
     */
    public static boolean isChildModeEnabled() {
        int i = Settings.Secure.getInt(HiSuiteApplication.getAppContext().getContentResolver(), "childmode_status", 0);
        return i == 1;
    }

    /**
     * Runs a raw transaction on the identifiers service: writes its interface token, sends
     * transaction code 0x1 and reads back a string. readException turns a failure reported by the
     * service into an exception here.
     */
    private static String readSerialFromBinder(IBinder binder) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String serial;
        try {
            data.writeInterfaceToken("android.os.IDeviceIdentifiersPolicyService");
            binder.transact(0x1, data, reply, 0x0);
            reply.readException();
            serial = reply.readString();
        } finally {
            // Both parcels come from a shared pool and are recycled even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
        return serial;
    }

    /**
     * Also true when the release string is "R" or "11", even if SDK_INT is below 30.
     */
    public static boolean isAndroidROrLater() {
        return Build.VERSION.SDK_INT >= 30 || "R".equals(Build.VERSION.RELEASE) || "11".equals(Build.VERSION.RELEASE);
    }

    /**
     * Scoped storage: other apps' Android/data is out of reach, the same test as Android R or
     * later.
     */
    public static boolean isScopedStorage() {
        return isAndroidROrLater();
    }

    public static boolean isAndroidTiramisuOrLater() {
        return Build.VERSION.SDK_INT >= 33;
    }

    public static boolean isAndroid14OrLater() {
        // SDK_INT > 33 is the same test as >= 34.
        return Build.VERSION.SDK_INT > 33;
    }

    public static boolean isAndroid15OrLater() {
        // Also true on builds whose codename is "VanillaIceCream", even if SDK_INT is below 35.
        return (Build.VERSION.SDK_INT >= 35) || "VanillaIceCream".equals(Build.VERSION.CODENAME);
    }

    /**
     * A null socket gives false. Any socket whose remote address is not an InetSocketAddress,
     * including an unconnected one whose remote address is null, counts as non-loopback and gives
     * true.
     */
    public static boolean isNonLoopbackSocket(Socket socket) {
        if (socket == null) {
            return false;
        }
        if (socket.getRemoteSocketAddress() instanceof InetSocketAddress) {
            InetSocketAddress inetSocketAddress = (InetSocketAddress) socket.getRemoteSocketAddress();
            if (inetSocketAddress != null) {
                return !inetSocketAddress.getAddress().isLoopbackAddress();
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Closes from the outermost reader inward. Each layer is passed separately because opening may
     * have failed before the later layers were built, leaving them null.
     */
    private static void closeReaders(BufferedReader reader, FileInputStream fileInputStream, InputStreamReader inputStreamReader) {
        StreamUtil.closeQuietly(reader);
        StreamUtil.closeQuietly(inputStreamReader);
        StreamUtil.closeQuietly(fileInputStream);
    }

    /**
     * Same order and reason as closeReaders; fillCpuInfo uses this one.
     */
    private static void closeStreams(BufferedReader reader, FileInputStream fileInputStream, InputStreamReader inputStreamReader) {
        StreamUtil.closeQuietly(reader);
        StreamUtil.closeQuietly(inputStreamReader);
        StreamUtil.closeQuietly(fileInputStream);
    }
}

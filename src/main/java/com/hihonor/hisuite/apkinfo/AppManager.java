/*
 * Reports installed packages and their icons, and runs install and uninstall requests, posting
 * failures as sticky ProtoEnvelope events through EventDispatcher. getAllApkList and getApkInfo
 * turn each PackageInfo into an AppInfoRecord through fillApkInfo, which takes the size from the
 * APK file or, when the file is missing, asks PackageManager.getPackageSizeInfo by reflection and
 * polls until PackageSizeObserver writes apkSize and sets sizeReady. Those two fields are shared
 * by every caller of the single instance, so overlapping fillApkInfo calls would read each other's
 * sizes. installApk checks permission, path, checksum and target SDK in that order before handing
 * the file to the system installer screen or to AppInstaller.
 */
package com.hihonor.hisuite.apkinfo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.hihonor.hisuite.protocol.AppInfoRecord;
import com.hihonor.hisuite.protocol.ErrorDetail;
import com.hihonor.hisuite.protocol.ErrorResult;
import com.hihonor.hisuite.protocol.EventList;
import com.hihonor.hisuite.protocol.PayloadMessage;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.SdkHelper;
import com.hihonor.hisuite.utils.DeviceUtils;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.FileUtils;
import com.hihonor.hisuite.utils.StreamUtil;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.StreamUtil;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.RuntimePermissionChecker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppManager {
    private static final String TAG = "ApkModule";

    /**
     * Created eagerly when the class loads; getInstance returns this one object, so the receiver
     * and the size fields below are shared by all callers.
     */
    private static final AppManager instance = new AppManager();

    private PackageChangeReceiver receiver = new PackageChangeReceiver();

    /**
     * Holds this manager so its onGetStatsCompleted callback can write apkSize and set sizeReady,
     * which ends the wait in fillApkInfo.
     */
    private IPackageStatsObserver statsObserver = new PackageSizeObserver(this);

    /**
     * True from registerReceiver2 until the next unregisterReceiver2, so unregistering is skipped
     * when nothing is registered.
     */
    private boolean receiverRegistered;

    /**
     * Size in bytes of the package being filled, from the file length or the stats callback;
     * fillApkInfo copies it into the record's subtitle.
     */
    long apkSize;

    /**
     * Set by PackageSizeObserver when the stats callback arrives, and cleared by fillApkInfo once
     * its wait ends.
     */
    boolean sizeReady;

    /**
     * Fills one record from a PackageInfo; getAllApkList and getApkInfo both call it with a
     * PackageInfo from getInstalledPackages(0).
     */
    private void fillApkInfo(PackageManager packageManager, @NonNull AppInfoRecord appInfoRecord, PackageInfo packageInfo) {
        String sourceDir = packageInfo.applicationInfo.sourceDir;
        // With no source path the title becomes empty and the whole size step is skipped.
        if (sourceDir == null) {
            sourceDir = "";
        } else {
            File file = FileUtils.newFile(sourceDir);
            if (file.exists()) {
                // 计算安装文件apk大小
                apkSize = file.length();
            } else {
                Logger.warn(TAG, "sourceDirFile is null or not exist!");
                String packageName = packageInfo.packageName;
                IPackageStatsObserver statsObserver = this.statsObserver;
                String methodName = "getPackageSizeInfo:InvocationTargetException";
                // Success sets methodName to null, which is what lets the wait below run; each
                // caught failure leaves a message to log instead, and an InvocationTargetException
                // keeps the initial one.
                try {
                    Class<?>[] args = new Class<?>[2];
                    args[0] = String.class;
                    args[1] = IPackageStatsObserver.class;
                    PackageManager.class.getMethod("getPackageSizeInfo", args).invoke(packageManager, packageName, statsObserver);
                    methodName = null;
                } catch (NoSuchMethodException e) {
                    methodName = "getPackageSizeInfo:NoSuchMethodException";
                } catch (IllegalAccessException e2) {
                    methodName = "getPackageSizeInfo:IllegalAccessException";
                } catch (IllegalArgumentException e3) {
                    methodName = "getPackageSizeInfo:IllegalArgumentException";
                } catch (InvocationTargetException e4) {
                }

                // Logged only when the reflective call failed, in which case the polling loop is
                // skipped entirely.
                if (!TextUtils.isEmpty(methodName)) {
                    Logger.error(TAG, methodName);
                }

                //wait result, only when the lookup was made
                while (methodName == null && !sizeReady) {
                    // An interrupt is only logged; polling goes on every millisecond until
                    // sizeReady is true.
                    try {
                        Thread.sleep(1L);
                    } catch (InterruptedException e5) {
                        Logger.error(TAG, "getApkList InterruptedException exception");
                    }
                }
                // Cleared so the next package that needs the stats call waits for its own callback
                // instead of passing on this one's flag.
                sizeReady = false;
            }
        }

        String appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
        try {
            // Round-trips the label through UTF-8; if that throws, appName becomes null and the
            // package name is used below.
            appName = new String(appName.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.error(TAG, "get appName UnsupportedEncodingException");
            appName = null;
        }

        // Also covers an empty label, so author is never empty.
        if (appName == null || appName.length() <= 0) {
            appName = packageInfo.packageName;
        }

        // The record's fields are reused: title holds the APK path, subtitle the size, author the
        // label, publisher the first install time in milliseconds, description the package name,
        // iconUrl the version code and category the version name.
        appInfoRecord.hidden = true;
        appInfoRecord.title = sourceDir;
        appInfoRecord.subtitle = String.valueOf(apkSize);
        appInfoRecord.author = appName;
        AppType appType = getAppType(packageInfo.packageName);
        // True for NORMAL, PREINSTALLAPP and SYSTEM_UPADTE_APP; false for SYSTEM_APP and for
        // UNKNOW, which getAppType returns when the package cannot be looked up.
        appInfoRecord.locked = appType != AppType.SYSTEM_APP && appType != AppType.UNKNOW;
        appInfoRecord.publisher = String.valueOf(packageInfo.firstInstallTime);
        appInfoRecord.description = packageInfo.packageName;
        appInfoRecord.url = "0";
        appInfoRecord.iconUrl = String.valueOf(packageInfo.versionCode);
        appInfoRecord.category = packageInfo.versionName == null ? "" : packageInfo.versionName;

        try {
            // The PackageInfo passed in was fetched with flags 0, so the package is queried again
            // with flags 64 before its signatures are read.
            Signature[] signatureArr = packageManager.getPackageInfo(packageInfo.packageName, 64).signatures;
            if (signatureArr != null && signatureArr.length > 0) {
                byte[] signatureByteArr = signatureArr[0].toByteArray();
                // Only the first signature is used: its bytes become hex text, that text's UTF-8
                // bytes go to sha256HexOfBytes for note, and data keeps the raw bytes. With no
                // signatures both stay unset.
                appInfoRecord.note = StreamUtil.sha256HexOfBytes(com.hihonor.hisuite.utils.StreamUtil.toHex(signatureByteArr).getBytes("UTF-8"));
                appInfoRecord.data = signatureByteArr;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup leaves note and data unset; every other field is already filled.
            Logger.error(TAG, packageInfo.packageName, " not found");
        } catch (UnsupportedEncodingException e2) {
            Logger.error(TAG, packageInfo.packageName, " UnsupportedEncodingException");
        }
    }

    /**
     * Listens for package add, remove and replace broadcasts on the application context.
     */
    public void registerReceiver2() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // These broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        intentFilter.addDataScheme("package");

        // From Android 13 the overload with an export flag is used; older releases only have the
        // two-argument form.
        if (DeviceUtils.isAndroidTiramisuOrLater()) {
            HiSuiteApplication.getAppContext().registerReceiver(this.receiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            HiSuiteApplication.getAppContext().registerReceiver(this.receiver, intentFilter);
        }
        receiverRegistered = true;
    }

    public void unregisterReceiver2() {
        Logger.info(TAG, "unregisterReceiver");
        // Skips the platform call when registerReceiver2 has not run since the last unregister.
        if (receiver != null && receiverRegistered) {
            try {
                HiSuiteApplication.getAppContext().unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // Thrown by the platform for a receiver it does not hold; the flag is still
                // cleared below, so later calls do nothing.
                Logger.error(TAG, "unregisterReceiver IllegalArgumentException");
            }

            receiverRegistered = false;
        }
    }

    /**
     * Without the delete permission, posts a -20 ErrorResult carrying the package name and then
     * opens the system uninstall screen for the user; with it, AppInstaller removes the package
     * directly.
     */
    public void uninstallApk(@NonNull String packageName) {
        boolean hasDeletePackagesPermission = RuntimePermissionChecker.hasDeletePackagesPermission();
        if (!hasDeletePackagesPermission) {
            ErrorResult errorResult = new ErrorResult();
            errorResult.errorMessage = packageName;
            errorResult.resultCode = -20;
            EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(errorResult.errorCode, errorResult));

            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
            // Requests removal for all users and asks the uninstall screen to return a result.
            intent.putExtra("android.intent.extra.UNINSTALL_ALL_USERS", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SdkHelper.startActivitySafe(HiSuiteApplication.getAppContext(), intent);
        } else {
            AppInstaller.getInstance().uninstallApp(packageName);
        }
    }

    /**
     * Each rejected check posts an ErrorDetail whose message is md5Hash and stops: -201 for a
     * silent install without install permission, -3 for an empty path, a missing file or a file
     * that cannot be opened, -200 for a checksum mismatch, -2 for a target SDK that is too low.
     */
    public void installApk(boolean isSilentInstall, String filePath, @NonNull String md5Hash, boolean isOverwrite, @NonNull StateFlags stateFlags) {
        ErrorDetail errorDetail = new ErrorDetail();
        errorDetail.message = md5Hash;
        if (isSilentInstall && !RuntimePermissionChecker.hasInstallPackagesPermission()) {
            errorDetail.result = -201;
            EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(errorDetail.kind, errorDetail));
        } else if (TextUtils.isEmpty(filePath)) {
            errorDetail.result = -3;
            EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(errorDetail.kind, errorDetail));
        } else {
            File file = FileUtils.newFile(filePath);
            if (!file.exists()) {
                errorDetail.result = -3;
                EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(errorDetail.kind, errorDetail));
                return;
            }
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = FileUtils.newFileInputStream(file);
                // md5Hash is compared, ignoring case, with the hex string sha256HexOfStream
                // returns for the file's bytes.
                if (!md5Hash.equalsIgnoreCase(StreamUtil.sha256HexOfStream(fileInputStream))) {
                    errorDetail.result = -200;
                    EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(errorDetail.kind, errorDetail));
                    return;
                }
            } catch (FileNotFoundException e2) {
                errorDetail.result = -3;
                EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(errorDetail.kind, errorDetail));
                return;
            } finally {
                // Runs on every path out of the try, including the early returns, so the stream is
                // closed before any install starts.
                StreamUtil.closeQuietly(fileInputStream);
            }

            if (DeviceUtils.isAndroid14OrLater()) {
                Context context = HiSuiteApplication.getAppContext();
                boolean isLessThan23 = false;
                // If the archive cannot be parsed, packageInfo is null and the APK passes this
                // check.
                if (context != null && !TextUtils.isEmpty(filePath)) {
                    PackageManager pm = context.getPackageManager();
                    PackageInfo packageInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
                    if (packageInfo != null) {
                        int targetSdkVersionOfApk = packageInfo.applicationInfo.targetSdkVersion;
                        if (targetSdkVersionOfApk < 23) {
                            isLessThan23 = true;
                        }
                    }
                }
                if (isLessThan23) {
                    errorDetail.result = -2;
                    EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(errorDetail.kind, errorDetail));
                    Logger.warn(TAG, "apk targetSdk LessThan 23");
                    return;
                }
            }

            // On Android 15 both checks run; an APK targeting SDK 23 passes the first and is
            // rejected here with -2.
            if (DeviceUtils.isAndroid15OrLater()) {
                Context context = HiSuiteApplication.getAppContext();
                boolean isLessThan24 = false;
                if (context != null && !TextUtils.isEmpty(filePath)) {
                    PackageManager pm = context.getPackageManager();
                    PackageInfo packageInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
                    if (packageInfo != null) {
                        int targetSdkVersionOfApk = packageInfo.applicationInfo.targetSdkVersion;
                        if (targetSdkVersionOfApk < 24) {
                            isLessThan24 = true;
                        }
                    }
                }
                if (isLessThan24) {
                    errorDetail.result = -2;
                    EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(errorDetail.kind, errorDetail));
                    Logger.warn(TAG, "apk targetSdk LessThan 24");
                    return;
                }
            }

            // The interactive path posts no event; when no activity resolves the install intent,
            // only a warning is logged.
            if (!isSilentInstall) {
                Logger.info("gotoInstallActivity:", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The URI authority is this app's package name plus ".provider", which must match
                // a FileProvider declared by the app; the read grant lets the installer open the
                // file.
                Uri uriForFile = FileProvider.getUriForFile(HiSuiteApplication.getAppContext(), HiSuiteApplication.getAppContext().getPackageName() + ".provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                Context context2 = HiSuiteApplication.getAppContext();
                if (context2.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    HiSuiteApplication.getAppContext().startActivity(intent);
                } else {
                    Logger.warn(TAG, "resolve install activity fail!!!");
                }
            } else {
                try {
                    // Flags start at 2 for an overwrite, then add exactly one of 8 or 16 from
                    // isEnabled, 128 when active and 4194304 from Android R. Example: overwrite,
                    // not enabled, active, on R: 2 | 16 | 128 | 4194304 = 4194450.
                    String canonicalPathStr = file.getCanonicalPath();

                    boolean isAppEnable = stateFlags.isEnabled();
                    boolean isAppActive = stateFlags.isActive();

                    int installFlags = 0;

                    if (isOverwrite) {
                        installFlags = 2;
                    }

                    if (isAppEnable) {
                        installFlags |= 8;
                    } else {
                        installFlags |= 16;
                    }

                    if (isAppActive) {
                        installFlags |= 128;
                    }
                    if (DeviceUtils.isAndroidROrLater()) {
                        installFlags |= 4194304;
                    }
                    AppInstaller.getInstance().installApk(canonicalPathStr, md5Hash, installFlags);
                } catch (IOException e) {
                    Logger.error(TAG, "get canonicalPath error");
                }
            }
        }
    }

    /**
     * Classifies a package from its ApplicationInfo flags, returning UNKNOW for an empty name or a
     * package that cannot be found.
     */
    private AppType getAppType(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return AppType.UNKNOW;
        }
        PackageManager pm = HiSuiteApplication.getAppContext().getPackageManager();
        ApplicationInfo als;
        try {
            als = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return AppType.UNKNOW;
        }
        if (als == null) {
            return AppType.UNKNOW;
        }
        try {
            // hwFlags 为厂商扩展字段，只能通过反射读取
            int hwFlags = ((Integer) ApplicationInfo.class.getField("hwFlags").get(als)).intValue();
            // PREINSTALLAPP needs both bit 1 of flags and this bit of hwFlags; bit 1 alone falls
            // through to the checks below.
            if ((1 & als.flags) != 0 && (hwFlags & 33554432) != 0) {
                return AppType.PREINSTALLAPP;
            }
        } catch (NoSuchFieldException e) {
            Logger.error(TAG, "getAppType(String packageName) NoSuchFieldException");
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "getAppType(String packageName) IllegalArgumentException");
        } catch (IllegalAccessException e) {
            Logger.error(TAG, "getAppType(String packageName) IllegalAccessException");
        }
        // Checked before bit 1, so a package with both bits set is reported as SYSTEM_UPADTE_APP,
        // not SYSTEM_APP.
        if ((als.flags & 128) != 0) {
            return AppType.SYSTEM_UPADTE_APP;
        }
        if ((als.flags & 1) != 0) {
            return AppType.SYSTEM_APP;
        }
        Logger.error();
        return AppType.NORMAL;
    }

    public static AppManager getInstance() {
        return instance;
    }

    /**
     * Lists every installed package except this app as an AppInfoRecord; each fillApkInfo call may
     * block on a size callback, so the list takes as long as all of those waits together.
     */
    public ProtoEnvelope getAllApkList() {
        Context context = HiSuiteApplication.getAppContext();
        PackageManager pm = context.getPackageManager();
        EventList list = new EventList();
        List<AppInfoRecord> appInfoRecordArrList = new ArrayList<>(1);
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        Logger.info(TAG, "packageInfos.size(): ", Integer.valueOf(packageInfos.size()));
        // With no packages, the envelope is returned without entries being assigned.
        if (packageInfos.size() <= 0) {
            return new ProtoEnvelope(list.code, list);
        }
        String packageName = context.getPackageName();
        Iterator<PackageInfo> it = packageInfos.iterator();
        while (it.hasNext()) {
            PackageInfo packageInfo = it.next();
            // Skips this app's own package; the comparison ignores case.
            if (!packageName.equalsIgnoreCase(packageInfo.packageName)) {
                AppInfoRecord appInfoRecord = new AppInfoRecord();
                fillApkInfo(pm, appInfoRecord, packageInfo);
                appInfoRecordArrList.add(appInfoRecord);
            }
        }
        list.entries = (AppInfoRecord[]) appInfoRecordArrList.toArray(new AppInfoRecord[appInfoRecordArrList.size()]);
        return new ProtoEnvelope(list.code, list);
    }

    /**
     * Returns the package icon as PNG bytes; a BitmapDrawable is used directly, and any other
     * drawable is drawn onto an ARGB_8888 bitmap of its intrinsic size.
     */
    public ProtoEnvelope getApkIcon(@NonNull String packageName) {
        PayloadMessage payloadMessage = new PayloadMessage();
        PackageManager pm = HiSuiteApplication.getAppContext().getPackageManager();
        try {
            Bitmap bitmap;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            Drawable drawable = pm.getApplicationIcon(packageName);
            BitmapDrawable bitmapDrawable;
            if (drawable instanceof BitmapDrawable) {
                bitmapDrawable = (BitmapDrawable) drawable;
                bitmap = bitmapDrawable.getBitmap();
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            payloadMessage.payload = byteArrayOutputStream.toByteArray();
        } catch (PackageManager.NameNotFoundException e) {
            // For an unknown package the payload stays unset and the envelope is still returned.
            Logger.error(TAG, "getApkIcon NameNotFoundException");
        }
        return new ProtoEnvelope(payloadMessage.flags, payloadMessage);
    }

    /**
     * Scans installed packages for an exact, case-sensitive name match. With no match the record
     * comes back with only hidden set to false; a match is filled by fillApkInfo, which sets
     * hidden to true.
     */
    public AppInfoRecord getApkInfo(String packageName) {
        PackageManager pm = HiSuiteApplication.getAppContext().getPackageManager();
        List<PackageInfo> pks = pm.getInstalledPackages(0);
        AppInfoRecord appInfoRecord = new AppInfoRecord();
        appInfoRecord.hidden = false;
        for (PackageInfo packageInfo : pks) {
            if (packageInfo.packageName != null && packageInfo.packageName.equals(packageName)) {
                fillApkInfo(pm, appInfoRecord, packageInfo);
                break;
            }
        }
        return appInfoRecord;
    }

    /**
     * Always returns an empty array.
     */
    public String[] getExtraPackages() {
        return new String[0];
    }

    /**
     * Linear scan of installed packages with an exact, case-sensitive match; a null name returns
     * false, since equals(null) is false.
     */
    public boolean isPackageInstalled(String packageName) {
        PackageManager pm = HiSuiteApplication.getAppContext().getPackageManager();
        boolean isInstalled = false;
        Iterator<PackageInfo> it = pm.getInstalledPackages(0).iterator();
        while (it.hasNext()) {
            PackageInfo packageInfo = it.next();
            if (packageInfo.packageName != null && packageInfo.packageName.equals(packageName)) {
                isInstalled = true;
                break;
            }
        }
        return isInstalled;
    }
}

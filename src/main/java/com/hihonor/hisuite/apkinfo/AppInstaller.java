/*
 * Installs APKs through a PackageInstaller session and requests silent uninstalls through a
 * broadcast to the system package installer. Each reports its outcome by a broadcast on a finish
 * action sent to the app's own package. The single shared instance registers InstallResultReceiver
 * for both finish actions when it is created, so results can arrive until unregisterReceiver is
 * called. Failures caught here are published as sticky events through EventDispatcher.
 */
package com.hihonor.hisuite.apkinfo;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.hihonor.hisuite.protocol.ErrorDetail;
import com.hihonor.hisuite.protocol.ErrorResult;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.utils.DeviceUtils;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.FileUtils;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.StreamUtil;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.SecureBroadcastReceiver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class AppInstaller {
    private static final String TAG = "AppInstallerVersionP";
    /**
     * Created eagerly when the class is loaded, so the constructor's receiver registration happens
     * on first use of the class.
     */
    private static final AppInstaller instance = new AppInstaller();
    /**
     * Receives both finish actions registered in the constructor, and is handed this instance.
     */
    private final SecureBroadcastReceiver finishReceiver = new InstallResultReceiver(this);
    private final PackageManager packageManager = HiSuiteApplication.getAppContext().getPackageManager();

    private AppInstaller() {
        // Both actions are guarded by the install-result permission, so only senders holding it
        // are delivered. On Android 13 and later the receiver is also registered as not exported.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.hihonor.hisuite.installapp.finish.action");
        filter.addAction("com.hihonor.hisuite.uninstallapp.finish.action");

        // 根据 Android 版本选择合适的注册方法
        if (DeviceUtils.isAndroidTiramisuOrLater()) {
            // 新版本使用带标志的注册方法
            HiSuiteApplication.getAppContext().registerReceiver(
                    finishReceiver,
                    filter,
                    "com.hihonor.hisuite.permission.INSTALL_APP_RESULT",
                    null,
                    Context.RECEIVER_NOT_EXPORTED
            );
        } else {
            // 兼容旧版本
            HiSuiteApplication.getAppContext().registerReceiver(
                    finishReceiver,
                    filter,
                    "com.hihonor.hisuite.permission.INSTALL_APP_RESULT",
                    null
            );
        }
    }

    public static AppInstaller getInstance() {
        return instance;
    }

    /**
     * Streams the APK into a new full-install session and commits it, and the outcome arrives
     * later on the install finish action. Setup or copy failures are posted at once with code -202
     * for IO or illegal-argument errors and -203 for anything else. nflags replaces the session's
     * install flags as a whole.
     */
    void installApk(@NonNull String sourceDir,
                    @NonNull String packageName,
                    int nflags) {
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(
                PackageInstaller.SessionParams.MODE_FULL_INSTALL
        );

        if (DeviceUtils.isAndroid15OrLater()) {
            // case android 15 call setPackageSource
            Logger.info(TAG, "V version, install apk need setting PACKAGE_SOURCE_OTHER");
            Field packageSourceField;
            try {
                // The constant and the setter are both looked up by reflection. If either is
                // missing, the failure is only logged and the install continues without a package
                // source.
                packageSourceField = PackageInstaller.class.getField("PACKAGE_SOURCE_OTHER");
                Method setPackageSourceMethod =  PackageInstaller.SessionParams.class.getMethod(
                        "setPackageSource",int.class
                );
                setPackageSourceMethod.invoke(params,packageSourceField.getInt(null));
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException
                     | NoSuchFieldException e) {
                Logger.warn(TAG, "invoke setPackageSource error");
            }
        }

        try {
            Class<PackageInstaller.SessionParams> clazz = PackageInstaller.SessionParams.class;
            // Writes nflags straight into the params' install flags field, overwriting any flags
            // already set. A reflection failure is logged and the install proceeds with the flags
            // unchanged.
            Field field = clazz.getDeclaredField("installFlags");
            field.set(params, nflags);
        } catch (IllegalAccessException e) {
            Logger.error(TAG, "getInstallFlags:IllegalAccessException");
        } catch (NoSuchFieldException e) {
            Logger.error(TAG, "getInstallFlags:NoSuchFieldException");
        }

        PackageInstaller packageInstaller = packageManager.getPackageInstaller();
        PackageInstaller.Session session = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            File sourceFile = FileUtils.getApkFile(sourceDir);
            // The session id also serves as the PendingIntent request code below.
            int sessionId = packageInstaller.createSession(params);
            // 64 KiB copy buffer.
            final byte[] buffer = new byte[65536];
            session = packageInstaller.openSession(sessionId);
            in = FileUtils.openStream(sourceFile);

            // Passing the file length tells the installer the expected size up front. packageName
            // names the file written inside the session.
            out = session.openWrite(packageName, 0, sourceFile.length());
            // streams must be closed before the session is committed
            try {
                int c;
                while ((c = in.read(buffer)) != -1) {
                    out.write(buffer, 0, c);
                }
                out.flush();
                // Makes the written bytes durable before the session is committed.
                session.fsync(out);
            } finally {
                StreamUtil.closeQuietly(in);
                StreamUtil.closeQuietly(out);
            }

            // The package name travels back to the receiver in the sha256CheckSum extra.
            Intent intent = new Intent("com.hihonor.hisuite.installapp.finish.action");
            intent.putExtra("sha256CheckSum", packageName);
            intent.setPackage(HiSuiteApplication.getAppContext().getPackageName());

            // The PendingIntent is mutable on every version so the installer can add its status
            // extras to the broadcast.
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    HiSuiteApplication.getAppContext(),
                    sessionId,
                    intent,
                    PendingIntent.FLAG_MUTABLE
            );
            // Using sessionId as the request code keeps concurrent installs from sharing one
            // PendingIntent, because PendingIntents that differ only in their extras are otherwise
            // reused. The session is committed only when a PendingIntent was returned.
            if (pendingIntent != null) {
                session.commit(pendingIntent.getIntentSender());
            }
        } catch (IOException | IllegalArgumentException e) {
            postInstallResult(packageName, -202);
            Logger.error(TAG, "get io error in install");
        } catch (Exception e) {
            Logger.error(TAG, "get error in install");
            postInstallResult(packageName, -203);
        } finally {
            // Closing again here covers exceptions thrown before the inner try, for example
            // openWrite failing after the input stream was already opened.
            StreamUtil.closeQuietly(session);
            StreamUtil.closeQuietly(in);
            StreamUtil.closeQuietly(out);
        }
    }

    /**
     * Wraps the package name and result code in an ErrorDetail and posts it as a sticky event, so
     * a subscriber that registers later still sees the latest result.
     */
    final void postInstallResult(String packageName, int resultCode) {
        ErrorDetail errorDetail = new ErrorDetail();
        errorDetail.message = packageName;
        errorDetail.result = resultCode;
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(errorDetail.kind, errorDetail));
    }

    /**
     * Asks the system package installer for a silent removal for all users; the outcome comes back
     * through the uninstall finish action. Request code 0 means consecutive uninstalls share one
     * PendingIntent, mutable on every version as the install's is, so the installer can add the
     * package name and status.
     */
    void uninstallApp(String pkg) {
        final Intent finishIntent = new Intent("com.hihonor.hisuite.uninstallapp.finish.action");
        finishIntent.setPackage(HiSuiteApplication.getAppContext().getPackageName());
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(
                HiSuiteApplication.getAppContext(),
                0,
                finishIntent,
                PendingIntent.FLAG_MUTABLE
        );
        final Intent uninstallIntent = new Intent(
                "com.android.packageinstaller.intent.action.DELETE_PACKAGES_SILENT"
        );
        uninstallIntent.putExtra("com.android.packageinstaller.extra.EXTRA_REQUEST_UNINSTALL_PKGS", new String[]{pkg});
        uninstallIntent.putExtra("android.intent.extra.UNINSTALL_ALL_USERS", true);
        uninstallIntent.putExtra(
                "com.android.packageinstaller.extra.EXTRA_REQUEST_UNINSTALL_PENDINGTENT",
                pendingIntent
        );
        // Targets the package installer directly, and only receivers holding DELETE_PACKAGES get
        // the broadcast.
        uninstallIntent.setPackage("com.android.packageinstaller");
        HiSuiteApplication.getAppContext().sendBroadcast(
                uninstallIntent,
                "android.permission.DELETE_PACKAGES"
        );
    }

    /**
     * Registration happens only once, in the constructor, so after this call the instance receives
     * no more finish broadcasts. A second call makes the Context throw IllegalArgumentException.
     */
    public void unregisterReceiver() {
        HiSuiteApplication.getAppContext().unregisterReceiver(finishReceiver);
    }

    /**
     * Uninstall counterpart of postInstallResult, using an ErrorResult keyed by its errorCode.
     */
    final void postUninstallResult(String packageName, int resultCode) {
        ErrorResult errorResult = new ErrorResult();
        errorResult.errorMessage = packageName;
        errorResult.resultCode = resultCode;
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(errorResult.errorCode, errorResult));
    }
}

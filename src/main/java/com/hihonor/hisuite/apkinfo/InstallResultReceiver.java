/*
 * Handles the install-finish and uninstall-finish broadcasts: it reads the checksum or package
 * name and the legacy status extra, then passes them to AppInstaller.postInstallResult or
 * postUninstallResult. If reading an extra throws, the error is logged and an empty value is used,
 * so a result is still posted.
 */
package com.hihonor.hisuite.apkinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.BadParcelableException;

import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.SecureBroadcastReceiver;
import com.hihonor.hisuite.utils.SecureIntent;

class InstallResultReceiver extends SecureBroadcastReceiver {
    /**
     * Receives every result this receiver forwards.
     */
    final AppInstaller listener;

    InstallResultReceiver(AppInstaller appInstaller) {
        listener = appInstaller;
    }

    @Override
    public void onSecureReceive(Context context, SecureIntent secureIntent) {
        // A null intent is ignored and nothing is posted.
        if (secureIntent == null) {
            return;
        }
        String action = secureIntent.getAction();
        if ("com.hihonor.hisuite.installapp.finish.action".equals(action)) {
            String checkSum;
            // Status posted for a -110 result when the package turns out to be installed.
            int packageNameStr = 1;

            try {
                checkSum = secureIntent.getStringExtra("sha256CheckSum");
            } catch (BadParcelableException bbe) {
                checkSum = null;
                Logger.error("AppInstallerVersionP", "bad values.");
            }

            // Without the extra, the status defaults to PackageInstaller.STATUS_FAILURE.
            int status = secureIntent.getIntExtra("android.content.pm.extra.LEGACY_STATUS", PackageInstaller.STATUS_FAILURE);
            Logger.info("AppInstalledReceiver install onReceive status Code : ", status);

            PackageInfo packageInfo = null;
            // postInstallResult gets an empty string rather than null when the checksum is absent
            // or unreadable.
            if (checkSum == null) {
                checkSum = "";
            }

            // -110 时若应用实际已安装，则按成功处理
            if (status == -110) {
                try {
                    String packageName = secureIntent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME);
                    Context appContext = HiSuiteApplication.getAppContext();
                    packageInfo = appContext.getPackageManager().getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException | BadParcelableException e) {
                    Logger.error("AppInstallerVersionP", "packageName Error");
                }

                // Example: status -110 with the package resolvable leaves packageInfo non-null, so
                // 1 is posted; if the lookup throws, -110 is posted unchanged.
                if (packageInfo == null) {
                    packageNameStr = status;
                }
                status = packageNameStr;
            }

            listener.postInstallResult(checkSum, status);
        } else if ("com.hihonor.hisuite.uninstallapp.finish.action".equals(action)) {
            String packageName;
            try {
                packageName = secureIntent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME);

            } catch (BadParcelableException bbe) {
                packageName = "";
                Logger.error("AppInstallerVersionP", "bad values.");
            }
            // Same default as the install branch when the status extra is missing.
            int status = secureIntent.getIntExtra("android.content.pm.extra.LEGACY_STATUS", PackageInstaller.STATUS_FAILURE);
            Logger.info("AppInstalledReceiver uninstall onReceive status Code : ", status);
            listener.postUninstallResult(packageName, status);
        } else {
            // Any other action is only logged; no result is posted.
            Logger.error();
        }
    }
}

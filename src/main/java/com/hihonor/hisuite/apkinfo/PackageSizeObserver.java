package com.hihonor.hisuite.apkinfo;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

/**
 * Receives async size results and hands them to the owner by setting apkSize, then sizeReady as
 * the completion signal.
 */
class PackageSizeObserver extends IPackageStatsObserver.Stub {
    final AppManager owner;

    PackageSizeObserver(AppManager appManager) {
        owner = appManager;
    }

    @Override
    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
        // Sums code, data and cache bytes; a null pStats leaves apkSize as it is, but still ends
        // the wait of fillApkInfo.
        if (pStats != null) {
            owner.apkSize = pStats.codeSize + pStats.dataSize + pStats.cacheSize;
        }
        owner.sizeReady = true;
    }
}

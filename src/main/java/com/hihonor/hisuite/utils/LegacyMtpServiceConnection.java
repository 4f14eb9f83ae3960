/*
 * Receives the bind result for the legacy MTP service. On connect it stores the binder's interface
 * in FileUtils2.mediaMtpService and counts down the caller's latch. On disconnect it only logs,
 * and the stored interface stays set.
 */
package com.hihonor.hisuite.utils;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import aidl.mtp.legacy.service.LegacyMtpServiceStub;

import java.util.concurrent.CountDownLatch;

final class LegacyMtpServiceConnection implements ServiceConnection {
    final CountDownLatch latch;

    LegacyMtpServiceConnection(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override // android.content.ServiceConnection
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Logger.d("FileUtils", "MtpService onServiceConnected");
        FileUtils2.mediaMtpService = LegacyMtpServiceStub.asInterface(iBinder);
        // The latch is counted down only after the field is assigned, so a thread the latch
        // releases sees the interface.
        this.latch.countDown();
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName componentName) {
        Logger.w("FileUtils", "MtpService onServiceDisconnected");
    }
}

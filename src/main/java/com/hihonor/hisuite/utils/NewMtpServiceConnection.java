package com.hihonor.hisuite.utils;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import aidl.mtp.service.MtpServiceStub;

import java.util.concurrent.CountDownLatch;

/**
 * Publishes the new MTP binder to FileUtils2 before releasing the latch, so waiters see the field
 * already set.
 */
final class NewMtpServiceConnection implements ServiceConnection {
    final CountDownLatch latch;

    NewMtpServiceConnection(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override // android.content.ServiceConnection
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Logger.d("FileUtils", "New MtpService onServiceConnected");
        FileUtils2.mtpService = MtpServiceStub.asInterface(iBinder);
        this.latch.countDown();
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName componentName) {
        Logger.w("FileUtils", "New MtpService onServiceDisconnected");
    }
}

/*
 * Keeps the app in the foreground with an ongoing, low-importance notification while the service
 * is started. onStartCommand sets a running flag and onDestroy clears it. Binding returns a
 * LocalBinder built on this service. stop removes the notification and ends the started service,
 * and removing the task cancels every notification the app has posted.
 */
package com.hihonor.hisuite;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.hihonor.android.honorsuite.R;
import com.hihonor.hisuite.activity.MainActivity;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.StreamUtil;

public class HiSuiteForegroundService extends Service {
    private LocalBinder binder = new LocalBinder(this);

    private boolean running;

    public void showNotification() {
        Context context = HiSuiteApplication.getAppContext();
        Intent notificationIntent = new Intent(context, MainActivity.class);
        ((NotificationManager) getSystemService("notification")).createNotificationChannel(new NotificationChannel("HiSuiteServiceChannelId", StreamUtil.getString(R.string.app_name, new Object[0]), 2));
        Notification.Builder notification = new Notification.Builder(this, "HiSuiteServiceChannelId");
        notification.setOnlyAlertOnce(true);
        notification.setOngoing(true);
        // HiSuiteService.showNotification also posts under notification id 1.
        startForeground(1, notification.setSmallIcon(R.drawable.icon_notif).setContentTitle(getString(R.string.app_name)).setContentText(getString(R.string.hisuite_foreground_running_notify)).setStyle(new Notification.BigTextStyle().bigText(getString(R.string.hisuite_foreground_running_notify))).setContentIntent(PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)).build());
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onDestroy() {
        Logger.enableDebug();
        stopForeground(true);
        this.running = false;
        super.onDestroy();
    }

    public boolean isRunning() {
        return this.running;
    }

    public boolean isStopped() {
        return !isRunning();
    }

    public void stop() {
        stopForeground(true);
        // stopSelf leads to onDestroy, which clears running.
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        Logger.logInfo("Foreground", "HiSuiteForegroundService onStartCommand start");
        showNotification();
        this.running = true;
        // Returning the base class result keeps the default restart behaviour, START_STICKY.
        return super.onStartCommand(intent, i, i2);
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        Logger.enableDebug();
        stopForeground(true);
        if (getApplicationContext() != null) {
            // cancelAll clears every notification this app posted, not only the foreground one.
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService("notification");
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        }
        super.onTaskRemoved(intent);
    }
}

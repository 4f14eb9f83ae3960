/*
 * Service connection that casts the bound binder to LocalBinder and stores the service it returns
 * in the shared StateManager's foregroundService; a disconnect leaves that field as it was.
 */
package com.hihonor.hisuite.utils;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.hihonor.hisuite.LocalBinder;

class HiSuiteServiceConnection implements ServiceConnection {
    final StateManager manager;

    HiSuiteServiceConnection(StateManager dataManager) {
        this.manager = dataManager;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.manager.foregroundService = ((LocalBinder) iBinder).getService();
    }
}

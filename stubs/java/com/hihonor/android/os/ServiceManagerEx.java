/*
 * Stand-in for the vendor framework's ServiceManagerEx (device firmware, served by no registry).
 * It looks system services up through Android's own ServiceManager.
 */
package com.hihonor.android.os;

import android.os.IBinder;
import android.os.ServiceManager;

public class ServiceManagerEx {
    public static IBinder getService(String name) {
        return ServiceManager.getService(name);
    }
}

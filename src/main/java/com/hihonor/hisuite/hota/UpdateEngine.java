/*
 * Binds to the system update engine service and shares it through a use count kept in the system
 * property mscw.hnouc.update_engine.times. The property mscw.hnouc.update_engine.up is set to
 * "true" to request the service and to "false" when the last user closes. The constructor raises
 * the count and polls the service manager until the binder appears; closeUpdateEngine lowers it
 * and, at zero, switches the service off and waits for it to go. The other methods forward calls
 * to the binder only when it is held. resetUpdateState releases the share, deletes the update
 * directory and clears the stored preferences.
 */
package com.hihonor.hisuite.hota;

import android.os.IUpdateEngine;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.android.os.ServiceManagerEx;
import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.hisuite.utils.FileUtils2;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.StreamUtil;
import com.hihonor.hisuite.utils.Logger;

import java.io.File;

public class UpdateEngine {
    private IUpdateEngine updateEngine;

    public UpdateEngine() {
        if (updateEngine == null) {
            int updateEngineProp = getUpdateEngineProp("mscw.hnouc.update_engine.times");
            // A count of 0 means no user holds the engine, so the constructor first polls, up to
            // five times, until any running service has gone before starting it again.
            if (updateEngineProp == 0) {
                waitForEngineClose();
            }
            Logger.info("UpdateEngine", "setUpdateEngineTimes->times = " + updateEngineProp);
            // A negative count, which is how a read failure is reported, restarts at 1; otherwise
            // the count is raised by one, so 2 becomes 3.
            setUpdateEngineProp("mscw.hnouc.update_engine.times", updateEngineProp >= 0 ? String.valueOf(updateEngineProp + 1) : String.valueOf(1));
            Logger.info("UpdateEngine", "UpdateEngine constructor init.");
            boolean z = false;
            int i = 0;
            // Tries up to 10 times, setting "up" again each time and sleeping 200 ms longer on
            // each try (200, 400, ... 2000 ms), which is about 11 s in all if the service never
            // appears.
            while (i < 10) {
                i++;
                setUpdateEngineProp("mscw.hnouc.update_engine.up", "true");
                SystemClock.sleep(i * 200L);
                this.updateEngine = IUpdateEngine.Stub.asInterface(ServiceManagerEx.getService("android.os.UpdateEngineService"));
                if (this.updateEngine != null) {
                    z = true;
                    break;
                }
            }
            // A failed start gives back its own share here, which is why release() checks the
            // field first.
            if (!z) {
                Logger.info("UpdateEngine", "initUpdateEngine failed and close UpdateEngine prop, retry = " + i);
                closeUpdateEngine(getUpdateEngineProp("mscw.hnouc.update_engine.times"));
            } else {
                Logger.info("UpdateEngine", "initUpdateEngine success");
            }
            Logger.info("UpdateEngine", "[initUpdateEngine] isBindSuccess = " + z);
            return;
        }
        Logger.info("UpdateEngine", "initUpdateEngine mIUpdateEngine is not null.");
    }

    private void setUpdateEngineProp(String str, String str2) {
        Logger.info("UpdateEngine", "setUpdateEngineProp->" + str + " = " + str2);
        try {
            SystemPropertiesEx.set(str, str2);
        } catch (RuntimeException unused) {
            Logger.error("UpdateEngine", "setUpdateEngineProp->RuntimeException ");
        }
    }

    /**
     * Polls up to five times, sleeping 200 to 1000 ms (3 s in all), and returns at the first
     * lookup that finds no service. The field keeps the result of the last lookup.
     */
    private void waitForEngineClose() {
        for (int i = 0; i < 5; i++) {
            SystemClock.sleep((i + 1) * 200L);
            this.updateEngine = IUpdateEngine.Stub.asInterface(ServiceManagerEx.getService("android.os.UpdateEngineService"));
            if (this.updateEngine == null) {
                Logger.error("UpdateEngine", "UpdateEngine is close");
                return;
            }
        }
    }

    /**
     * The default "0" makes an unset property read as 0. An empty value, a non-numeric value or a
     * runtime error reads as -1.
     */
    public int getUpdateEngineProp(@NonNull String str) {
        Logger.isDebugMode();
        try {
            String str2 = SystemPropertiesEx.get(str, "0");
            if (!TextUtils.isEmpty(str2)) {
                try {
                    return Integer.parseInt(str2);
                } catch (NumberFormatException unused) {
                    Logger.error("UpdateEngine", "parse int exception:");
                    return -1;
                }
            }
            return -1;
        } catch (RuntimeException unused2) {
            Logger.error("UpdateEngine", "getUpdateEngineProp->RuntimeException ");
            return -1;
        }
    }

    static void notifyStatusUpdate(UpdateEngine engine, int status) {
        engine.onPercentComplete(status);
    }

    /**
     * Steps run in this order: give back this share, delete the update directory, then clear
     * preferences. A failed delete is logged and does not stop the preferences from being cleared.
     */
    final void resetUpdateState() {
        closeUpdateEngine(getUpdateEngineProp("mscw.hnouc.update_engine.times"));
        try {
            Logger.error("UpdateEngine", "delete file start.");
            FileUtils2.deleteFile(new File("/data/update/HiSuiteOUC/"));
        } catch (Exception unused) {
            Logger.error("UpdateEngine", "delete file and dir exception.");
        }
        StreamUtil.clearPrefs(HiSuiteApplication.getAppContext());
    }

    /**
     * The argument is the engine status code, so status 100 triggers a full reset.
     */
    private void onPercentComplete(int i) {
        if (i == 100) {
            resetUpdateState();
        }
    }

    /**
     * Lowers the count by one; a count of 3 leaves 2 and the service stays up. At 1 or below,
     * including the -1 read error, the count is set to 0, "up" is set to "false", and the code
     * waits for the service to go.
     */
    public void closeUpdateEngine(int i) {
        Logger.info("UpdateEngine", "closeUpdateEngine->times = " + i);
        this.updateEngine = null;
        int i2 = i + -1;
        if (i2 > 0) {
            Logger.info("UpdateEngine", "closeUpdateEngine->restTimes = " + i2 + ", setUpdateEngineTimes - 1");
            setUpdateEngineProp("mscw.hnouc.update_engine.times", String.valueOf(i2));
            return;
        }
        Logger.info("UpdateEngine", "closeUpdateEngine->restTimes = " + i2 + ", setUpdateEngineProp false");
        setUpdateEngineProp("mscw.hnouc.update_engine.times", String.valueOf(0));
        setUpdateEngineProp("mscw.hnouc.update_engine.up", "false");
        waitForEngineClose();
    }

    /**
     * Gives back the share of the engine the constructor took; a failed start gave it back already.
     */
    void release() {
        if (this.updateEngine != null) {
            closeUpdateEngine(getUpdateEngineProp("mscw.hnouc.update_engine.times"));
        }
    }

    /**
     * Writes a boot command naming the package path with source_backup before asking the engine to
     * apply the zip. Does nothing when no binder is held.
     */
    void applyUpdatePackage(String str) {
        if (this.updateEngine == null) {
            return;
        }
        OtaUpdateModule.bootCommand("--update_package=" + str + " source_backup");
        Logger.info("UpdateEngine", "UpdateEngine applyUpdateZip");
        try {
            this.updateEngine.applyUpdateZip();
        } catch (RemoteException unused) {
            Logger.error("UpdateEngine", "UpdateEngine applyUpdateZip RemoteException");
        }
    }

    /**
     * Every failure is only logged and nothing is returned, so the caller cannot tell whether the
     * payload was submitted.
     */
    public void applyPayload(String str, long j, long j2, String[] strArr) {
        String str2;
        try {
            Logger.info("UpdateEngine", "UpdateEngine applyPayload");
            if (this.updateEngine == null) {
                str2 = "UpdateEngine applyPayload, abort to call applyPayload";
            } else {
                this.updateEngine.applyPayload(str, j, j2, strArr);
                str2 = "UpdateEngine applyPayload, call applyPayload success";
            }
            Logger.info("UpdateEngine", str2);
        } catch (RemoteException | SecurityException unused) {
            Logger.error("UpdateEngine", "UpdateEngine applyPayload return false,RemoteException | SecurityException.");
        } catch (Exception unused2) {
            Logger.error("UpdateEngine", "UpdateEngine applyPayload return false,Exception");
        }
    }

    /**
     * Returns false when no binder is held or the remote call fails.
     */
    boolean setSlot() {
        if (this.updateEngine == null) {
            return false;
        }
        try {
            Logger.info("UpdateEngine", "UpdateEngine setSlot");
            return this.updateEngine.setSlot();
        } catch (RemoteException unused) {
            Logger.error("UpdateEngine", "UpdateEngine setSlot RemoteException is");
            return false;
        }
    }

    public static final class UpdateStatusConstants {
    }

    /**
     * Wraps the callback in an UpdateEngineBinderCallback tied to this engine and tries bind at
     * most twice, stopping at the first true.
     */
    public boolean bindCallback(UpdateEngineCallback updateEngineCallback) {
        boolean z;
        UpdateEngineBinderCallback updateEngineBinderCallback = new UpdateEngineBinderCallback(this, updateEngineCallback);
        try {
            if (this.updateEngine != null) {
                Logger.info("UpdateEngine", "UpdateEngine mIUpdateEngine is not null");
                int i = 0;
                z = false;
                while (!z && i < 2) {
                    z = this.updateEngine.bind(updateEngineBinderCallback);
                    i++;
                }
                return z;
            }
            Logger.warn("UpdateEngine", "UpdateEngine mIUpdateEngine is null");
            return false;
        } catch (RemoteException unused) {
            Logger.error("UpdateEngine", "UpdateEngine bind RemoteException");
            return false;
        }
    }
}

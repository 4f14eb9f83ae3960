/*
 * Wraps vendor SDK calls for fold-screen state, lock password quality, external-storage files,
 * anti-malware data, SIM state and build info. Several methods first ask isUseNewApi, which probes
 * once for a marker class and caches the answer in two static fields. When that answer is true
 * they call the SDK classes directly; otherwise they look older classes up by name through
 * reflection. In those reflective paths, failures are logged and the method returns a fallback
 * value instead of throwing.
 */
package app.compat;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemProperties;

import com.hihonor.android.fsm.HwFoldScreenManagerEx;
import com.hihonor.android.libcore.io.ExternalStorageFile;
import com.hihonor.android.securitydiagnose.HwSecurityDiagnoseManager;
import com.hihonor.android.telephony.MSimTelephonyManager;
import com.hihonor.android.util.SystemInfo;
import com.hihonor.android.widget.HwLockPatternUtilsEx;
import com.hihonor.hisuite.utils.DeviceUtils;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.Logger;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SDK适配类
 */
public class MagicSdkApiAdapter {
    /**
     * 是否已完成新API检查
     */
    private static boolean fieldChecked = false;

    /**
     * 判断是否可用新反射api
     */
    private static boolean newApi = false;

    /**
     * 构造方法
     */
    public MagicSdkApiAdapter() {
    }

    /**
     * 判断是否是可折叠设备
     *
     * @return 是否是可折叠设备，并且API不低于S
     */
    public static boolean isFoldScreen() {
        // Both checks must pass before the SDK is touched: without the install permission or below
        // SDK S the method returns false without loading the fold-screen class.
        if (!DeviceUtils.isInstallPermissionGranted() || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }
        // Catching the linkage errors as well as Exception lets devices that lack the fold-screen
        // class or method report false instead of crashing.
        try {
            return HwFoldScreenManagerEx.isFoldable();
        } catch (NoClassDefFoundError | NoSuchMethodError | Exception error) {
            Logger.warn("MagicSdkApiAdapter", "isFoldScreen error " + error.getMessage());
            return false;
        }
    }

    /**
     * 获取锁屏密码等级
     *
     * @param userId 用户id
     * @return 密码等级
     */
    public static int getKeyguardPasswordQuality(int userId) {
        // There is no guard or fallback here: a new utils object is built on each call, and any
        // error it raises reaches the caller.
        HwLockPatternUtilsEx patternUtils =
            new HwLockPatternUtilsEx(HiSuiteApplication.getAppContext());
        return patternUtils.getKeyguardStoredPasswordQuality(userId);
    }

    /**
     * 构建外部存储文件类
     *
     * @param fileName 文件路径
     * @return 存储文件类
     */
    public static File newExternalStorageFile(String fileName) {
        // With the new API the SDK class is built directly; otherwise a class with a different
        // package name is loaded and its String constructor is invoked.
        if (isUseNewApi()) {
            return new ExternalStorageFile(fileName);
        }
        // This stays null if any reflective step fails, so callers must be ready for a null File.
        File file = null;
        try {
            Class<File> claxx = (Class<File>) Class.forName(
                "com.hihonor.libcore.io.ExternalStorageFile");
            Constructor<File> constructor = claxx.getConstructor(String.class);
            file = constructor.newInstance(fileName);
        } catch (ClassNotFoundException | NoSuchMethodException | InstantiationException
            | IllegalAccessException | InvocationTargetException e) {
            Logger.error("MagicSdkApiAdapter", "newExternalStorageFile: " + e);
        }
        return file;
    }

    /**
     * 获取emmc
     *
     * @return emmc信息
     */
    public static String getDeviceEmmc() {
        return SystemInfo.getDeviceEmmc();
    }

    /**
     * 设置反病毒数据
     *
     * @param malData 需要处理的安全数据
     * @return 是否设置成功
     */
    public static boolean setAntiMalData(Bundle malData) {
        // The new path passes the ordinal of the HISUITE source type as the int source argument.
        if (isUseNewApi()) {
            return HwSecurityDiagnoseManager.getInstance()
                .setMalData(HwSecurityDiagnoseManager.AntiMalDataSrcType.HISUITE.ordinal(),
                    malData);
        }
        try {
            Class<?> clazz =
                Class.forName("android.securitydiagnose.HwSecurityDiagnoseManager");
            Method getInstance = clazz.getMethod("getInstance");
            Object securityInstance = getInstance.invoke(null);
            // This stays 0 when there is no nested enum named AntiMalDataSrcType or it has no
            // HISUITE constant, and setMalData is still called with that value.
            int right = 0;
            Class[] arrayOfClass = clazz.getClasses();
            // The loop scans the public nested classes for the enum and finds HISUITE by comparing
            // each constant's name() result. The outer break stops after the first matching enum,
            // whether or not the constant was found.
            for (Class claxx : arrayOfClass) {
                if (!"AntiMalDataSrcType".equals(claxx.getSimpleName()) || !claxx.isEnum()) {
                    continue;
                }
                Object[] objects = claxx.getEnumConstants();
                Method name = claxx.getMethod("name");
                for (Object object : objects) {
                    if (!"HISUITE".equals(name.invoke(object))) {
                        continue;
                    }
                    Method ordinal = claxx.getMethod("ordinal");
                    right = (int) ordinal.invoke(object);
                    break;
                }
                break;
            }
            Method setMalData = clazz.getMethod("setMalData", int.class, Bundle.class);
            // A failure at any reflective step is logged and the method returns false, the same
            // value as a rejected request.
            return (boolean) setMalData.invoke(securityInstance, right, malData);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
            | InvocationTargetException exception) {
            Logger.error("MagicSdkApiAdapter", "setAntiMalData: " + exception);
        }
        return false;
    }

    /**
     * 获取sim卡状态
     *
     * @param subscription 卡槽id
     * @return sim卡状态
     */
    public static int getSimState2(int subscription) {
        // Both paths call getDefault() and then getSimState on the result; the reflective path
        // just resolves these by name.
        if (isUseNewApi()) {
            return MSimTelephonyManager.getDefault().getSimState(subscription);
        }
        try {
            Class<?> clazz = Class.forName("android.telephony.MSimTelephonyManager");
            Method getDefault = clazz.getMethod("getDefault");
            Object msimTelephonyManager = getDefault.invoke(null);
            Method getSimState = clazz.getMethod("getSimState", int.class);
            return (int) getSimState.invoke(msimTelephonyManager, subscription);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
            | InvocationTargetException exception) {
            Logger.error("MagicSdkApiAdapter", "getSimState: " + exception);
        }
        // -1 is returned only when a reflective step failed, for example when the telephony class
        // is absent.
        return -1;
    }

    /**
     * 获取设备build id
     *
     * @return 设备build id
     */
    public static String getDisplayId() {
        // The empty default is returned when the property is not set.
        return SystemProperties.get("ro.build.display.id", "");
    }

    /**
     * 判断是否是内折屏设备
     *
     * @return 是否是内折屏设备
     */
    public static boolean isInwardFoldDevice() {
        // Without the new API there is no reflective fallback, so the answer is false. With it,
        // errors from the SDK call are not caught here.
        if (isUseNewApi()) {
            return HwFoldScreenManagerEx.isInwardFoldDevice();
        }
        return false;
    }

    /**
     * 判断是否是多卡设备
     *
     * @return 是否是多卡设备
     */
    public static boolean isMultiSimEnabled2() {
        if (isUseNewApi()) {
            return MSimTelephonyManager.getDefault().isMultiSimEnabled();
        }
        try {
            Class<?> clazz = Class.forName("android.telephony.MSimTelephonyManager");
            Method getDefault = clazz.getMethod("getDefault");
            Object msimTelephonyManager = getDefault.invoke(null);
            Method isMultiSimEnabled = clazz.getMethod("isMultiSimEnabled");
            return (boolean) isMultiSimEnabled.invoke(msimTelephonyManager);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
            | InvocationTargetException exception) {
            // On any failure the device is reported as single-SIM.
            Logger.error("MagicSdkApiAdapter", "isMultiSimEnabled: " + exception);
        }
        return false;
    }

    /**
     * 判断当前可折叠设备是否展开
     *
     * @return 折叠设备是否展开
     */
    public static boolean isScreenExpand() {
        // Only NoClassDefFoundError is caught; other errors from getFoldableState reach the
        // caller.
        try {
            int screenMode = HwFoldScreenManagerEx.getFoldableState();
            // 状态1和3视为展开
            return (screenMode == 1 || screenMode == 3);
        } catch (NoClassDefFoundError error) {
            Logger.warn("MagicSdkApiAdapter", "isScreenExpand NoClassDefFoundError");
            return false;
        }
    }

    /**
     * 判断是否采用新反射API
     *
     * @return 是否采用新反射API
     */
    public static boolean isUseNewApi() {
        // The probe runs only on the first call. Loading the marker class sets newApi to true, and
        // a ClassNotFoundException sets it to false. fieldChecked then stops every later call from
        // probing again.
        if (!fieldChecked) {
            try {
                Class.forName("com.hihonor.android.widget.ActionBarEx");
                newApi = true;
            } catch (ClassNotFoundException e) {
                newApi = false;
                Logger.info("MagicSdkApiAdapter", "isUseNewApi: " + e.getMessage());
            }
            fieldChecked = true;
        }
        return newApi;
    }
}

/*
 * Reaches the platform class android.hnouc.HnOucNative by reflection, so a missing class or method
 * is handled where it occurs rather than at load time. Each public entry point looks up the class,
 * gets its singleton through a static getInstance, then invokes the method of the same name. Every
 * caught reflective failure is logged and turns into a default result instead of an exception: -1
 * for saveUpdateAuth and an empty string for getUpdateAuthParams. The two entry points share no
 * state, so they can be called in any order.
 */
package com.hihonor.hisuite.hota;

import com.hihonor.hisuite.utils.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class HnOucNativeAccessor {
    /**
     * Passes both strings to the native saveUpdateAuth and returns its int result. The result
     * stays -1 when the class, instance or method is missing or the call throws.
     */
    static int saveUpdateAuth(String str, String str2) {
        int i = -1;
        Logger.info("HnOucNative", "saveUpdateAuth begin ");
        try {
            Class<?> cls = Class.forName("android.hnouc.HnOucNative");
            if (cls != null) {
                Object hnOucNativeInstance = getHnOucNativeInstance(cls);
                if (hnOucNativeInstance != null) {
                    Method method = cls.getMethod("saveUpdateAuth", new Class[]{String.class, String.class});
                    // The reflective result comes back boxed, so it is cast to Integer and
                    // unboxed.
                    i = ((Integer) method.invoke(hnOucNativeInstance, new Object[]{str, str2})).intValue();
                } else {
                    Logger.error("HnOucNative", "HnOucNative", "saveUpdateAuth, obj = null");
                }
            }
        } catch (ClassNotFoundException unused) {
            Logger.error("HnOucNative", "HnOucNative", "saveUpdateAuth, ClassNotFoundException");
        } catch (NoSuchMethodException unused2) {
            Logger.error("HnOucNative", "HnOucNative", "saveUpdateAuth, NoSuchMethodException");
        } catch (IllegalArgumentException unused3) {
            Logger.error("HnOucNative", "HnOucNative", "saveUpdateAuth, IllegalArgumentException");
        } catch (IllegalAccessException unused4) {
            Logger.error("HnOucNative", "HnOucNative", "saveUpdateAuth, IllegalAccessException");
        } catch (InvocationTargetException unused5) {
            Logger.error("HnOucNative", "HnOucNative", "saveUpdateAuth, InvocationTargetException");
        }
        return i;
    }

    /**
     * Calls the static no-argument getInstance with a null receiver. Failures are logged and yield
     * null, which the callers report as "obj = null". ClassNotFoundException is not caught here
     * because the caller has already loaded the class.
     */
    private static Object getHnOucNativeInstance(Class cls) {
        Object obj = null;
        if (cls != null) {
            try {
                obj = cls.getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
            } catch (NoSuchMethodException unused) {
                Logger.error("HnOucNative", "HnOucNative", "getHnOucNativeInstance, NoSuchMethodException");
            } catch (IllegalArgumentException unused2) {
                Logger.error("HnOucNative", "HnOucNative", "getHnOucNativeInstance, IllegalArgumentException");
            } catch (IllegalAccessException unused3) {
                Logger.error("HnOucNative", "HnOucNative", "getHnOucNativeInstance, IllegalAccessException");
            } catch (InvocationTargetException unused4) {
                Logger.error("HnOucNative", "HnOucNative", "getHnOucNativeInstance, InvocationTargetException");
            }
        }
        return obj;
    }

    /**
     * Returns the string from the native getUpdateAuthParams, or an empty string when any caught
     * reflective step fails.
     */
    static String getUpdateAuthParams() {
        Logger.info("HnOucNative", "getUpdateAuthParams begin ");
        String str = "";
        try {
            Class<?> cls = Class.forName("android.hnouc.HnOucNative");
            if (cls != null) {
                Object hnOucNativeInstance = getHnOucNativeInstance(cls);
                if (hnOucNativeInstance != null) {
                    str = (String) cls.getMethod("getUpdateAuthParams", new Class[0]).invoke(hnOucNativeInstance, new Object[0]);
                } else {
                    Logger.error("HnOucNative", "HnOucNative", "getUpdateAuthParams, obj = null");
                }
            }
        } catch (ClassNotFoundException unused) {
            Logger.error("HnOucNative", "HnOucNative", "getUpdateAuthParams, ClassNotFoundException");
        } catch (NoSuchMethodException unused2) {
            Logger.error("HnOucNative", "HnOucNative", "getUpdateAuthParams, NoSuchMethodException");
        } catch (IllegalArgumentException unused3) {
            Logger.error("HnOucNative", "HnOucNative", "getUpdateAuthParams, IllegalArgumentException");
        } catch (IllegalAccessException unused4) {
            Logger.error("HnOucNative", "HnOucNative", "getUpdateAuthParams, IllegalAccessException");
        } catch (InvocationTargetException unused5) {
            Logger.error("HnOucNative", "HnOucNative", "getUpdateAuthParams, InvocationTargetException");
        }
        return str;
    }
}

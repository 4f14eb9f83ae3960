/*
 * Reaches a device attestation API by reflection, so a device without it gets a null result
 * instead of a load failure. A static initializer reads a PKI support property through the hidden
 * SystemProperties class and only logs when it is not "true". getCertificateChain loads the
 * attestation class, opens its method through SetAccessiblePrivilegedAction, calls it and returns
 * the certificate chain. It returns null on any failure or when the chain is too short.
 */
package com.hihonor.hisuite.utils;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.AccessController;
import java.security.cert.Certificate;

public class HwKeyStoreUtils {
    private static final String ATT_CLS_NAME = "com.hihonor.security.keystore.HwAttestationUtils";
    private static final String ATT_METHOD_NAME = "attestDeviceIds";
    private static final String SUPPORT_PKI_KEY = "msc.config.support_hnpki";

    static {
        String strIsSupportPki = "false";
        try {
            // The static get(key, default) is invoked with a null receiver; if the class is
            // missing, the earlier "false" stays in place.
            strIsSupportPki = (String) Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class, String.class).invoke(null, SUPPORT_PKI_KEY, strIsSupportPki);
        } catch (ClassNotFoundException e) {
            Logger.error("HwKeyStoreUtil", "getProperty ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Logger.error("HwKeyStoreUtil", "getProperty NoSuchMethodException");
            strIsSupportPki = "false";
        } catch (IllegalAccessException e) {
            Logger.error("HwKeyStoreUtil", "getProperty IllegalAccessException");
            strIsSupportPki = "false";
        } catch (InvocationTargetException e) {
            Logger.error("HwKeyStoreUtil", "getProperty InvocationTargetException");
            strIsSupportPki = "false";
        }
        // The comparison ignores case; any other value, including the fallback, only produces an
        // info log and changes nothing else.
        if (!"true".equalsIgnoreCase(strIsSupportPki)) {
            Logger.info("HwKeyStoreUtil", "HwKeyStoreUtil: PKI does not support");
        }
    }

    static Certificate[] getCertificateChain(Context context, int[] deviceId, String mBytesBuffer) {
        Certificate[] mCertificateChain = null;
        try {
            long mBeginTime = System.currentTimeMillis();
            Class<?> mClass = Class.forName(ATT_CLS_NAME);
            // The lookup needs exactly the parameter types Context, int[] and byte[]; any other
            // signature ends in NoSuchMethodException and a null result.
            Method mObjectMethod = mClass.getMethod(ATT_METHOD_NAME, Context.class, int[].class, byte[].class);
            AccessController.doPrivileged(new SetAccessiblePrivilegedAction(mObjectMethod));
            // Called as a static method with the string's UTF-8 bytes; a null string throws
            // NullPointerException, which the generic catch below turns into a null result.
            mCertificateChain = (Certificate[]) mObjectMethod.invoke(null, context, deviceId, mBytesBuffer.getBytes(StandardCharsets.UTF_8));
            long mEndTime = System.currentTimeMillis();
            Logger.info("HwKeyStoreUtil", "end getCertificateChain,time:", Long.valueOf(mEndTime - mBeginTime));
            // At least three certificates are required; a null chain or one with one or two
            // entries is discarded.
            if (mCertificateChain == null || mCertificateChain.length <= 2) {
                Logger.info("HwKeyStoreUtil", "getCertificateChain: The number of certificates is less than 2,Failed to get certificate chain");
                mCertificateChain = null;
            } else {
                Logger.info("HwKeyStoreUtil", "getCertificateChain:get certificate chain success");
            }
        } catch (ClassNotFoundException e) {
            Logger.error("HwKeyStoreUtil", "getCertificateChain error ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Logger.error("HwKeyStoreUtil", "getCertificateChain error NoSuchMethodException");
        } catch (IllegalAccessException e) {
            Logger.error("HwKeyStoreUtil", "getCertificateChain error IllegalAccessException");
        } catch (InvocationTargetException e) {
            Logger.error("HwKeyStoreUtil", "getCertificateChain error InvocationTargetException");
        } catch (Exception e) {
            Logger.error("HwKeyStoreUtil", "getCertificateChain error Exception");
        }
        return mCertificateChain;
    }
}

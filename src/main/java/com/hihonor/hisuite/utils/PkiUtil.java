/*
 * Builds a two-element array holding an attestation string in slot 0 and a device-certificate
 * string in slot 1. It reads both from OEM info first. If either slot is missing, both slots are
 * replaced by static caches. Those caches are filled at most once per success, from a keystore
 * certificate chain looked up by the device serial, and each cached value is length-prefixed. When
 * no full pair results, the caller receives the "OEM_INFO_READ_FAILED" marker in both slots
 * instead of null.
 */
package com.hihonor.hisuite.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.hihonor.hisuite.hota.OemInfoUtil;

import support.text.log.builder.LogMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.util.Locale;

public class PkiUtil {
    private static final String TAG = "HwOucPkiUtil";
    /**
     * Both caches are assigned together, only after both certificates have encoded. Until then
     * they stay null, so a failed keystore init is retried on the next call.
     */
    private static String pkiAttestationCache = null;
    private static String deviceCertCache = null;

    /**
     * Java-serializes the Certificate object, Base64-encodes those bytes without line breaks, and
     * returns them as UTF-8 text. It returns null when serialization throws IOException or
     * IllegalArgumentException. Both streams are closed in finally on every path.
     */
    private static String encodeCertificate(Certificate certificate) {
        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        String str = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(certificate);
            objectOutputStream.flush();
            byte[] encoded = Base64.encode(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
            Charset charset = StandardCharsets.UTF_8;
            if (encoded != null) {
                str = new String(encoded, charset);
            }
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "Argument Illegal in getCertificateString");
        } catch (IOException e) {
            Logger.error(TAG, "getCertificateString");
        } finally {
            StreamUtil.closeQuietly(objectOutputStream);
            StreamUtil.closeQuietly(byteArrayOutputStream);
        }
        return str;
    }

    public static String[] getPkiCertificates() {
        String str;
        String str2;
        Logger.info(TAG, "getPki enter");
        String[] strArr = new String[2];
        String readOemInfo = OemInfoUtil.readOemInfo("KEY_ATTESTATION", 6148);
        String[] certStrings = null;
        // An empty result or the failure marker counts as absent, and the slot becomes null so
        // that the TextUtils checks below treat it as missing.
        if (!readOemInfo.isEmpty() && !readOemInfo.equals("OEM_INFO_READ_FAILED")) {
            Logger.info(TAG, "getPkiAttestationFromOeminfo length ", Integer.valueOf(readOemInfo.length()));
        } else {
            readOemInfo = null;
        }
        strArr[0] = readOemInfo;
        String readOemInfo2 = OemInfoUtil.readOemInfo("DEVICE_CERTIFICATE1", 6148);
        String readOemInfo3 = OemInfoUtil.readOemInfo("DEVICE_CERTIFICATE2", 6148);
        // The second device-certificate part is optional. A value exists only when the first part
        // is valid, and a valid second part is appended to it.
        if (!readOemInfo2.isEmpty() && !readOemInfo2.equals("OEM_INFO_READ_FAILED")) {
            if (!readOemInfo3.isEmpty() && !readOemInfo3.equals("OEM_INFO_READ_FAILED")) {
                str2 = LogMessage.concat(readOemInfo2, readOemInfo3);
            } else {
                str2 = readOemInfo2;
            }
            Logger.info(TAG, "getDeviceCertFromOemInfo length ", Integer.valueOf(str2.length()));
        } else {
            str2 = null;
        }
        strArr[1] = str2;
        // If either OEM value is missing, both slots are taken from the caches, so a valid OEM
        // attestation is dropped when only the device certificate is absent.
        if (TextUtils.isEmpty(strArr[0]) || TextUtils.isEmpty(strArr[1])) {
            if (TextUtils.isEmpty(pkiAttestationCache) || TextUtils.isEmpty(deviceCertCache)) {
                Logger.info(TAG, "getPki null, init");
                String serial = Build.getSerial();
                // Index 0 of the chain feeds the attestation and index 1 the device certificate. A
                // chain shorter than two throws inside the try, is logged by the generic catch,
                // and leaves a null slot.
                Certificate[] certificateChain = HwKeyStoreUtils.getCertificateChain(HiSuiteApplication.getAppContext(), new int[]{1, -65536}, serial);
                if (certificateChain == null) {
                    certStrings = new String[0];
                } else {
                    try {
                        certStrings = new String[2];
                        certStrings[0] = encodeCertificate(certificateChain[0]);
                        certStrings[1] = encodeCertificate(certificateChain[1]);
                    } catch (IllegalArgumentException e2) {
                        Logger.error(TAG, "getAttestationAndDeviceCert IllegalArgument Error");
                    } catch (Exception e) {
                        Logger.error(TAG, "getAttestationAndDeviceCert");
                    }
                }
                // A null chain (which yields an empty array), a failed encoding and a short chain
                // all land here and leave the caches untouched.
                if (certStrings == null || certStrings.length < 2 || certStrings[0] == null || certStrings[1] == null) {
                    str = "initPkiKeyStore: no cert";
                } else {
                    Logger.info(TAG, "initPkiKeyStore success");
                    // Each cache is the Base64 text prefixed by its length in at least four
                    // uppercase hex digits. For example, a 1234-character string gets "04D2", and
                    // a 70000-character one gets the five digits "11170".
                    StringBuilder append = LogMessage.newBuilder(String.format(Locale.ROOT, "%04x", Integer.valueOf(certStrings[0].length())).toUpperCase(Locale.ENGLISH)).append(certStrings[0]);
                    pkiAttestationCache = append.toString();
                    StringBuilder append2 = LogMessage.newBuilder(String.format(Locale.ROOT, "%04x", Integer.valueOf(certStrings[1].length())).toUpperCase(Locale.ENGLISH)).append(certStrings[1]);
                    deviceCertCache = append2.toString();
                    str = "initPkiKeyStore finished";
                }
                Logger.info(TAG, str);
            }
            strArr[0] = pkiAttestationCache;
            strArr[1] = deviceCertCache;
        }
        // This is reached when neither OEM info nor the caches supplied both values.
        if (TextUtils.isEmpty(strArr[0]) || TextUtils.isEmpty(strArr[1])) {
            Logger.info(TAG, "getPki err");
            strArr[0] = "OEM_INFO_READ_FAILED";
            strArr[1] = "OEM_INFO_READ_FAILED";
        }
        return strArr;
    }
}
